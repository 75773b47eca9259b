// Stand-in for the WeChat SDK's WXImageObject (the real SDK is not in the build): a picture
// message from a local file.
package com.tencent.mm.sdk.openapi;

public final class WXImageObject implements WXMediaMessage.IMediaObject
{
    public String imagePath;
}
