/*
 * Opens a time picker, then a date picker on top of it, for the clicked text view. Both are seeded
 * from the view's text split on "-", or from the current moment if that parse fails. The year goes
 * into activity.savedGroupStatus here and SavedDateSetListener stores the picked date in activity
 * fields. TimeSetListener then combines those fields with the picked time and writes the full text
 * into the view.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

@NBSInstrumented
class TimeClickListener implements View.OnClickListener {

	final OrderProductDetailEditActivity activity;

	TimeClickListener(OrderProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		String timeStr = ((TextView) v).getText().toString();
		String[] timeValues = timeStr.split("-");

		Integer month;
		Integer day;
		Integer hour;
		Integer minute;
		try {
			// The year is written to the activity before the other parts parse; if a later part
			// fails, the catch replaces it with the current year.
			activity.savedGroupStatus = Integer.parseInt(timeValues[0]);
			month = Integer.parseInt(timeValues[1]);
			day = Integer.parseInt(timeValues[2]);
			hour = Integer.parseInt(timeValues[3]);
			minute = Integer.parseInt(timeValues[4]);
		} catch (Exception e) {
			Calendar cal = Calendar.getInstance();
			activity.savedGroupStatus = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH);
			day = cal.get(Calendar.DAY_OF_MONTH);
			hour = cal.get(Calendar.HOUR_OF_DAY);
			minute = cal.get(Calendar.MINUTE);
		}

		// The time dialog is kept in activity.timeDialog and closes on back or on a touch outside
		// it.
		activity.timeDialog = activity.new CropTimeDialog(activity.getActivity(),
				new TimeSetListener(this, v), hour, minute, true);
		activity.timeDialog.setCancelable(true);
		activity.timeDialog.setCanceledOnTouchOutside(true);

		activity.timeDialog.show();

		// the date dialog opens on top of the time dialog
		activity.new CropDateDialog(activity.getActivity(),
				new SavedDateSetListener(this), activity.savedGroupStatus,
				month, day).show();
		NBSEventTraceEngine.onClickEventExit();
	}
}
