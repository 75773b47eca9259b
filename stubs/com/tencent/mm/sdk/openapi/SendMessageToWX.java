// Stand-in for the WeChat SDK's SendMessageToWX (the real SDK is not in the build). Only the
// request members the app sets are here.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX
{
    private SendMessageToWX()
    {
    }

    public static final class Req
    {
        public String transaction;
        public WXMediaMessage message;
    }
}
