/*
 * A Handler bound to a PushService that ignores every message, because its switch has only a
 * default case that returns.
 */
package com.brivovo.wanshida.service;

import android.os.Handler;
import android.os.Message;

final class PushHandler extends Handler {

    PushHandler(PushService service)
    {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            return;
        }
    }

    final PushService service;
}
