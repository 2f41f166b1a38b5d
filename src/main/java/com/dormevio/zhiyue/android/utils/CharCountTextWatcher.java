/*
 * Keeps a character-count label in step with a text field: after each edit, the label is rewritten
 * with the field's current length and the fixed maximum. ViewUtils.bindCharCount creates this
 * watcher and sets the first label.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

final class CharCountTextWatcher implements TextWatcher {
    final TextView charCountText;
    final Context context;
    final TextView editText;
    final int maxLength;

    CharCountTextWatcher(TextView charCountText, Context context, TextView editText, int maxLength)
    {
      this.charCountText = charCountText;
      this.context = context;
      this.editText = editText;
      this.maxLength = maxLength;
    }

    public void afterTextChanged(Editable s)
    {
      // Reads the length from editText rather than s. For example, 12 characters with maximum 140
      // gives the format "12" and "140".
      this.charCountText.setText(String.format(this.context.getString(R.string.text_char_count_hint), new Object[] { String.valueOf(this.editText.getText().toString().length()), String.valueOf(this.maxLength) }));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
  }
