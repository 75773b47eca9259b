// Stand-in for the WeChat SDK's event handler, IWXAPIEventHandler (the real SDK is not in the
// build). Only the callback the app implements is here.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler
{
    void onResp(BaseResp resp);
}
