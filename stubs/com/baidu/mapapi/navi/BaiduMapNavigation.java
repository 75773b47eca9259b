// Stand-in for the Baidu Map SDK's BaiduMapNavigation (the real SDK is not in the build): hands
// the navigation on to the Baidu Map app through its public URI scheme, as the SDK does, and
// throws BaiduMapAppNotSupportNaviException when no app takes it.
package com.baidu.mapapi.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation
{
    public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException
    {
        String uri = "baidumap://map/direction?origin=latlng:" + degrees(para.startPoint.getLatitudeE6()) + ","
                + degrees(para.startPoint.getLongitudeE6()) + "|name:" + para.startName
                + "&destination=latlng:" + degrees(para.endPoint.getLatitudeE6()) + ","
                + degrees(para.endPoint.getLongitudeE6()) + "|name:" + para.endName + "&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException();
        }
    }

    /** Opens the Baidu Map app's download page. */
    public static void GetLatestBaiduMapApp(Context context)
    {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/")));
    }

    private static double degrees(int e6)
    {
        return e6 / 1e6;
    }
}
