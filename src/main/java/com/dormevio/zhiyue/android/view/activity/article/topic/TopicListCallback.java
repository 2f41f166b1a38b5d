/*
 * Applies a topic list page result to the owner's list. A failure shows a retry footer when the
 * list is empty, or otherwise stops paging. A success stores the next cursor and inform value for
 * the next query, then replaces the data on refresh or appends it on load-more; a next cursor of
 * "-1" means no more pages. Under the first sort it also records the clip's ctime.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class TopicListCallback implements AsyncQueryTask.QueryCallback {

    final TopicPageController owner;
    /**
     * True when the page replaces the list, false when it is appended.
     */
    final boolean refresh;

    TopicListCallback(TopicPageController pageController, boolean flag) {
        this.owner = pageController;
        this.refresh = flag;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int code) {
        owner.contentView.setVisibility(View.VISIBLE);
        owner.listController.stopRefresh();
        // Any error footer from an earlier failure is removed first, so a new failure never adds
        // it twice.
        if (((ListView) owner.pullListView.getRefreshableView()).getFooterViewsCount() > 0) {
            ((ListView) owner.pullListView.getRefreshableView()).removeFooterView(owner.pageViewHolder.getErrorView());
        }
        //判断加载是否出错
        if (exception != null || result == null || !(result instanceof TopicListMainBean)) {
            // When rows are already shown, a failure keeps them and only stops further paging.
            if (owner.listController.getData().size() <= 0) {
                ((ListView) owner.pullListView.getRefreshableView()).addFooterView(owner.pageViewHolder.getErrorView());
                owner.pageViewHolder.getErrorView().findViewById(R.id.bt_dle_action)
                        .setOnClickListener(new RetryClickListener(this));
                owner.listController.showNoData("");
                owner.contentView.setVisibility(View.INVISIBLE);
            } else {
                owner.listController.setHasMore(false);
            }
            return;
        }
        TopicListMainBean topicListMainBean = (TopicListMainBean) result;
        //保存小红点
        if (StringUtils.equals(owner.sort, TopicPageController.SORTS.get(0))) {
            ClipInfo clipInfo = topicListMainBean.getClip();
            User user = owner.zhiyueModel.getUser();
            if (clipInfo != null && owner.appCountsManager.getOldClipCTime(owner.clipId) < clipInfo
                    .getCtime() && user != null) {
                owner.appCountsManager.updateClipCTime(user.getId(),
                        owner.clipId, clipInfo.getCtime() + "");
            }
        }

        if (topicListMainBean == null || topicListMainBean.getItems() == null) {
            return;
        }
        // nextCursor and inform feed the next TopicListQueryTask request.
        owner.nextCursor = topicListMainBean.getNext();
        owner.inform = topicListMainBean.getInform();
        String next = topicListMainBean.getNext();
        List<MixFeedItemBvo> items = topicListMainBean.getItems();
        if (refresh) {
            if (items.size() > 0) {
                owner.listController.setData(items);
                // A next value of "-1" turns load-more off; any other value keeps it on.
                owner.listController.setHasMore(!StringUtils.equals(next, "-1"));
            } else {
                owner.listController.clear();
                owner.listController.notifyDataSetChanged();
                owner.listController.showNoData("");
            }
        } else {
            if (items.size() > 0) {
                owner.listController.appendData(items);
            }
            owner.listController.setHasMore(!StringUtils.equals(next, "-1"));
        }
    }
}
