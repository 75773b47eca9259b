/*
 * Focus listener bound to one cart item's quantity field that corrects its text when focus leaves;
 * setText also fires any TextWatcher on the field, so the item count updates through it.
 */
package com.brivovo.wanshida.activity;

import android.view.View;
import android.widget.EditText;

final class CartQuantityFocusListener implements View.OnFocusChangeListener {
    final ShopcartScrollActivity activity;
    private final EditText text;

    CartQuantityFocusListener(ShopcartScrollActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    /*
     * 监听EditText的焦点，若编辑框内容被用户清空或改为 “0”，失去焦点时自动设置为1
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // After trim, " 0 " becomes "0" and is reset to "1", while "00" is not equal to "0"
            // and is kept.
            if (text.getText().toString().trim().length() == 0 || text.getText().toString().trim().equals("0")) {
                text.setText("1");
            }
        }

    }

}
