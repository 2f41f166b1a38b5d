/*
 * Click handler that opens TopicListActivity in "follow" mode for the bean's subject and clip ids,
 * with the position read from the clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

class TopicFollowClickListener implements View.OnClickListener {
    final TopicPageController owner;
    final TopicListBean bean;

    TopicFollowClickListener(TopicPageController pageController, TopicListBean topicListBean) {
        this.owner = pageController;
        this.bean = topicListBean;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold an Integer; a null tag fails on unboxing.
        int position = (Integer) v.getTag();
        TopicListActivity.start(owner.getActivity(), bean.getSubjectId(),
                bean.getClipId(), "follow", position);
    }
}
