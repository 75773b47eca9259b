// Stand-in for the WeChat SDK's response (BaseResp, obfuscated "b"; the real SDK is not in the
// build). Only the field the app reads is here: a = errCode (0 ok, -2 cancelled by the person).
package com.tencent.mm.sdk.openapi;

public class b
{
    public int a;
}
