/*
 * Stores the date picked during time selection in activity fields instead of a view. The year goes
 * into savedGroupStatus, the zero-padded 1-based month into savedRegularPrice and the zero-padded
 * day into savedImageIds. TimeSetListener later joins these fields into the displayed text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SavedDateSetListener implements DatePickerDialog.OnDateSetListener {

	final TimeClickListener clickListener;

	SavedDateSetListener(TimeClickListener timeClickListener) {
		this.clickListener = timeClickListener;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		clickListener.activity.savedGroupStatus = year;
		// The picker's month is 0-based; e.g. monthOfYear 0 is stored as "01".
		clickListener.activity.savedRegularPrice = Integer
				.toString(monthOfYear + 1);
		if (monthOfYear + 1 < 10)
			clickListener.activity.savedRegularPrice = "0"
					+ clickListener.activity.savedRegularPrice;
		clickListener.activity.savedImageIds = Integer.toString(dayOfMonth);
		if (dayOfMonth < 10)
			clickListener.activity.savedImageIds = "0"
					+ clickListener.activity.savedImageIds;
	}
}
