/*
 * Confirm handler for a dialog view: each click calls the ConfirmListener held by the parent's
 * controller, and does nothing when none is set.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ConfirmClickListener implements CommonDialogs.ViewClickListener {

		final ClearPromptClickListener parent;

		ConfirmClickListener(ClearPromptClickListener parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(View v) {
			if (parent.controller.listener != null) {
				parent.controller.listener.onConfirm();
			}
		}
	}
