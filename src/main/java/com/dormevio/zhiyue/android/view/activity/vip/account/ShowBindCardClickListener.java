/*
 * Switches the card-binding screen back to its bind form. It shows lay_bind_card and hides both
 * lay_bind_success and lay_bind_fail, leaving the form as the only one of the three panels
 * visible.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowBindCardClickListener implements View.OnClickListener {
	final VipAccountCardBindActivity activity;

	ShowBindCardClickListener(VipAccountCardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.findViewById(R.id.lay_bind_card).setVisibility(View.VISIBLE);
		activity.findViewById(R.id.lay_bind_success).setVisibility(View.GONE);
		activity.findViewById(R.id.lay_bind_fail).setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
