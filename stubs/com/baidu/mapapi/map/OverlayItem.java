// Stand-in for the Baidu Map SDK's OverlayItem (the real SDK is not in the build): one pin. Only
// the members the app calls are here, plus getPoint to read the pin.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem
{
    private final GeoPoint point;
    private final String title;
    private final String snippet;
    private Drawable marker;

    public OverlayItem(GeoPoint point, String title, String snippet)
    {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public void setMarker(Drawable marker)
    {
        this.marker = marker;
    }

    public GeoPoint getPoint()
    {
        return point;
    }
}
