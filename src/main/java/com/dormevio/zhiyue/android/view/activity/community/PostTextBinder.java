/*
 * Connects the post edit field to a PostDraft: the constructor focuses the field and fills it with
 * the draft's text, and bindTextWatcher then copies every later edit back into the draft. Because
 * the watcher is added only after the constructor, the initial setText does not write back into
 * the draft.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.text.Editable;
import android.text.TextWatcher;

import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

public class PostTextBinder {

    private final PostDraft draft;
    private final AutoHideSoftInputEditView editView;

    public PostTextBinder(AutoHideSoftInputEditView editView,PostDraft draft) {
        this.editView = editView;
        this.draft = draft;
        editView.requestFocus();
        this.editView.setText(draft.getPostText());
    }

    public void bindTextWatcher() {
        // Each call adds another watcher, and every one of them writes the same draft.
        this.editView.addTextChangedListener(new PostTextWatcher(draft));
    }

    private class PostTextWatcher implements TextWatcher {
        private final PostDraft draft;

        public PostTextWatcher(PostDraft draft) {
            this.draft = draft;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the whole text after each change, not just the changed range.
            draft.setPostText(s.toString());
        }
    }
}
