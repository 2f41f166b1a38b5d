/*
 * Gate checked before commenting. A warm user gets the panel's normal readiness check, while any
 * other user has the footer hidden, sees a help dialog, and gets a false result.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;

class CommentReadyChecker extends CommentPanel.ReadyCheck {
    final ArticleQuestionAnswersActivity activity;

    CommentReadyChecker(ArticleQuestionAnswersActivity questionAnswersActivity) {
        super();
        this.activity = questionAnswersActivity;
    }

    @Override
    public boolean isReady() {
        if (this.activity.isWarmUser()) {
            return super.isReady();
        }
        this.activity.setFooterVisible(false);
        this.activity.showHelpDialog();
        return false;
    }
}
