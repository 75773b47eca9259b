// Stand-in for the Baidu Map SDK's NaviPara (the real SDK is not in the build): the start and end
// of a navigation.
package com.baidu.mapapi.navi;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class NaviPara
{
    public GeoPoint startPoint;
    public String startName;
    public GeoPoint endPoint;
    public String endName;
}
