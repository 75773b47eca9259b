// Stand-in for the Baidu Map SDK's MapView (the real SDK is not in the build): a plain view that
// holds the map's controller and overlays; it draws no tiles. Only the members the app calls are
// here, plus getMapViewListener to see the registered listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View
{
    private final MapController controller = new MapController();
    private final List<ItemizedOverlay> overlays = new ArrayList<ItemizedOverlay>();
    private MKMapViewListener listener;

    public MapView(Context context)
    {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Empty in this stub, unlike the SDK, which shows or hides the zoom buttons.
     */
    public void setBuiltInZoomControls(boolean on)
    {
    }

    public MapController getController()
    {
        return controller;
    }

    public List<ItemizedOverlay> getOverlays()
    {
        return overlays;
    }

    public void regMapViewListener(BMapManager manager, MKMapViewListener listener)
    {
        this.listener = listener;
    }

    public MKMapViewListener getMapViewListener()
    {
        return listener;
    }

    public void refresh()
    {
        invalidate();
    }

    public void destroy()
    {
    }

    public void onPause()
    {
    }

    public void onResume()
    {
    }
}
