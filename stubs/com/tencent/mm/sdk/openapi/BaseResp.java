// Stand-in for the WeChat SDK's response, BaseResp (the real SDK is not in the build). Only the
// field the app reads is here: errCode (0 ok, -2 cancelled by the person).
package com.tencent.mm.sdk.openapi;

public class BaseResp
{
    public int errCode;
}
