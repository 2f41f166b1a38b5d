/*
 * Writes the time string chosen in the picker into the edit activity's rush time field, reached
 * through the TimePickClickListener that opened the picker.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import com.dormevio.zhiyue.android.view.activity.order.TimePickerDialogHelper;

class TimePickedListener implements TimePickerDialogHelper.OnTimeSelectedListener {
	final TimePickClickListener owner;

	TimePickedListener(TimePickClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTimeSelected(String result) {
		owner.activity.rushTimeText.setText(result);
	}
}
