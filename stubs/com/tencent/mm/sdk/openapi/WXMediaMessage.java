// Stand-in for the WeChat SDK's WXMediaMessage (the real SDK is not in the build). Only the
// members the app sets are here.
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage
{
    public IMediaObject mediaObject;
    public String description;

    public interface IMediaObject
    {
    }
}
