/*
 * Validates a points-to-credits exchange and asks for confirmation before it runs, following the
 * same steps as CreditExchangeClickListener but on the point field. It checks the network, then
 * the typed amount, then whether the account is bound, then the amount against the balance in
 * wooNumTextView. The dialog quotes creditsForWoo from PointInputWatcher, and
 * PointExchangeConfirmListener performs the swap.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.dialog.ConfirmCallback;
import com.brivovo.wanshida.dialog.DialogFactoryImpl;

/**
 * "哇点兑换"按钮点击事件监听器
 * 
 * 
 */
final class PointExchangeClickListener implements View.OnClickListener {
    /**
     * activity
     */
    final CreditSwapsActivity activity;

    /**
     * 构造方法
     * 
     * @param activity
     *            activity
     */
    PointExchangeClickListener(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.activity)) {
            AppUtils.showToast(activity.activity, "无网络，请检查设备网络状况");
        } else {
            // wooAmount is stored on the activity because the confirm listener reads it when the
            // dialog is accepted.
            activity.wooAmount = activity.wooEditText.getText().toString().trim();
            if (activity.wooAmount.equals("")) {
                AppUtils.showToast(activity.activity, "哇点数量不能为空");
            } else if (activity.wooAmount.contains(" ")) {
                AppUtils.showToast(activity.activity, "哇点数量不能包含空格");
            } else if (activity.wooAmount.contains(".")) {
                AppUtils.showToast(activity.activity, "哇点数量不能为小数");
            } else if (activity.bound) {
                long wooNum = Long.valueOf(activity.wooAmount);
                // Amounts of zero or less and amounts above the displayed point balance are
                // refused. For example, with 80 shown, 100 and 0 fail while 50 opens the dialog.
                if (wooNum > Integer.valueOf(activity.wooNumTextView.getText()
                        .toString()) || wooNum <= 0) {
                    AppUtils.showToast(activity.activity, "您的w哇点不足，请重新输入哇点数！");
                } else {
                    // 确认提示框选择“确认”时的监听
                    ConfirmCallback clickListener = new PointExchangeConfirmListener(this);
                    DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
                    // The quoted credit figure is whatever PointInputWatcher last computed for the
                    // field's text.
                    dialogFactory.createDialog(activity.activity,
                            "您将用" + activity.wooAmount + "哇点兑换" + activity.creditsForWoo
                                    + "积分，您确定兑换吗？", clickListener).show();

                }
            } else {
                AppUtils.showToast(activity.activity, "您尚未绑定哇点账号，请先绑定哇点账号");
            }
        }
    }

}
