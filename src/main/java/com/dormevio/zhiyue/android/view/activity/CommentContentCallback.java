/*
 * Looks up the input box by id on each call, so the activity's layout must already hold a TextView
 * with the id text; otherwise the lookup returns null and setText throws.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommentInputView;

/**
 * Puts the text the input view hands back (a restored draft, or "" after a send) into the input
 * box.
 */
class CommentContentCallback implements CommentInputView.TextCallback {
    final CommentActivity activity;

    CommentContentCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextRestored(String text) {
        ((TextView) activity.findViewById(R.id.text)).setText(text);
    }
}
