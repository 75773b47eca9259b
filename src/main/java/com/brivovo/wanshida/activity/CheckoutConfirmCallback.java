package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.SimpleCallback;
import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * OK of the cart's checkout dialog: runs the callback it was given once a user is logged in.
 */
final class CheckoutConfirmCallback implements ConfirmCallback {
    private final BaseActivity activity;
    private final SimpleCallback callback;

    CheckoutConfirmCallback(BaseActivity activity, SimpleCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // The callback goes to requireLogin unchanged; this class adds no check of its own.
        activity.requireLogin(callback);
    }
}
