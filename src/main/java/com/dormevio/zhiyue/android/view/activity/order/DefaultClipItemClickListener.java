/*
 * Flips the clip check box in a tapped row, and does nothing once the activity's confirmEnabled
 * flag has been cleared.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.CheckBox;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DefaultClipItemClickListener implements View.OnClickListener {
	final ShopProductApplyClipActivity activity;

	DefaultClipItemClickListener(ShopProductApplyClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// Every return path calls onClickEventExit to match the enter call above.
		if (!activity.confirmEnabled) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// A row with no check box is ignored.
		CheckBox checkBox = (CheckBox) v.findViewById(R.id.check_clip);
		if (checkBox != null) {
			checkBox.setChecked(!checkBox.isChecked());
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
