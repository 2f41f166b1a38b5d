/*
 * Opens a date picker seeded from the clicked text view's dash-separated year-month-day text, and
 * uses today when that text does not parse into three numbers. It hands the view to
 * DateSetListener so the chosen date is written back into it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
class DateClickListener implements View.OnClickListener {

	final OrderProductDetailEditActivity activity;

	DateClickListener(OrderProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String dateStr = ((TextView) v).getText().toString();
		String[] dateValues = dateStr.split("-");

		Integer y = null;
		Integer m = null;
		Integer d = null;
		try {
			y = Integer.parseInt(dateValues[0]);
			m = Integer.parseInt(dateValues[1]);
			d = Integer.parseInt(dateValues[2]);
		} catch (Exception e) {
			Calendar cal = Calendar.getInstance();
			y = cal.get(Calendar.YEAR);
			// keep the month 1-based like the parsed text
			m = cal.get(Calendar.MONTH) + 1;
			d = cal.get(Calendar.DAY_OF_MONTH);
		}
		// DatePickerDialog takes a 0-based month, hence m - 1; the parsed and fallback months are
		// both 1-based.
		new DatePickerDialog(activity.getActivity(), new DateSetListener(this,
				v), y, m - 1, d).show();
		NBSEventTraceEngine.onClickEventExit();
	}
}
