/*
 * Caps the suggestion text at 200 as counted by MenuSuggestionActivity.byteLength. It deletes
 * characters before the cursor until the text fits, then refreshes the word count.
 */
package com.brivovo.wanshida.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivovo.wanshida.custom.AppUtils;

final class SuggestionTextWatcher
  implements TextWatcher
{
  private int selectionStart;
  private int selectionEnd;
  final MenuSuggestionActivity activity;

  SuggestionTextWatcher(MenuSuggestionActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s)
  {
    this.selectionStart = this.activity.suggestionEdit.getSelectionStart();
    this.selectionEnd = this.activity.suggestionEdit.getSelectionEnd();
    // The watcher is detached while the text is edited and reset. Otherwise setText below would
    // fire afterTextChanged again and re-enter this method.
    this.activity.suggestionEdit.removeTextChangedListener(this.activity.textWatcher);
    // One character is removed per pass, and the toast is shown on every pass.
    while (MenuSuggestionActivity.byteLength(s.toString()) > 200)
    {
      AppUtils.showLongToast("亲，意见内容不能超过200字符哦", this.activity.activity);
      // With a plain cursor at 5, this deletes index 4 and the cursor moves to 4. A selected range
      // is deleted together with the character before it.
      s.delete(-1 + this.selectionStart, this.selectionEnd);
      this.selectionStart--;
      this.selectionEnd--;
    }
    this.activity.suggestionEdit.setText(s);
    // The adjusted start puts the cursor back where the deletions ended.
    this.activity.suggestionEdit.setSelection(this.selectionStart);
    this.activity.suggestionEdit.addTextChangedListener(this.activity.textWatcher);
    this.activity.updateWordCount();
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
