/*
 * Runs when the cancel dialog is confirmed. It starts a CancelGrabTask paired with a
 * CancelGrabCallback, and gives both this listener so that they reach the article and fragment
 * through cancelListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CancelGrabConfirmListener implements CommonDialogs.ViewClickListener {

		/**
		 * The click listener of the row, the source of binder and article.
		 */
		final CancelGrabClickListener cancelListener;

		CancelGrabConfirmListener(CancelGrabClickListener cancelListener) {
			this.cancelListener = cancelListener;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			new CancelGrabTask(this).setCallback(new CancelGrabCallback(this))
					.execute();
			NBSEventTraceEngine.onClickEventExit();
		}

	}
