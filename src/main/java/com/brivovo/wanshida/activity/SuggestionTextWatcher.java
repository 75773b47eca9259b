package com.brivovo.wanshida.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivovo.wanshida.custom.AppUtils;

/**
 * Caps the suggestion text at 200 as counted by MenuSuggestionActivity.byteLength, trimming one
 * character before the cursor per pass.
 */
final class SuggestionTextWatcher
  implements TextWatcher
{
  private int selectionStart;
  private int selectionEnd;
  final MenuSuggestionActivity activity;

  SuggestionTextWatcher(MenuSuggestionActivity paramMenuSuggestionActivity)
  {
    this.activity = paramMenuSuggestionActivity;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    this.selectionStart = this.activity.suggestionEdit.getSelectionStart();
    this.selectionEnd = this.activity.suggestionEdit.getSelectionEnd();
    // The watcher detaches itself first, because the setText below would otherwise call
    // afterTextChanged again.
    this.activity.suggestionEdit.removeTextChangedListener(this.activity.textWatcher);
    // Each pass deletes the character before the cursor and moves the cursor back one; a
    // 203-length text takes three passes.
    while (MenuSuggestionActivity.byteLength(paramEditable.toString()) > 200)
    {
      AppUtils.showLongToast("亲，意见内容不能超过200字符哦", this.activity.activity);
      paramEditable.delete(-1 + this.selectionStart, this.selectionEnd);
      this.selectionStart = (-1 + this.selectionStart);
      this.selectionEnd = (-1 + this.selectionEnd);
    }
    this.activity.suggestionEdit.setText(paramEditable);
    this.activity.suggestionEdit.setSelection(this.selectionStart);
    // Reattached only after the text and cursor are settled.
    this.activity.suggestionEdit.addTextChangedListener(this.activity.textWatcher);
    this.activity.updateWordCount();
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
