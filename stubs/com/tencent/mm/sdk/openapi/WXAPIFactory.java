// Stand-in for the WeChat SDK's API factory, WXAPIFactory (the real SDK is not in the build).
// Only the member the app calls is here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory
{
    private WXAPIFactory()
    {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature)
    {
        return new IWXAPI(context, appId);
    }
}
