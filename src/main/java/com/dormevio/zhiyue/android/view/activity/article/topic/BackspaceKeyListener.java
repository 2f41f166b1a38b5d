/*
 * Intercepts the delete key in the activity's content editor so that the leading subject, or
 * content still equal to the initial text, cannot be erased. Returning true consumes the key;
 * returning false lets the editor delete as usual.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class BackspaceKeyListener implements View.OnKeyListener {

    final SubjectPostActivity activity;

    BackspaceKeyListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Only the key-down is checked; the matching key-up falls through to false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // keep the leading subject from being deleted
                if (StringUtils.isNotBlank(activity.subject)) {
                    int position = activity.contentEdit.getSelectionStart();
                    String content = activity.contentEdit.getText().toString();
                    // Example: with subject "#A#", content "#A# hi" and the cursor at 3, the text
                    // before the cursor equals the subject, so the delete is swallowed and the
                    // cursor stays put.
                    if (StringUtils.equals(content.substring(0, position), activity.subject)) {
                        activity.contentEdit.setSelection(position);
                        return true;
                    }
                }
                if (StringUtils.isNotBlank(activity.initialText)) {
                    int position = activity.contentEdit.getSelectionStart();
                    String content = activity.contentEdit.getText().toString();
                    // Here the whole content must match, so once anything is typed past the
                    // initial text, delete works again.
                    if (StringUtils.equals(content, activity.initialText)) {
                        activity.contentEdit.setSelection(position);
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
