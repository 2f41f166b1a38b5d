/*
 * Click handler on the right button of status-0 grab rows. It opens the payment screen through
 * launchForResult, passing the fragment's activity as context, the row's article, false and the
 * value 2 unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentPatternActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class PayGrabClickListener implements View.OnClickListener {

		final GrabItemBinder binder;
		final Article article;

		/**
		 * The article is the one the row showed when the binder attached this listener.
		 */
		PayGrabClickListener(GrabItemBinder binder, Article article) {
			this.binder = binder;
			this.article = article;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			PaymentPatternActivity.launchForResult(
					binder.fragment.getActivity(), article, false,
					2);
			NBSEventTraceEngine.onClickEventExit();
		}

	}
