/*
 * Handles the topic index response. On failure it shows an empty view when the list has no rows;
 * on success it records a newer clip update time and then calls owner.showTopicTop with the bean.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TopicTopCallback implements AsyncQueryTask.QueryCallback {
    final TopicPageController owner;

    TopicTopCallback(TopicPageController controller) {
        this.owner = controller;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int code) {
        // The result must be a TopicTopBean or null; any other type fails the cast before
        // handleTopTop runs.
        handleTopTop(exception, (TopicTopBean) result, code);
    }

    public void handleTopTop(Exception exception, TopicTopBean cBean, int code) {
        if (exception != null || cBean == null) {
            // Rows already loaded are left as they are when the index request fails.
            if (owner.listController.getData().size() == 0) {
                owner.listController.showEmptyView(owner.pageViewHolder.getTitleTextView());
            }
            return;
        }
        ClipInfo clipInfo = cBean.getClip();
        if (clipInfo != null && owner.zhiyueModel != null) {
            User user = owner.zhiyueModel.getUser();
            // The stored time changes only when the server time is newer; appCountsManager is checked
            // for null before it is used.
            if (user != null && owner.appCountsManager != null && owner.appCountsManager.getOldClipUpdateTime(clipInfo
                    .getClipId()) < clipInfo.getUpdateTime()) {

                owner.appCountsManager.updateClipTime(user.getId(),
                        owner.clipId, clipInfo.getUpdateTime() + "");
            }
        }
        // showTopicTop runs for every successful bean, whether or not clip info or a user is
        // present.
        owner.showTopicTop(cBean);
    }
}
