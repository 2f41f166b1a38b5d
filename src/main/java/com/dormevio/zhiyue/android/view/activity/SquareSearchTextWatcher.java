/*
 * Text watcher on the search field that switches the screen between its history view and its
 * suggestion view as the text changes. It schedules a suggestion lookup for non-blank text. Only
 * afterTextChanged does any work.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class SquareSearchTextWatcher implements TextWatcher {
    final SquareSearchActivity activity;

    SquareSearchTextWatcher(SquareSearchActivity activity) {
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
        // The text is trimmed first, so spaces alone count as blank and bring back the history
        // view.
        if (StringUtils.isNotBlank(s.toString().trim())) {
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.historyRootLayout.setVisibility(View.GONE);
            activity.hotkeyRootLayout.setVisibility(View.VISIBLE);
            // A lookup is scheduled on every non-blank edit, after the views have been switched.
            activity.postDelayedTipsSearch();
            return;
        }
        // Blank text hides the delete button, since there is nothing to clear.
        activity.deleteButton.setVisibility(View.GONE);
        activity.historyRootLayout.setVisibility(View.VISIBLE);
        activity.hotkeyRootLayout.setVisibility(View.GONE);
    }
}
