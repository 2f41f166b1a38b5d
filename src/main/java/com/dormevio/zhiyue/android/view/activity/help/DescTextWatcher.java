/*
 * Keeps the description counter label in step with the editor text. Only the after-change hook
 * does any work.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the description length out of 2000.
 */
class DescTextWatcher implements TextWatcher {
    final HelpTougaoActivity activity;

    DescTextWatcher(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit. For example, 5 characters show "5/2000". The watcher does
        // not cap the input.
        activity.descNumText.setText(s.length() + "/2000");
    }
}
