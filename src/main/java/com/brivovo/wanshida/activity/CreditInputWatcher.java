/*
 * Recomputes how many points a typed credit amount buys each time the credit field changes, and
 * shows the result in wooForCreditsTextView. onTextChanged saves the current text in creditInput,
 * which afterTextChanged then reads. The result is also kept in wooForCredits for the confirmation
 * dialog.
 */
package com.brivovo.wanshida.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivovo.wanshida.custom.DebugLog;

/**
 * 积分兑换输入框内容变化监听器
 * 
 * 
 */
final class CreditInputWatcher implements TextWatcher {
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
    CreditInputWatcher(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        DebugLog.logInfo("TAG",
                activity.creditEditText.getText().toString());
        // With no loaded account info, a zero pCredits or a zero credit balance, the displayed
        // result is left as it is. The pCredits check also prevents a division by zero.
        if (activity.accountInfo == null
                || activity.accountInfo.pCredits == 0 || activity.accountInfo.credits == 0) {
            return;
        }
        if (activity.creditInput.length() > 0) {
            // Multiplication comes before long division, so the result truncates: with pWoo 1 and
            // pCredits 100, typing 250 gives 250*1/100 = 2.
            activity.wooForCredits = String.valueOf(Long
                    .valueOf(activity.creditInput.toString().trim())
                    * activity.accountInfo.pWoo
                    / activity.accountInfo.pCredits);
            if (activity.wooForCredits == null && "".equals(activity.wooForCredits)) {
                activity.wooForCredits = "0";
            }
            activity.wooForCreditsTextView.setText(activity.wooForCredits);
        } else {
            activity.wooForCreditsTextView.setText("0");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.creditInput = s;

    }
}
