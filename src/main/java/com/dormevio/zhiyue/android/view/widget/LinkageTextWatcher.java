/*
 * Text watcher that shows its button while the edited text is non-empty and hides it with GONE
 * when the text is empty, so the button takes no layout space then.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the button only while it has text; its linked view follows through setVisibility.
 */
class LinkageTextWatcher implements TextWatcher {
    final LinkageButton button;

    LinkageTextWatcher(LinkageButton button) {
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty counts only length, so a single space already makes the button
        // visible.
        button.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
