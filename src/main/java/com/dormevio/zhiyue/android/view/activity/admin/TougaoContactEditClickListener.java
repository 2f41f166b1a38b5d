/*
 * Click handler that opens the contact editor through startForContact with true and request value
 * 5, then calls toggleKeyboard with true on the content and title fields. It matches
 * BaseContactEditClickListener except for these keyboard calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoContactEditClickListener implements View.OnClickListener {
	final TougaoActivity activity;

	TougaoContactEditClickListener(TougaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		TougaoContactEditActivity.startForContact(activity.getActivity(), true,
				5);
		ViewUtils.toggleKeyboard(activity.contentEdit, activity.getActivity(),
				true);
		ViewUtils.toggleKeyboard(activity.titleEdit, activity.getActivity(),
				true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
