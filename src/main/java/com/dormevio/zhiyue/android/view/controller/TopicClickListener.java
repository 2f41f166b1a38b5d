/*
 * Forwards a click on a topic grid item to the topic click callback of the holder's controller,
 * passing the topic bound when the listener was made.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicClickListener implements View.OnClickListener {

	final ViewPagerGridViewController.TopicItemHolder holder;
	final TopicListBean topic;

	TopicClickListener(ViewPagerGridViewController.TopicItemHolder holder, TopicListBean topic) {
		this.holder = holder;
		this.topic = topic;
	}

	@Override
	public  void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The callback is looked up on each click, so one set after the listener was attached is
		// still used. If none is set, the click is ignored.
		if (holder.controller.topicClickCallback != null) {
			holder.controller.topicClickCallback.onTopicClick(topic);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
