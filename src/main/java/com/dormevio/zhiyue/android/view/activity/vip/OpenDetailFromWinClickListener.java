/*
 * Click handler for the left result button of winning status-4 rows when the type is not "0". It
 * calls the fragment's openDetail with the row's article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class OpenDetailFromWinClickListener implements View.OnClickListener {

		final GrabItemBinder binder;
		final Article article;

		OpenDetailFromWinClickListener(GrabItemBinder binder, Article article) {
			this.binder = binder;
			this.article = article;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			binder.fragment.openDetail(article);
			NBSEventTraceEngine.onClickEventExit();
		}

	}
