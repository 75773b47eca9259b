/*
 * Checkbox listener for one cart row: the row view's tag holds the item's index in cartItems, and
 * each change updates that item's selection, the total price label, the delete text's visibility
 * and the select-all box.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.CompoundButton;


final class ItemCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ShopcartScrollActivity activity;
    private final View view;

    ItemCheckedChangeListener(ShopcartScrollActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 取得view的tag，判断是哪个Item的点击事件
        int tag = (Integer) (view.getTag());

        // 改变选中状态并改变Item的数据
        if (isChecked) {
            activity.cartItems.get(tag).setSelected(true);

        } else {
            activity.cartItems.get(tag).setSelected(false);

        }

        activity.totalPriceText.setText("￥" + activity.getTotalPrice());

        // The delete text is hidden when no item is selected, so deletion is offered only while at
        // least one row is checked.
        if (activity.getSelectedCount() == 0) {
            activity.deleteText.setVisibility(View.GONE);
        } else {
            activity.deleteText.setVisibility(View.VISIBLE);
        }

        // 这里需要判断是否全部checkbox都选中了，如果是，则把全选的按钮也选中
        // 先置为false再设置是否选中
        activity.ready = false;

        if (activity.isAllSelected()) {
            activity.selectAllBox.setChecked(true);
        } else {
            activity.selectAllBox.setChecked(false);
        }

        activity.ready = true;

    }

}
