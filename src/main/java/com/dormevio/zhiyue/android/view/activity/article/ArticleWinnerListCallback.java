/*
 * Receives the result of the winners-list query. It stores and displays the winners on the
 * activity, or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ArticleWinnerListCallback implements AsyncQueryTask.QueryCallback {
    final ArticleForumNewActivity activity;

    ArticleWinnerListCallback(ArticleForumNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int code) {
        handleWinnerList(e, (GrabWinnerMetas) result, code);
    }

    public void handleWinnerList(Exception e, GrabWinnerMetas result, int code) {
        // An exception, a null result or a non-zero code all count as failure and show the same
        // fixed toast.
        if (e != null || result == null || result.getCode() != 0) {
            activity.showToastText("获取获奖列表失败");
        } else if (result.getData() != null && result.getData().size() > 0) {
            activity.winnersList = result.getData();
            activity.setWinners(result.getData());
        }
    }
}
