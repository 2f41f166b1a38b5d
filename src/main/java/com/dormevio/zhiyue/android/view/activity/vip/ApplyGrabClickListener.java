/*
 * Click handler on a grab row that opens the grab application screen for the row's article,
 * passing the fragment's host activity, the article and the value 1. GrabItemBinder attaches it to
 * the right button of status-6 rows when the list type is "0".
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ApplyGrabClickListener implements View.OnClickListener {

		final GrabItemBinder binder;
		final Article article;

		ApplyGrabClickListener(GrabItemBinder binder, Article article) {
			this.binder = binder;
			this.article = article;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			ApplyGrabActivity.startWithArticle(binder.fragment.getActivity(),
					article, 1);
			NBSEventTraceEngine.onClickEventExit();
		}

	}
