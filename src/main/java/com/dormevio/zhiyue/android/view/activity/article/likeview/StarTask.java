/*
 * Performs the star request for one article by passing the prior starred state and the notice flag
 * to the model, then storing the returned LikeResult in the query result holder.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class StarTask extends AsyncQueryTask<LikeResult> {
    final LikeListDialog controller;
    final Article article;
    final boolean wasStarred;
    final boolean withNotice;

    StarTask(LikeListDialog controller, Article article, boolean wasStarred, boolean withNotice) {
        super();
        this.controller = controller;
        this.article = article;
        this.wasStarred = wasStarred;
        this.withNotice = withNotice;
    }

    @Override
    protected void query(AsyncQueryTask<LikeResult>.QueryResult r) throws Exception {
        // Any exception thrown by starArtcle propagates out of query, as its throws clause allows.
        r.result = controller.zhiyueModel.starArtcle(article, wasStarred, withNotice);
    }

}
