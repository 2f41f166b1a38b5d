/*
 * First step of cancelling a grab. A click shows a cancelable confirmation dialog, and only
 * confirming it starts the request, through CancelGrabConfirmListener. GrabItemBinder puts this on
 * the left button of status-0 rows.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CancelGrabClickListener implements View.OnClickListener {

		final GrabItemBinder binder;
		final Article article;

		CancelGrabClickListener(GrabItemBinder binder, Article article) {
			this.binder = binder;
			this.article = article;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			// This listener is handed to the confirm listener so that the task and callback can
			// later read the binder and article from it.
			CommonDialogs.showSimpleCancelableDialog(binder.fragment
					.getActivity(), binder.fragment.getActivity()
					.getLayoutInflater(), "您确定要取消该抢楼吗？", null, "确定", true,
					new CancelGrabConfirmListener(this));
			NBSEventTraceEngine.onClickEventExit();
		}

	}
