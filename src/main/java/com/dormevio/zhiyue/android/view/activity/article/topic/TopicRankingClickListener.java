/*
 * Click handler that opens TopicRankingActivity for the owner's clipId from the owner's activity;
 * the clicked view itself is not used.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

class TopicRankingClickListener implements View.OnClickListener {
    final TopicPageController owner;

    TopicRankingClickListener(TopicPageController topicPageController) {

        this.owner = topicPageController;
    }

    @Override
    public void onClick(View v) {
        TopicRankingActivity.start(
                owner.getActivity(), owner.clipId);
    }
}
