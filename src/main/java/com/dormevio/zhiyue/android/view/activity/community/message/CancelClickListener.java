/*
 * Click handler for a close button: every click finishes the given activity, which closes the
 * screen without calling any confirm listener.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

		final Activity activity;
		final ClearMessageController controller;

		CancelClickListener(ClearMessageController controller, Activity activity) {
			this.controller = controller;
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
