/*
 * Wraps one AsyncQueryTask per load call and adapts its three-argument callback to a two-argument
 * one, so callers see the begin signal and then either the loaded text or the exception.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;

/**
 * Loads an article's editable text off the main thread for editing it again; the callback gets it,
 * or the failure, on the main thread.
 */
public class ArticleLoader {
    final ZhiyueModel zhiyueModel;

    public ArticleLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Each call starts a new task; nothing deduplicates calls, so two loads of the same id each
     * run and each report to their callback.
     */
    public void load(final String itemId, final LoadCallback callback) {
        new AsyncQueryTask<ArticleEditText>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getEditTextArticle(itemId);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<ArticleEditText>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ArticleEditText result, int count) {
                // The count is always 0 here because query never sets it, so it is dropped; on
                // failure text is null and e is set.
                callback.onLoaded(e, result);
            }
        }).execute();
    }

    public interface LoadCallback {
        void onBegin();

        void onLoaded(Exception e, ArticleEditText text);
    }
}
