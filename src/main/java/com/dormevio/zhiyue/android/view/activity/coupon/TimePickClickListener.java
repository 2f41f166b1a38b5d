/*
 * Opens the shared time picker seeded with the current rush time text. The chosen value is routed
 * through TimePickedListener back into that same field.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.TimePickerDialogHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击时间文本时弹出时间选择对话框的响应函数
 */
@NBSInstrumented
class TimePickClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;

	TimePickClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		// The existing text is passed as the starting value, so the picker opens on the last
		// chosen time or on the current time filled in by CurrentTimeCheckListener.
		TimePickerDialogHelper.showTimePicker(activity.getActivity(),
				activity.getLayoutInflater(), activity.rushTimeText.getText()
						.toString(), new TimePickedListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
