/*
 * Starts the credits-to-points swap once the user confirms the dialog opened by
 * CreditExchangeClickListener.
 */
package com.brivovo.wanshida.activity;

import com.brivovo.wanshida.dialog.ConfirmCallback;

/**
 * “兑换”确定按钮的点击事件监听器
 * 
 * 
 */
final class CreditExchangeConfirmListener implements ConfirmCallback {
    /**
     * 父按钮点击监听器对象
     */
    final CreditExchangeClickListener parent;

    /**
     * 构造方法
     * 
     * @param parent
     *            父按钮点击监听器对象
     */
    CreditExchangeConfirmListener(CreditExchangeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Sends type code "11" with creditAmount as read at confirm time. The same activity serves as
     * the data holder and as the host for the loading dialog.
     */
    @Override
    public final void onConfirm() {
        // 开始{@link CreditSwapTask}异步任务
        new CreditSwapTask(parent.activity, parent.activity).execute(new String[] { "11",
                parent.activity.creditAmount });
    }
}
