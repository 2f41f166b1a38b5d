/*
 * Turns the outcome of a star request into a toast and a success or fail call on the caller's
 * LikeListCallback. The wording depends on whether the article was starred before the request.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class StarResultHandler implements AsyncQueryTask.QueryCallback {
    final LikeListDialog controller;
    /**
     * Snapshot taken before the request; true means the request was meant to remove the star.
     */
    final boolean wasStarred;
    final LikeListDialog.LikeListCallback callback;

    StarResultHandler(LikeListDialog controller, boolean wasStarred, LikeListDialog.LikeListCallback callback) {
        super();
        this.controller = controller;
        this.wasStarred = wasStarred;
        this.callback = callback;
    }

    @Override
    public void onBegin() {
    }

    public void onResult(Exception ex, LikeResult result, int seq) {
        // An exception or missing result only shows a generic load-failure toast, and the callback
        // gets neither success nor fail.
        if (ex != null || result == null) {
            ToastUtils.show(
                    controller.context, "获取数据失败");
            return;
        }

        // Code 0 is the only success; any other code counts as a failure.
        switch (result.getCode()) {
            case 0:
                if (wasStarred) {
                    ToastUtils.show(
                            controller.context, "已取消收藏");
                } else {
                    ToastUtils.show(
                            controller.context, "收藏成功");
                }
                callback.success();
                break;
            default:
                if (wasStarred) {
                    ToastUtils.show(
                            controller.context, "取消收藏失败");
                } else {
                    ToastUtils.show(
                            controller.context, "收藏失败");
                }
                callback.fail();
                break;
        }
    }

    @Override
    public void handle(Exception ex, Object result, int seq) {
        // Untyped entry point; the result is cast to LikeResult before being passed to onResult.
        onResult(ex, (LikeResult) result, seq);
    }
}
