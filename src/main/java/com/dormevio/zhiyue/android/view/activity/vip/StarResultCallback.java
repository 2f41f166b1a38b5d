/*
 * Handles the outcome of StarArticleTask. An exception or a missing result shows a load-failure
 * toast. Code 0 counts as success and any other code as failure. The toast wording depends on
 * whether the article was already starred, in which case the action was an unstar.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class StarResultCallback implements AsyncQueryTask.QueryCallback {
    final TopicShareClickListener action;

    StarResultCallback(
            TopicShareClickListener action) {
        this.action = action;
    }

    @Override
    public void handle(Exception e, Object result, int sequence) {
        // The unchecked cast expects a LikeResult. Any other non-null type throws
        // ClassCastException.
        onStarResult(e, (LikeResult) result, sequence);
    }

    @Override
    public void onBegin() {
    }

    public void onStarResult(Exception e, LikeResult result, int sequence) {

        if (e != null || result == null) {
            //toast 加载失败
            ToastUtils.show(action.topicFragment.context, "获取数据失败");
            return;
        }
        switch (result.getCode()) {
            case 0:
                // starred describes the article before this action, so true here means a
                // successful unstar.
                if (action.starred) {
                    ToastUtils.show(action.topicFragment.context, "已取消收藏");
                    // After an unstar the item is removed from the adapter by its item id, so the
                    // list no longer shows it.
                    action.topicFragment.adapter.remove(action.article.getItemId());
                } else {
                    ToastUtils.show(action.topicFragment.context, "收藏成功");
                }
                break;
            default:
                if (action.starred) {
                    ToastUtils.show(action.topicFragment.context, "取消收藏失败");
                } else {
                    ToastUtils.show(action.topicFragment.context, "收藏失败");
                }
                break;
        }
    }
}
