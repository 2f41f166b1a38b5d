/*
 * Runs the model's saveMyArticleReverse in the background through AsyncQueryTask. The result
 * holder is left untouched, so no Boolean value is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SaveMyArticleReverseTask extends AsyncQueryTask<Boolean> {
    final ArticleForumNewActivity activity;

    SaveMyArticleReverseTask(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryResult result) throws Exception {
        activity.zhiyueModel.getMyArticleReverseManager().saveMyArticleReverse();
    }
}
