/*
 * Sorts the active connection reported by ConnectivityManager into 0, 1 or 2, and treats any
 * non-zero result as network available.
 */
package com.brivovo.wanshida.custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public final class NetworkUtil
{

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context)
    {
        return getNetworkType(context) != 0;
    }

    /**
     * 当前网络类型: 0 无网络, 1 WIFI, 2 移动网络
     */
    public static int getNetworkType(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as mobile data, counts as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
