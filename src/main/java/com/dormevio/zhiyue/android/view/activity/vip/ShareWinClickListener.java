/*
 * Click handler for the share button of winning status-3 rows when the type is not "0". It passes
 * the row's article to the fragment's shareWin.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ShareWinClickListener implements View.OnClickListener {

		final GrabItemBinder binder;
		final Article article;

		ShareWinClickListener(GrabItemBinder binder, Article article) {
			this.binder = binder;
			this.article = article;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			binder.fragment.shareWin(article);
			NBSEventTraceEngine.onClickEventExit();
		}

	}
