package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Handles the even-numbered slot of a recommend row; the odd slot uses
 * RecommendTopicOddClickListener.
 */
@NBSInstrumented
class RecommendTopicClickListener implements View.OnClickListener {
    TopicPageController owner;
    TopicListBean recommendDataBean;
    int position;

    RecommendTopicClickListener(final TopicPageController owner, TopicListBean data, int position) {
        this.owner = owner;
        this.recommendDataBean = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position passed on is twice the row index, so row 3 gives 6. The odd listener gives
        // 7 for the same row, and the two never collide.
        TopicListActivity.start(owner.getActivity(), recommendDataBean.getSubjectId(), recommendDataBean.getClipId(), "recommend", position * 2);
        NBSEventTraceEngine.onClickEventExit();
    }

}
