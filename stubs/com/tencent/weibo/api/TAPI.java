// Stand-in for the Tencent Weibo SDK's TAPI (posting a weibo; the real SDK is not in the build).
// The app carries the SDK's OAuth v2 bean under its own name (qq.weibo.oauth.OAuthParams), so the
// methods take that. Only the members the app calls are here. No Tencent server is reached: a
// post with a token is answered as Tencent answers a new weibo ("ret":0); without one it fails.
package com.tencent.weibo.api;

import com.brivovo.wanshida.qq.weibo.oauth.OAuthParams;

public class TAPI
{
    public TAPI(String oAuthVersion)
    {
    }

    /**
     * format, content and clientip are ignored; the real TAPI posts them to Tencent.
     */
    public String add(OAuthParams oAuth, String format, String content, String clientip) throws Exception
    {
        return answer(oAuth);
    }

    public String addPic(OAuthParams oAuth, String format, String content, String clientip, String picpath) throws Exception
    {
        return answer(oAuth);
    }

    private static String answer(OAuthParams oAuth)
    {
        if (oAuth.getAccessToken() == null || oAuth.getAccessToken().length() == 0) {
            return "{\"data\":null,\"errcode\":36,\"msg\":\"check sign error\",\"ret\":3}";
        }
        long now = System.currentTimeMillis();
        return "{\"data\":{\"id\":\"" + now + "\",\"time\":" + now / 1000 + "},\"errcode\":0,\"msg\":\"ok\",\"ret\":0}";
    }
}
