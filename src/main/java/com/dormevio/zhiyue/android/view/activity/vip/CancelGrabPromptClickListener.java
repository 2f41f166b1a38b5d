/*
 * Cancel button handler for status-1 grab rows. A click shows the same cancelable confirmation
 * dialog as CancelGrabClickListener, and confirming starts the prompt cancel chain through
 * CancelGrabPromptConfirmListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CancelGrabPromptClickListener implements View.OnClickListener {

		final GrabItemBinder binder;
		final Article article;

		CancelGrabPromptClickListener(GrabItemBinder binder, Article article) {
			this.binder = binder;
			this.article = article;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			// Passing this listener lets the later task and callback reach the row's binder and
			// article.
			CommonDialogs.showSimpleCancelableDialog(binder.fragment
					.getActivity(), binder.fragment.getActivity()
					.getLayoutInflater(), "您确定要取消该抢楼吗？", null, "确定", true,
					new CancelGrabPromptConfirmListener(this));
			NBSEventTraceEngine.onClickEventExit();
		}

	}
