/*
 * Runs when the prompt cancel dialog is confirmed. It creates a CancelGrabPromptTask and a
 * CancelGrabPromptCallback, both holding this listener, and executes the task.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
 class CancelGrabPromptConfirmListener implements CommonDialogs.ViewClickListener {

		/**
		 * Path to the row's binder and article for the task and callback.
		 */
		final CancelGrabPromptClickListener promptListener;

		CancelGrabPromptConfirmListener(
				CancelGrabPromptClickListener promptListener) {
			this.promptListener = promptListener;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v,this);
			new CancelGrabPromptTask(this).setCallback(
					new CancelGrabPromptCallback(this)).execute();
			NBSEventTraceEngine.onClickEventExit();
		}

	}
