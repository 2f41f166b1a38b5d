/*
 * Back handler for the emoticon text editor: it collapses the comment panel, makes the view with
 * id text unfocusable, and shows the activity's footer again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class EmoticonEditBackListener implements EmoticonTextEdit.EmoticonBackListener {
    final ArticleQuestionAnswersActivity activity;

    EmoticonEditBackListener(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onBack() {
        this.activity.commentPanel.collapse();
        this.activity.findViewById(R.id.text).setFocusable(false);
        this.activity.showFooter();
    }
}
