// Stand-in for the Baidu Map SDK's MapController (the real SDK is not in the build): keeps the
// map's centre and zoom level. Only the members the app calls are here, plus getCenter.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController
{
    private GeoPoint center;
    private int zoom;

    public void setCenter(GeoPoint point)
    {
        center = point;
    }

    public void setZoom(int level)
    {
        zoom = level;
    }

    /**
     * Moves at once in this stub, unlike the SDK, which animates the move.
     */
    public void animateTo(GeoPoint point)
    {
        center = point;
    }

    public GeoPoint getCenter()
    {
        return center;
    }
}
