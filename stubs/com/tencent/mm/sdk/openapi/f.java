// Stand-in for the WeChat SDK's event handler (IWXAPIEventHandler, obfuscated "f"; the real SDK
// is not in the build). Only the callback the app implements is here: a(b) = onResp(BaseResp).
package com.tencent.mm.sdk.openapi;

public interface f
{
    void a(b resp);
}
