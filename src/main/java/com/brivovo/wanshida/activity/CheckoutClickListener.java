/*
 * Checkout click handler for the shopping cart: after rejecting a selection with a zero count, it
 * builds a comma-separated "productId-count" string and a list of the selected CartItems, wraps
 * them with the displayed total in a CartData, and asks the activity to show a confirmation dialog
 * whose callback opens the dinner booking screen.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.SimpleCallback;
import com.brivovo.wanshida.model.CartData;

import java.util.ArrayList;
import java.util.List;

final class CheckoutClickListener implements View.OnClickListener {
    final ShopcartScrollActivity activity;

    CheckoutClickListener(ShopcartScrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasZeroCountSelected()) {
            AppUtils.showToast(activity, "商品数量不能为0");
            return;
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < activity.cartItems.size(); i++) {
            if (activity.cartItems.get(i).isSelected()) {
                sb.append(activity.cartItems.get(i).getProductId());
                sb.append("-" + activity.cartItems.get(i).getCount());
                sb.append(",");
            }
        }
        String productId = sb.toString();
        // Drops the trailing comma; items 12 (count 2) and 7 (count 1) give "12-2,7-1,", trimmed
        // to "12-2,7-1".
        productId = productId.substring(0, productId.length() - 1);

        // 创建CartData对象
        List itemList = new ArrayList();
        for (int i = 0; i < activity.cartItems.size(); i++) {
            if (activity.cartItems.get(i).isSelected()) {
                itemList.add(activity.cartItems.get(i));
            }
        }

        // The total is the label text as shown, including the "￥" prefix other listeners write
        // into it.
        String totalPrice = activity.totalPriceText.getText().toString();
        CartData cart = new CartData(productId, itemList, totalPrice);

        // 弹出确认提示框
        SimpleCallback confirmCallback = new CartToDinnerCallback(this, cart);

        activity.showConfirmDialog(confirmCallback);

    }
}
