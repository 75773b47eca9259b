// Stand-in for the Sina Weibo SDK's access token, Oauth2AccessToken (the real SDK is not in the
// build). Only the members the app uses are here: the token and its expiry time in milliseconds.
package com.weibo.sdk.android;

public class Oauth2AccessToken
{
    private String mAccessToken;
    private long mExpiresTime;

    public Oauth2AccessToken()
    {
    }

    /** expiresIn: seconds from now, as the authorisation answer gives it. */
    public Oauth2AccessToken(String accessToken, String expiresIn)
    {
        mAccessToken = accessToken;
        mExpiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public String getToken()
    {
        return mAccessToken;
    }

    public void setToken(String token)
    {
        mAccessToken = token;
    }

    public long getExpiresTime()
    {
        return mExpiresTime;
    }
}
