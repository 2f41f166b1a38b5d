/*
 * When run, scrolls the activity's comment list to position 2. The position is fixed and does not
 * depend on the list contents.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class DelayedCommentScrollRunnable implements Runnable {

    final ArticleForumNewActivity activity;

    DelayedCommentScrollRunnable(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentList.scrollTo(2);
    }
}
