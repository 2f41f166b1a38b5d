/*
 * Runs when back is pressed in the emoticon text editor. It collapses the comment bar, makes the
 * R.id.text view unfocusable and then shows the comment input again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class ArticleEmoticonBackListener implements EmoticonTextEdit.EmoticonBackListener {
    final ArticleForumNewActivity activity;
    ArticleEmoticonBackListener(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.commentBar.collapse();
        activity.findViewById(R.id.text).setFocusable(false);
        activity.showCommentInput();
    }
}
