// Stand-in for the Baidu Map SDK's MapPoi (the real SDK is not in the build): a tapped point of
// interest. Only the fields the app reads are here.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapPoi
{
    public String strText;
    public GeoPoint geoPt;
}
