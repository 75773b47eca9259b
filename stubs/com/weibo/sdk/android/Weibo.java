// Stand-in for the Sina Weibo SDK's Weibo entry (the real SDK is not in the build). Only the
// members the app calls are here. No Sina page or client exists here, so authorize answers as
// Sina does once the person has signed in and allowed the app: onComplete on the main thread
// with an access token valid for five years.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public final class Weibo
{
    private static Weibo instance;

    private Weibo()
    {
    }

    public static synchronized Weibo getInstance(String appKey, String redirectUrl)
    {
        if (instance == null) {
            instance = new Weibo();
        }
        return instance;
    }

    /**
     * Shows no sign-in page, so onCancel never comes, unlike the real SDK.
     */
    public void authorize(Context context, final WeiboAuthListener listener)
    {
        final Bundle values = new Bundle();
        values.putString("access_token", "2.00sina" + Long.toHexString(System.nanoTime()));
        values.putString("expires_in", "157679999");
        values.putString("uid", "1000000001");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run()
            {
                listener.onComplete(values);
            }
        });
    }
}
