/*
 * Keeps WhatICanDoActivity's skill description to at most 15 characters, updates its length
 * counter, and lets the save button take clicks only from 5 characters on.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.R;

class SkillDescLengthWatcher implements TextWatcher {
    final WhatICanDoActivity activity;

    SkillDescLengthWatcher(WhatICanDoActivity whatICanDoActivity) {
        this.activity = whatICanDoActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length is counted after trim, so leading and trailing spaces do not count. They are also
        // dropped whenever the text is cut.
        String editText = s.toString().trim();
        if (editText != null) {
            int length = editText.length();
            // Limit the text to 15 characters and keep the counter in sync
            if (length > 15) {
                String ss = editText.substring(0, 15);
                // setText runs this watcher again with the cut text. That second pass sees length
                // 15 and writes "15/15" through the else branch. For 17 typed characters, the
                // first pass cuts the text to 15.
                this.activity.skillDescInput.setText(ss);
                this.activity.lengthCounter.setText("15/15");
            } else {
                this.activity.lengthCounter.setText(String.valueOf(length) + "/15");
            }
            // Saving needs at least 5 characters
            if (length < 5) {
                // Below 5 characters, for example 3, the counter shows "3/15" and the button gets
                // the iOS7_b colour and stops taking clicks.
                this.activity.saveButton.setTextColor(this.activity.getResources().getColor(R.color.iOS7_b));
                this.activity.saveButton.setClickable(false);
                return;
            }
            this.activity.saveButton.setTextColor(this.activity.getResources().getColor(R.color.iOS7_h0__district));
            this.activity.saveButton.setClickable(true);
        }
    }
}
