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
    public final void afterTextChanged(Editable arg0) {
        DebugLog.logInfo("TAG",
                activity.creditEditText.getText().toString());
        if (activity.accountInfo == null
                || activity.accountInfo.pCredits == 0 || activity.accountInfo.credits == 0) {
            return;
        }
        if (activity.creditHint.length() > 0) {
            activity.userPhone = String.valueOf(Long
                    .valueOf(activity.creditHint.toString().trim())
                    * activity.accountInfo.pWoo
                    / activity.accountInfo.pCredits);
            if (activity.userPhone == null && "".equals(activity.userPhone)) {
                activity.userPhone = "0";
            }
            activity.wooNum2TextView.setText(activity.userPhone);
        } else {
            activity.wooNum2TextView.setText("0");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {

    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        activity.creditHint = arg0;

    }
}
