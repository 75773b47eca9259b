package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.custom.SimpleCallback;
import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * OK of the cart's checkout dialog: runs the callback it was given.
 */
final class CheckoutConfirmCallback implements ConfirmCallback {
    private final SimpleCallback callback;

    CheckoutConfirmCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.execute();
    }
}
