/*
 * Opens a time picker seeded with the current closing-time text and writes the picked time back
 * into that same field.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EndTimeClickListener implements android.view.View.OnClickListener {
	final OrderDetailEditActivity activity;

	EndTimeClickListener(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view,this);
		TimePickerDialogHelper.showTimePicker(activity.getActivity(), activity
				.getLayoutInflater(),
		activity.closeTimeText.getText().toString(),
				new TimePickerDialogHelper.OnTimeSelectedListener() {
					@Override
					public void onTimeSelected(String time) {
						// The picked string replaces the closing-time text as it is; no format
						// check happens here.
						activity.closeTimeText.setText(time);
					}
				});
		NBSEventTraceEngine.onClickEventExit();
	}
}
