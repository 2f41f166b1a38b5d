/*
 * Click handler for the share button of winning status-4 rows when the type is not "0". It calls
 * the fragment's shareWin with the row's article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class ShareWinResultClickListener implements View.OnClickListener {

		final GrabItemBinder binder;
		final Article article;

		ShareWinResultClickListener(GrabItemBinder binder, Article article) {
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
