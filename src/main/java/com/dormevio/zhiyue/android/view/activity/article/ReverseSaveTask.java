/*
 * Asynchronous task whose query step asks the model's article reverse manager to save its reverse
 * settings, putting nothing into the QueryResult it receives.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ReverseSaveTask extends AsyncQueryTask<Boolean> {
    final ArticleForumActivity activity;

    ReverseSaveTask(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryResult query) throws Exception {
        this.activity.zhiyueModel.getMyArticleReverseManager().saveMyArticleReverse();
    }

}
