/*
 * Handles the result of loading the users who joined an item. It first stops the list's refresh
 * indicator. An error or a null result ends in a failure toast; otherwise the returned items
 * replace the adapter's data.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class AgreeUsersLoadHandler implements AsyncQueryTask.QueryCallback<AgreeUsersMeta> {
    final ArticleAgreeUsersActivity activity;

    AgreeUsersLoadHandler(ArticleAgreeUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, AgreeUsersMeta result, int taskId) {
        handleMeta(e, result, taskId);
    }

    @Override
    public void onBegin() {

    }

    public void handleMeta(Exception e, final AgreeUsersMeta result, int taskId) {
        activity.agreeUsersAdapter.stopRefresh();
        if (e != null || result == null) {
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.get_fail));
            return;
        } else {
            activity.agreeUsersAdapter.setData(result.getItems());

            boolean hasData = (result.getItems() != null && result.getItems().size() > 0);
            String next = result.getNext();
            // A next cursor of "-1" marks the last page. The has-more flag changes only when the
            // page returned items, so an empty or null item list leaves it as it was.
            boolean hasMore = !StringUtils.equals(next, "-1");
            if (hasData)
                activity.agreeUsersAdapter.setHasMore(hasMore);
        }
    }
}
