/*
 * Applies the server's reply to an agree toggle, and onBegin forwards to the manager's callback if
 * one is set. On completion, an error or a null result shows a failure toast. Code 0 updates the
 * like view and the callback according to whether the article was agreed before the request. Any
 * other code shows the server's message.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LikeResultHandler implements AsyncQueryTask.QueryCallback<LikeResult> {
    final LikeManager manager;
    /**
     * State before the request: true means the request cancelled an agreement, and false means it
     * added one.
     */
    final boolean wasAgreed;
    final Article article;

    LikeResultHandler(LikeManager manager, boolean wasAgreed, Article article) {
        this.manager = manager;
        this.wasAgreed = wasAgreed;
        this.article = article;
    }

    @Override
    public void handle(Exception e, LikeResult result, int taskId) {
        handleResult(e, result, taskId);
    }

    @Override
    public void onBegin() {
        if (manager.listener != null)
            manager.listener.onBegin();
    }

    public void handleResult(Exception e, LikeResult result, int taskId) {
        if (e != null || result == null) {
            ToastUtils.show(manager.context, "获取数据失败");
        } else {
            switch (result.getCode()) {
                case 0:
                    // The article was agreed before, so success means the agreement was removed:
                    // the view resets and the callback gets agreed=false.
                    if (wasAgreed) {
                        if (manager.likeCounter != null) {
                            manager.likeCounter.reset();
                            // The count is read from the article's own stats object, so it shows
                            // whatever value that object holds when the reply arrives.
                            manager.likeCounter.setLikeCount(article.getStat().getAgrees());
                        }

                        if (manager.listener != null)
                            manager.listener.onLikeResult(false, result, article);

                        ToastUtils.show(manager.context, "已取消点赞");
                    } else {

                        if (manager.likeCounter != null) {
                            manager.likeCounter.setActiveIcon();
                            manager.likeCounter.setLikeCount(article.getStat().getAgrees());
                        }

                        if (manager.listener != null)
                            manager.listener.onLikeResult(true, result, article);
                        ToastUtils.show(manager.context, "点赞成功");
                    }
                    break;
                default:
                    ToastUtils.show(manager.context, result.getMessage());
                    break;
            }
        }
    }
}
