// Stand-in for the Sina Weibo SDK's access token (Oauth2AccessToken, "a_2" in the build the app
// was written against; the real SDK is not in the build). Only the members the app uses are here:
// a = access token, b = refresh token, c = expiry time in milliseconds.
package com.weibo.sdk.android;

public class a_2
{
    public String a;
    public String b;
    public long c;

    public a_2()
    {
    }

    /** expiresIn: seconds from now, as the authorisation answer gives it. */
    public a_2(String accessToken, String expiresIn)
    {
        a = accessToken;
        c = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }
}
