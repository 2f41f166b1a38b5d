/*
 * Reacts to the rush checkbox. When it is checked, shows the rush time layout and fills the date
 * and time fields from the current moment; otherwise hides the layout.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.view.View;
import android.widget.CompoundButton;

import java.sql.Date;
import java.text.SimpleDateFormat;

/**
 * 勾选时显示时间布局，并填入当前的日期和时间
 */
class CurrentTimeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CouponDetailEditActivity activity;

	CurrentTimeCheckListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the activity's rushCheck, not the isChecked argument, so the result follows that
		// box whichever button fired.
		if (activity.rushCheck.isChecked()) {
			activity.rushTimeLayout.setVisibility(View.VISIBLE);

			// Both fields come from one timestamp. yyyy-MM-dd gives a four-digit year and
			// zero-padded month and day, and HH:mm is a 24-hour clock, so 2 PM shows as 14:00.
			SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(System.currentTimeMillis());

			activity.rushDateText.setText(fm.format(date));

			fm = new SimpleDateFormat("HH:mm");
			activity.rushTimeText.setText(fm.format(date));
		} else {
			activity.rushTimeLayout.setVisibility(View.GONE);
		}
	}
}
