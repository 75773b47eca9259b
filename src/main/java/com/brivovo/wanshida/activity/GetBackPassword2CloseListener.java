/*
 * Finishes GetBackPassword2 when the bound view is clicked, which leaves that step of the password
 * recovery flow.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class GetBackPassword2CloseListener implements View.OnClickListener {

    GetBackPassword2CloseListener(GetBackPassword2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final GetBackPassword2 activity;
}
