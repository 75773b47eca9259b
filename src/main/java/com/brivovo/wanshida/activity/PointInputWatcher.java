/*
 * Recomputes the credits a typed point amount yields whenever the point field changes. It shows
 * the result in creditsForWooTextView and also stores it in creditsForWoo for the dialog.
 * onTextChanged records the text in wooInput, which afterTextChanged then reads.
 */
package com.brivovo.wanshida.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivovo.wanshida.custom.DebugLog;

/**
 * 哇点输入框内容变化监听器
 * 
 * 
 */
final class PointInputWatcher implements TextWatcher {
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
    PointInputWatcher(CreditSwapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        DebugLog.logInfo("TAG",
                activity.wooEditText.getText().toString());
        // Nothing updates until account info is loaded, and a zero pWoo or a zero point balance
        // skips the calculation. The pWoo check also avoids dividing by zero.
        if (activity.accountInfo == null
                || activity.accountInfo.pWoo == 0 || activity.accountInfo.woo == 0) {
            return;
        }
        if (activity.wooInput.length() > 0) {
            // The value is computed in double, scaled by 0.9, then truncated to long. With
            // pCredits 5 and pWoo 1, typing 1 gives 1*5/1*0.9 = 4.5, which becomes 4.
            activity.creditsForWoo = String.valueOf(new Double(Double.valueOf(activity.wooInput.toString())
                    * activity.accountInfo.pCredits / activity.accountInfo.pWoo * 0.9).longValue());
            if (activity.creditsForWoo == null && "".equals(activity.creditsForWoo)) {
                activity.creditsForWoo = "0";
            }
            activity.creditsForWooTextView.setText(activity.creditsForWoo);
        } else {
            activity.creditsForWooTextView.setText("0");
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        activity.wooInput = s;
    }
}
