// Stand-in for the Sina Weibo SDK's StatusesAPI (the real SDK is not in the build). Only the
// members the app calls are here. No Sina server is reached: a post with a token is answered as
// Sina answers a new status (its JSON, on a worker thread); without a token the request fails.
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

import java.io.IOException;

public class StatusesAPI
{
    private final Oauth2AccessToken token;

    public StatusesAPI(Oauth2AccessToken token)
    {
        this.token = token;
    }

    public void update(String content, String lat, String lon, RequestListener listener)
    {
        answer(content, null, listener);
    }

    public void upload(String content, String file, String lat, String lon, RequestListener listener)
    {
        answer(content, file, listener);
    }

    /**
     * lat, lon and the picture file are ignored; the real SDK sends them with the status.
     */
    private void answer(final String content, final String file, final RequestListener listener)
    {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                if (token == null || token.getToken() == null || token.getToken().length() == 0) {
                    listener.onIOException(new IOException("expired_token"));
                    return;
                }
                try {
                    JSONObject status = new JSONObject();
                    status.put("id", System.currentTimeMillis());
                    status.put("text", content);
                    listener.onComplete(status.toString());
                } catch (Exception e) {
                    listener.onIOException(new IOException(e.toString()));
                }
            }
        }).start();
    }
}
