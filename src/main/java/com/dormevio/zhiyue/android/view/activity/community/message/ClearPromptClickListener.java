/*
 * Two-step clear for messages: a click only raises a confirm dialog, and the ConfirmClickListener
 * built here is handed this instance, so its OK handler can reach the controller and activity
 * stored on it.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ClearPromptClickListener implements View.OnClickListener {

		/**
		 * Both fields are package-visible so ConfirmClickListener can read them through this
		 * instance.
		 */
		final Activity activity;
		final ClearMessageController controller;

		ClearPromptClickListener(ClearMessageController controller, Activity activity) {
			this.controller = controller;
			this.activity = activity;
		}

		/**
		 * Shows a cancelable dialog with an empty message. Nothing is cleared here; only the OK
		 * button reaches the controller's listener.
		 */
		@Override
		public void onClick(View v) {
			// Title and button text come from the activity's string resources, and the inflater
			// comes from the activity's layout inflater service.
			CommonDialogs.showSimpleCancelableDialog(activity,
					(LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
					activity.getString(R.string.alert_dialog_clear), "",
					activity.getString(R.string.btn_ok), true,
					new ConfirmClickListener(this));
		}
	}
