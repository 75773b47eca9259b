/*
 * Collects a free-text suggestion and reports the result of submitting it. onCreate wires a text
 * watcher to the edit box, plus the back and send buttons and an optional right-hand button.
 * updateWordCount logs an estimate of the remaining length. onSubmitResult clears the box on
 * success and makes the commit button clickable again in both outcomes, and onResume does the same
 * for the button. The right-hand button is shown only when the launching intent has no "fromPage"
 * extra.
 */
package com.brivovo.wanshida.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.BaseActivity;
import com.brivovo.wanshida.custom.DebugLog;

public class MenuSuggestionActivity extends BaseActivity {
    EditText suggestionEdit;
    MenuSuggestionActivity activity;
    private Button backButton;
    final String tag = MenuSuggestionActivity.class.getSimpleName();
    private TextView titleView;
    Button commitButton;
    private String fromPage = null;

    /**
     * Counts each character that matches the regex range as 2 and every other character as 1,
     * testing one single-character substring at a time; two matching characters plus three others
     * give 7. A null input throws.
     */
    public static int byteLength(String input) {
        int i, sumLength = 0;
        for (i = 0; i < input.length(); i++) {
            if (input.substring(i, i + 1).matches("[Α-￥]")) {
                sumLength += 2;
            } else
                sumLength++;
        }
        return sumLength;
    }

    // Logs how many of the 200 allowed characters remain; ASCII counts as half.
    final void updateWordCount() {
        String str = suggestionEdit.getText().toString();
        double length = 0.0;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            // Characters 1 to 126 add 0.5 and every other value, including 0 and 127, adds 1; "ab"
            // plus one other character totals 2.0, so 198 is logged.
            if (0 < ch && ch < 127) {
                length += 0.5;
            } else {
                length++;
            }
        }
        DebugLog.logDebug(tag, String.valueOf(200L - Math.round(length)));
    }

    void onSubmitResult(boolean success) {
        if (success) {
            suggestionEdit.setText("");
            Toast.makeText(activity, "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "\u63d0\u4ea4\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
        // The button becomes clickable again whether or not the submission succeeded.
        commitButton.setClickable(true);
    }

    TextWatcher textWatcher = new SuggestionTextWatcher(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_suggestion);
        DebugLog.logVerbose(tag, "MenuSugestionActivity onCreate!");
        fromPage = this.getIntent().getStringExtra("fromPage");
        activity = this;
        titleView = (TextView)findViewById(R.id.topbar_title_tv);
        titleView.setText(getString(R.string.menu_suggestion_title));
        backButton = (Button) findViewById(R.id.topbar_left_btn);
        backButton.setVisibility(View.VISIBLE);
        commitButton = (Button) findViewById(R.id.suggestion_commit_btn);
        suggestionEdit = (EditText)findViewById(R.id.suggestion_et);
        suggestionEdit.addTextChangedListener(textWatcher);
        // The cursor is moved to the end of any existing text before the first count is logged.
        int textLength = suggestionEdit.getText().length();
        suggestionEdit.setSelection(textLength);
        updateWordCount();
        if(fromPage == null){
            Button toLeaveMsgBtn = (Button)findViewById(R.id.topbar_right_btn);
            toLeaveMsgBtn.setVisibility(View.VISIBLE);
            toLeaveMsgBtn.setBackgroundResource(R.drawable.xml_suggestion_toleavemsg_btn);
            toLeaveMsgBtn.setOnClickListener(new SuggestionSubmitListener(this));
        }
        backButton.setOnClickListener(new SuggestionBackListener(this));
        commitButton.setOnClickListener(new SuggestionSendListener(this));
    }

    @Override
    protected void onDestroy() {
        // Any loading dialog still open is dismissed so it does not outlive this activity.
        AppUtils.dismissLoadingDialog();
        super.onDestroy();
    };
    @Override
    protected void onResume() {
        // Each return to the screen makes the commit button usable again, even if it was left
        // unclickable.
        commitButton.setClickable(true);
        super.onResume();
    }
}
