/*
 * Opens a date picker seeded from the year-month-day text in the clicked view, or from today's
 * date if that text does not parse, and hands the result to StartDateSetListener. Unlike the
 * end-date picker, it keeps no flag and does no validation.
 */
package com.dormevio.zhiyue.android.view.activity.coupon;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.sql.Date;

/**
 * 点击日期文本时弹出日期选择对话框的响应函数
 */
@NBSInstrumented
class StartDatePickClickListener implements View.OnClickListener {
	final CouponDetailEditActivity activity;

	StartDatePickClickListener(CouponDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
		String text = ((TextView) view).getText().toString();

		// A four-digit year, month and day joined by dashes give three parts. Missing parts or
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
			// java.sql.Date keeps the legacy getters: years count from 1900 and months from 0.
			year = date.getYear() + 1900;
			month = date.getMonth() + 1;
			day = date.getDate();
		}

		// The picker takes a zero-based month, so one is subtracted.
		DatePickerDialog datePickerDialog = new DatePickerDialog(
				activity.getActivity(), new StartDateSetListener(this, view),
				year, month - 1, day);
		datePickerDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
