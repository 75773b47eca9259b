// Stand-in for the Sina Weibo SDK's access token, Oauth2AccessToken (the real SDK is not in the
// build). Only the members the app uses are here:
// a = access token, b = refresh token, c = expiry time in milliseconds.
package com.weibo.sdk.android;

public class Oauth2AccessToken
{
    public String a;
    public String b;
    public long c;

    public Oauth2AccessToken()
    {
    }

    /** expiresIn: seconds from now, as the authorisation answer gives it. */
    public Oauth2AccessToken(String accessToken, String expiresIn)
    {
        a = accessToken;
        c = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }
}
