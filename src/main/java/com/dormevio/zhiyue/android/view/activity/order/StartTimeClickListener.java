/*
 * Opens a time picker seeded with the opening-time text and writes the picked time back into it.
 * It works like the closing-time listener but targets openTimeText.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StartTimeClickListener implements android.view.View.OnClickListener {
	final OrderDetailEditActivity activity;

	StartTimeClickListener(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view,this);
		TimePickerDialogHelper.showTimePicker(activity.getActivity(),
				activity.getLayoutInflater(), activity.openTimeText.getText()
						.toString(), new TimePickerDialogHelper.OnTimeSelectedListener() {

					@Override
					public void onTimeSelected(String time) {
						// The chosen string is written as it is; any format check is left to the
						// picker helper.
						activity.openTimeText.setText(time);
					}
				});
		NBSEventTraceEngine.onClickEventExit();
	}
}
