/*
 * Validates a credits-to-points exchange and asks for confirmation before it starts. It checks the
 * network first, then the typed amount, then whether the account is bound, and last the amount
 * against the balance shown in creditNumTextView. When all of these pass, it shows a dialog
 * quoting wooForCredits, which CreditInputWatcher keeps current. CreditExchangeConfirmListener
 * runs the swap from that dialog.
 */
package com.brivovo.wanshida.activity;

import android.view.View;

import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.NetworkUtil;
import com.brivovo.wanshida.dialog.ConfirmCallback;
import com.brivovo.wanshida.dialog.DialogFactoryImpl;

/**
 * "积分兑换"按钮点击事件监听器
 * 
 * 
 */
final class CreditExchangeClickListener implements View.OnClickListener {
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
    CreditExchangeClickListener(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity.activity)) {
            AppUtils.showToast(activity.activity, "无网络，请检查设备网络状况");
        } else {
            // The trimmed text is kept in creditAmount because the confirm listener later reads it
            // from the activity to send the request.
            activity.creditAmount = activity.creditEditText.getText().toString().trim();
            if (activity.creditAmount.equals("")) {
                AppUtils.showToast(activity.activity, "积分数量不能为空");
            } else if (activity.creditAmount.contains(" ")) {
                AppUtils.showToast(activity.activity, "积分数量不能包含空格");
            } else if (activity.creditAmount.contains(".")) {
                AppUtils.showToast(activity.activity, "积分数量不能为小数");
            } else if (activity.bound) {
                // The balance limit is parsed from the text view, so it is whatever
                // CreditInfoLoadTask last displayed.
                long creditNum = Long.valueOf(activity.creditAmount);
                // Amounts of zero or less and amounts above the displayed balance get the same
                // insufficient-credits toast. For example, with 500 shown, 600 and 0 are refused
                // and 200 opens the dialog.
                if (creditNum > Integer.valueOf(activity.creditNumTextView.getText()
                        .toString()) || creditNum <= 0) {
                    AppUtils.showToast(activity.activity, "您的积分不足，请重新输入积分数！");
                } else {
                    // 确认提示框选择“确认”时的监听
                    ConfirmCallback clickListener = new CreditExchangeConfirmListener(this);
                    // The dialog text quotes creditAmount and the computed wooForCredits; the swap
                    // starts only from its confirm callback.
                    DialogFactoryImpl dialogFactory = new DialogFactoryImpl();
                    dialogFactory.createDialog(activity.activity,
                            "您将用" + activity.creditAmount + "积分兑换" + activity.wooForCredits
                                    + "哇点，您确定兑换吗？", clickListener).show();

                }
            } else {
                AppUtils.showToast(activity.activity, "您尚未绑定哇点账号，请先绑定哇点账号");
            }
        }
    }
}
