// Stand-in for the WeChat SDK's WXTextObject (the real SDK is not in the build): a text message.
package com.tencent.mm.sdk.openapi;

public final class WXTextObject implements WXMediaMessage.IMediaObject
{
    public String text;
}
