// Stand-in for the WeChat SDK's API factory (WXAPIFactory, obfuscated "n" in the build the app
// was written against; the real SDK is not in the build). Only the member the app calls is here.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class n
{
    private n()
    {
    }

    /** createWXAPI(context, appId, checkSignature) */
    public static IWXAPI a(Context context, String appId, boolean checkSignature)
    {
        return new IWXAPI(context, appId);
    }
}
