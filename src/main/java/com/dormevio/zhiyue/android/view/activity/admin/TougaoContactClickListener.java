/*
 * Click handler that opens the contact edit screen through start with request value 5, then calls
 * toggleKeyboard with true for both the content and title fields of TougaoActivity. It differs
 * from TougaoContactEditClickListener only in using start rather than startForContact.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TougaoContactClickListener implements View.OnClickListener {
	final TougaoActivity activity;

	TougaoContactClickListener(TougaoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		TougaoContactEditActivity.start(activity.getActivity(), 5);
		ViewUtils.toggleKeyboard(activity.contentEdit, activity.getActivity(),
				true);
		ViewUtils.toggleKeyboard(activity.titleEdit, activity.getActivity(),
				true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
