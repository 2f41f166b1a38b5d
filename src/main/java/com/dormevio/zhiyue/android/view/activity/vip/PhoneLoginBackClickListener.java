/*
 * Handles back on the phone-login code step. It toggles the keyboard and then opens a confirmation
 * dialog whose action is a BackConfirmListener holding this listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Back from the code step asks for confirmation. Confirming returns to phone entry and does not
 * leave the activity.
 */
@NBSInstrumented
class PhoneLoginBackClickListener implements View.OnClickListener {
	final PhoneLoginPresenter presenter;

	PhoneLoginBackClickListener(PhoneLoginPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The keyboard is toggled before the dialog opens so it does not cover the dialog.
		ViewUtils.toggleKeyboard(v, presenter.activity.getApplicationContext(),
				true);
		// The alert text is the title and there is no body. btn_return and wait label the two
		// buttons, and BackConfirmListener is the only listener passed.
		CommonDialogs.showTextDialog(presenter.activity,
				presenter.activity.getLayoutInflater(),
				presenter.activity.getString(R.string.login_return_alert),
				null,
				presenter.activity.getString(R.string.btn_return),
				presenter.activity.getString(R.string.wait), true,
				new BackConfirmListener(this), null);
		NBSEventTraceEngine.onClickEventExit();
	}
}
