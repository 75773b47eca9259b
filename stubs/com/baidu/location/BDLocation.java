// Stand-in for the Baidu Location SDK's BDLocation (the real SDK is not in the build): one
// position fix. Only the members the app calls are here.
package com.baidu.location;

public class BDLocation
{
    private final double latitude;
    private final double longitude;

    public BDLocation(double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }
}
