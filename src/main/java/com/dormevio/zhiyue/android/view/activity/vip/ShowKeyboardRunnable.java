/*
 * Runnable that looks up the new-phone field when it runs and calls toggleKeyboard on it with
 * false, passing the application object as the context.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class ShowKeyboardRunnable implements Runnable {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	ShowKeyboardRunnable(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ViewUtils.toggleKeyboard(
				(EditText) activity.findViewById(R.id.phone_num_new),
				activity.app, false);
	}
}
