package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Handles the odd-numbered slot of a recommend row and pairs with RecommendTopicClickListener.
 */
@NBSInstrumented
class RecommendTopicOddClickListener implements View.OnClickListener {
    TopicPageController owner;
    TopicListBean recommendDataBean;
    int position;

    RecommendTopicOddClickListener(final TopicPageController owner, TopicListBean data, int position) {
        this.owner = owner;
        this.recommendDataBean = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Row index times two plus one, so row 3 gives 7. This keeps it apart from the even slot's
        // 6.
        TopicListActivity.start(owner.getActivity(), recommendDataBean.getSubjectId(), recommendDataBean.getClipId(), "recommend", position * 2 + 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
