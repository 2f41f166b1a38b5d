/*
 * Background query that sends an agree or cancel-agree request for one article, using the model
 * held by its LikeManager. The earlier agreed state and the source channel are fixed when the task
 * is built. The model's LikeResult is stored in the holder for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AgreeArticleTask extends AsyncQueryTask<LikeResult> {
    final LikeManager manager;
    final Article article;
    final boolean wasAgreed;
    final String channel;

    AgreeArticleTask(LikeManager manager, Article article, boolean wasAgreed, String channel) {
        this.manager = manager;
        this.article = article;
        this.wasAgreed = wasAgreed;
        this.channel = channel;
    }

    @Override
    protected void query(AsyncQueryTask<LikeResult>.QueryResult holder) throws Exception {
        LikeResult result = manager.zhiyueModel.agreeArticle(article, wasAgreed, channel);
        holder.result = result;
    }
}
