/*
 * Watches the title editor and updates the activity's counter view and the next button after every
 * edit.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;

/**
 * Shows the title length out of 50 and lets "next" be tapped only while the title has text.
 */
class TitleTextWatcher implements TextWatcher {
    final HelpTougaoActivity activity;
    final Button nextButton;

    TitleTextWatcher(HelpTougaoActivity activity, Button nextButton) {
        this.activity = activity;
        this.nextButton = nextButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is the raw length, spaces included, so "ab " shows "3/50". The 50 is only
        // displayed here; nothing in this watcher caps the length.
        activity.titleNumText.setText(s.length() + "/50");
        // Trimming keeps a whitespace-only title from counting as text, so "   " leaves next
        // disabled.
        boolean hasText = s.toString().trim().length() > 0;
        nextButton.setClickable(hasText);
        // The text colour follows the same flag as clickability, so the button's look always
        // matches whether it reacts.
        nextButton.setTextColor(activity.getResources().getColor(hasText ? R.color.iOS7_h0__district : R.color.iOS7_b));
    }
}
