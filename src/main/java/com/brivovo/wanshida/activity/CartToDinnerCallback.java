/*
 * Confirmation callback built by CheckoutClickListener: when run, it opens MenuBookDinnerActivity
 * with the selected-items CartData under the "cart2diinner" extra and waits for a result under
 * request code 1.
 */
package com.brivovo.wanshida.activity;

import android.content.Intent;

import com.brivovo.wanshida.custom.SimpleCallback;
import com.brivovo.wanshida.model.CartData;

final class CartToDinnerCallback implements SimpleCallback {
    private final CartData cart;

    CartToDinnerCallback(CheckoutClickListener parent, CartData cart) {
        this.parent = parent;
        this.cart = cart;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(parent.activity, MenuBookDinnerActivity.class);
        intent.putExtra("cart2diinner", cart);
        /* 启动当前intent并等待结果 */
        parent.activity.startActivityForResult(intent, 1);
    }

    final CheckoutClickListener parent;
}
