/*
 * Text watcher for one cart row's quantity field: on every change it writes the parsed number into
 * the CartItem at the row's tag index and refreshes the total price label; the before and after
 * hooks are empty.
 */
package com.brivovo.wanshida.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.CartItem;

final class QuantityTextWatcher implements TextWatcher {
    final ShopcartScrollActivity activity;
    private final View view;

    QuantityTextWatcher(ShopcartScrollActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        DebugLog.logVerbose(activity.TAG, "onTextChanged:" + s);
        try {
            int index = (Integer) view.getTag();

            // An empty field counts as 0 while the user clears it; CartQuantityFocusListener
            // resets such a field to "1" when it loses focus.
            int quantity = s.toString().equals("") ? 0 : Integer.parseInt(s.toString()); // 为空时，设置为0
            ((CartItem) activity.cartItems.get(index)).setCount(quantity);

            activity.totalPriceText.setText("￥" + activity.getTotalPrice()); // 更新总价

        } catch (Exception e) {
            // Non-numeric or too-large input makes parseInt throw, so the count and total stay at
            // their previous values.
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
