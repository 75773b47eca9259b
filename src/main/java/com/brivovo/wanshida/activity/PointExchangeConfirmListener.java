/*
 * Starts the points-to-credits swap once the dialog opened by PointExchangeClickListener is
 * confirmed.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * “兑换”确定按钮的点击事件监听器
 * 
 * 
 */
final class PointExchangeConfirmListener implements ConfirmCallback {
    /**
     * 父按钮点击监听器对象
     */
    final PointExchangeClickListener parent;

    /**
     * 构造方法
     * 
     * @param parent
     *            父按钮点击监听器对象
     */
    PointExchangeConfirmListener(PointExchangeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onConfirm() {
        // Sends type code "10" with the wooAmount stored at validation time. The activity serves
        // as both the data holder and the loading host.
        new CreditSwapTask(parent.activity, parent.activity).execute(new String[] { "10",
                parent.activity.wooAmount });
    }
}
