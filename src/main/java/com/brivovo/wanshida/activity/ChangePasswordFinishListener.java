/*
 * Click listener holding a ChangePasswordActivity. Any click calls finish() on that activity,
 * which closes the screen.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

/**
 * "关闭"按钮点击事件监听器
 */
final class ChangePasswordFinishListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ChangePasswordFinishListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
