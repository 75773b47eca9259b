// Stand-in for the Baidu Map SDK's BMapManager (the real SDK is not in the build).
// Only the members the app calls are here; init accepts any key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager
{
    private final Context context;

    public BMapManager(Context context)
    {
        this.context = context;
    }

    public boolean init(String key, Object listener)
    {
        return true;
    }
}
