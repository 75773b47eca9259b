/*
 * Finishes GetBackPassword3 when the bound view is clicked, which leaves that step of the password
 * recovery flow.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

final class GetBackPassword3CloseListener implements View.OnClickListener {

    GetBackPassword3CloseListener(GetBackPassword3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final GetBackPassword3 activity;
}
