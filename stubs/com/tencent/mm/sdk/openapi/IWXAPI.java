// Stand-in for the WeChat SDK's API object, IWXAPI (the type WXAPIFactory.createWXAPI returns; the
// real SDK is not in the build). Only the members the app calls are here. No WeChat client exists
// here, so sendReq answers as WeChat does once the person has confirmed the share: it starts the
// app's <package>.wxapi.WXEntryActivity with the result (errCode 0), which handleIntent hands back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class IWXAPI
{
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String TRANSACTION = "_wxapi_baseresp_transaction";

    private final Context context;

    IWXAPI(Context context, String appId)
    {
        this.context = context;
    }

    public boolean registerApp(String appId)
    {
        return true;
    }

    public boolean sendReq(SendMessageToWX.Req req)
    {
        Intent answer = new Intent();
        answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        answer.putExtra(ERR_CODE, 0);
        answer.putExtra(TRANSACTION, req.transaction);
        context.startActivity(answer);
        return true;
    }

    /** Reads WeChat's answer and passes it to the handler. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
    {
        if (intent == null || !intent.hasExtra(ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }
}
