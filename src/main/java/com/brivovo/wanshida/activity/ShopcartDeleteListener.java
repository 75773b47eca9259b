/*
 * Deletion works directly on the activity's cartItems list and then relies on renderCart to
 * rebuild the view; the empty branch also swaps the scroll view background, hides the header row
 * and shows a toast.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.CartItem;

/**
 * Click handler for the cart's delete button. It removes every checked item, refreshes the list
 * and, once it is empty, shows the empty-cart state.
 */
final class ShopcartDeleteListener implements View.OnClickListener {
    final ShopcartScrollActivity activity;

    ShopcartDeleteListener(ShopcartScrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 删除所有选中的商品
        for (int i = 0; i < activity.cartItems.size(); i++) {
            if (((CartItem) activity.cartItems.get(i)).isSelected()) {
                activity.cartItems.remove(i);
                // Stepping back after a removal keeps the loop from skipping the item that slid
                // into index i; two selected neighbours at 0 and 1 are both removed.
                i -= 1;
            }
        }
        if (activity.cartItems.size() == 0) {
            DebugLog.logVerbose(activity.TAG, "购物车商品已被全部删除");
            activity.renderCart();
            AppUtils.showToast(activity, "购物车暂无商品");
            activity.cartScrollView.setBackgroundResource(R.drawable.no_net);
            activity.headlineLayout.setVisibility(View.INVISIBLE);
            activity.deleteText.setVisibility(View.INVISIBLE);

        } else {
            activity.renderCart();
        }
        // Runs on both branches, so the delete text ends GONE even after the empty branch set it
        // INVISIBLE.
        activity.deleteText.setVisibility(View.GONE);
    }
}
