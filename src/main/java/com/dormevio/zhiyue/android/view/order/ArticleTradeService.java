/*
 * Two overloads start the same trade-status change, one from an ArticleBvo and one from a full
 * Article. Each wraps the model call in an AsyncQueryTask and passes the caller's callback
 * straight through.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

public class ArticleTradeService {
    final ZhiyueModel zhiyueModel;

    public ArticleTradeService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Closes or reopens the second-hand trade of the post off the main thread; the callback gets
     * the post as the server now holds it.
     */
    public void changeTradeStatus(final ArticleBvo article, final boolean close,
                                  AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ArticleBvo>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Only the item id is read from the ArticleBvo, so its other fields have no effect
                // on the request.
                result.result = zhiyueModel.tradeArticleItemId(article.getItemId(), close);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Same flow as the overload above, except that the model receives the Article itself; the
     * raw-typed callback still gets the ArticleBvo the model returns.
     */
    public void changeTradeStatus(final Article article, final boolean close,
                                  AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ArticleBvo>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.tradeArticle(article, close);
            }
        }.setCallback(callback).execute();
    }
}
