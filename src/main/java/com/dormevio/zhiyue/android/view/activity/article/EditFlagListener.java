package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.community.ArticleMoreDialog;

/**
 * Marks the article as changed once its author is blocked, so finish reports the change. The
 * creator id itself is ignored.
 */
class EditFlagListener implements ArticleMoreDialog.BlockListener {
    final ShareArticleClickListener holder;

    EditFlagListener(ShareArticleClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onBlocked(String creator) {
        this.holder.activityHolder.articleActivity.changed = true;
    }
}
