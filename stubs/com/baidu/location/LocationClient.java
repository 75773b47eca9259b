// Stand-in for the Baidu Location SDK's LocationClient (the real SDK is not in the build): on
// start() it reports the device's last known position (GPS, else network, from Android's
// LocationManager) to the registered listeners on the main thread, as the SDK reports its fix.
// Without a known position, or without the location permission, nothing is reported. Only the
// members the app calls are here.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient
{
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context)
    {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener)
    {
        listeners.add(listener);
    }

    public void start()
    {
        started = true;
        final Location fix = lastKnown();
        if (fix == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run()
            {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop()
    {
        started = false;
    }

    public boolean isStarted()
    {
        return started;
    }

    private Location lastKnown()
    {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
