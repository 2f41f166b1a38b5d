/*
 * Opens a date picker seeded from the date already in the clicked text view, or from today if that
 * text can't be parsed. The chosen date goes to EndDateSetListener, which checks it with the
 * activity before writing it back. The dateSet flag is shared with that listener so that only one
 * date callback is handled per dialog.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.sql.Date;

/**
 * 点击日期文本时弹出日期选择对话框，选中的日期需经过校验
 */
@NBSInstrumented
class EndDatePickClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;
	/**
	 * Reset to false before each dialog is shown, and set to true by EndDateSetListener on its
	 * first callback.
	 */
	boolean dateSet;

	EndDatePickClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
		this.dateSet = false;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		String text = ((TextView) v).getText().toString();
		// Text of the form year-month-day splits into three numeric parts. Fewer parts or
		// non-numeric parts throw and fall into the catch.
		String[] parts = text.split("-");
		Integer year;
		Integer month;
		Integer day;

		try {
			year = Integer.parseInt(parts[0]);
			month = Integer.parseInt(parts[1]);
			day = Integer.parseInt(parts[2]);
		} catch (Exception e) {
			// 文本无法解析时使用当天日期
			Date date = new Date(System.currentTimeMillis());
			// java.sql.Date keeps the legacy getters: getYear counts from 1900 and getMonth from
			// 0, hence the adjustments.
			year = date.getYear() + 1900;
			month = date.getMonth() + 1;
			day = date.getDate();
		}
		// Cleared here so that the new dialog's first callback is accepted.
		dateSet = false;
		// DatePickerDialog takes a zero-based month, so one is subtracted from the one-based
		// month.
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				activity.getActivity(), new EndDateSetListener(this, v), year,
				month - 1, day);
		datePickerDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
