/*
 * Formats the hour and minute picked in a TimePickerDialog as "HH:mm" and writes it into the
 * fragment's start-time field, which it reaches through the click listener's fragment reference.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ServiceProductTimeSetListener implements TimePickerDialog.OnTimeSetListener {
  final ServiceProductEditTimeClickListener timeClickListener;

  ServiceProductTimeSetListener(ServiceProductEditTimeClickListener timeClickListener)
  {
    this.timeClickListener = timeClickListener;
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute)
  {
    String hourText = Integer.toString(hourOfDay);
    String minuteText = Integer.toString(minute);
    // pad to two digits, giving "HH:mm"
    if (hourOfDay < 10)
      hourText = "0" + hourText;
    if (minute < 10)
      minuteText = "0" + minuteText;
    // For example, hourOfDay 7 and minute 5 become "07:05", while 14 and 30 stay "14:30".
    this.timeClickListener.fragment.startTimeText.setText(hourText + ":" + minuteText);
  }
}
