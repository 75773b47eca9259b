// Stand-in for the Sina Weibo SDK's WeiboAuthListener (the real SDK is not in the build). Only
// the callbacks the app implements are here.
package com.weibo.sdk.android;

import android.os.Bundle;

/**
 * The SDK's onError and onWeiboException callbacks are absent here.
 */
public interface WeiboAuthListener
{
    void onComplete(Bundle values);

    void onCancel();
}
