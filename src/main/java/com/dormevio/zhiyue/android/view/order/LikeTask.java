/*
 * Picks one ZhiyueModel call from action and runs it in the background. Any exception becomes -1.
 * A callback set before execute receives the code on the main thread.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Likes (1), clears the like of (0) or dislikes (-1) an article off the main thread and hands the
 * server's code to the callback on the main thread; a failed request gives -1.
 */
public class LikeTask extends AsyncTask<Void, Void, Integer> {

    final Article article;
    final int action;
    final boolean strike;
    final ZhiyueModel zhiyueModel;
    ResultCallback callback;

    public LikeTask(Article article, int action, boolean strike, ZhiyueModel zhiyueModel) {
        this.article = article;
        this.action = action;
        this.strike = strike;
        this.zhiyueModel = zhiyueModel;
    }

    public LikeTask setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            // Any action other than 1 or 0 falls through to dislike, so 2 dislikes as well; strike
            // is used only by the like call.
            if (action == 1) {
                return zhiyueModel.likeArticle(article, strike);
            } else if (action == 0) {
                return zhiyueModel.resetArticle(article);
            } else {
                return zhiyueModel.dislikeArticle(article);
            }
        } catch (Exception e) {
            // A thrown error gives the same -1 that a server could return, so the callback sees
            // one value for both.
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public interface ResultCallback {
        void onResult(Integer result);
    }
}
