/*
 * Click handler for the restart button of status-5 grab rows. It opens the grab application screen
 * with the fragment's activity, the article and the value 1, the same call as
 * ApplyGrabClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.grab.ApplyGrabActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class RestartGrabClickListener implements View.OnClickListener {

		/**
		 * The binder's fragment supplies the activity that starts the screen.
		 */
		final GrabItemBinder binder;
		final Article article;

		RestartGrabClickListener(GrabItemBinder binder, Article article) {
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
