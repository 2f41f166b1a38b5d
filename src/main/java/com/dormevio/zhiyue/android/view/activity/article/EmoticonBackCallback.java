/*
 * When the emoticon editor signals back, the comment input is collapsed, the text view loses
 * focusability and the input is refilled through fillCommentInput.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonBackCallback implements EmoticonTextEdit.EmoticonBackListener {
    final ArticleForumActivity activity;

    EmoticonBackCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        this.activity.commentInput.collapse();
        this.activity.findViewById(R.id.text).setFocusable(false);
        this.activity.fillCommentInput();
    }
}
