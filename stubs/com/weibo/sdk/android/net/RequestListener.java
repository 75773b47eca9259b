// Stand-in for the Sina Weibo SDK's RequestListener (the real SDK is not in the build). Only the
// callbacks the app implements are here; like the SDK's, they come on a worker thread.
package com.weibo.sdk.android.net;

import java.io.IOException;

/**
 * The SDK's onError(WeiboException) callback is absent here.
 */
public interface RequestListener
{
    void onComplete(String response);

    void onIOException(IOException e);
}
