/*
 * Callback for the article content query on ArticleActivityBase. onBegin turns on the holder's
 * loading state, and handle casts the result and passes it to showArticle, which clears loading
 * and then shows an error or binds the article to cardAtom and the holder.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;

class ArticleContentLoadCallback implements com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback {
    final ArticleActivityBase base;

    ArticleContentLoadCallback(ArticleActivityBase base) {
        this.base = base;
    }

    @Override
    public void handle(Exception exception, Object result, int code) {
        // The result is cast to Article, and any other type throws ClassCastException.
        showArticle(exception, (Article) result, code);
    }

    @Override
    public void onBegin() {
        // Cleared only in showArticle, and only when the activity is not finishing.
        this.base.articleHolder.setLoading(true);
    }

    public void showArticle(Exception exception, Article article, int code) {
        // Nothing is touched once the activity is finishing.
        if (!this.base.getActivity().isFinishing()) {
            this.base.articleHolder.setLoading(false);
            if (exception != null) {
                this.base.showError(exception.getMessage());
            } else if (article == null) {
                // A null article with no exception is shown as the generic load_data_failed
                // string.
                this.base.showErrorRes(R.string.load_data_failed);
            } else {
                // The pin value from the old article is carried over onto the freshly loaded one.
                if (this.base.cardAtom.getArticle() != null) {
                    article.setPin(this.base.cardAtom.getArticle().getPin());
                }
                // cardAtom takes the new article before the holder is bound with it.
                this.base.cardAtom.setArticle(article);
                this.base.articleHolder.setData(article, article.getContent());
            }
        }
    }
}
