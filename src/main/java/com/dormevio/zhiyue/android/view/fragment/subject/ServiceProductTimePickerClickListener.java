/*
 * Opens a 24-hour time picker seeded from the fragment's end-time text and hands the pick to a
 * ServiceTimeSetListener built around this listener.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.TimePickerDialog;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceProductTimePickerClickListener
  implements View.OnClickListener
{
  /**
   * Exposed to the time-set listener, which reaches the fragment's views through it.
   */
  final ServiceProductEditFragment fragment;

  ServiceProductTimePickerClickListener(ServiceProductEditFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    String text = this.fragment.endTimeText.getText().toString();
    // falls back to 08:00 when the field is empty or cannot be parsed
    int hour = 8;
    int minute = 0;
    if (StringUtils.isNotBlank(text))
    {
      try
      {
        String[] parts = text.split(":");
        // The hour is stored before the minute is parsed, so "9" without a colon yields 09:00:
        // parts[1] throws, the catch swallows it, and the minute keeps its default.
        hour = Integer.parseInt(parts[0]);
        minute = Integer.parseInt(parts[1]);
      }
      catch (Exception e)
      {
      }
    }
    new TimePickerDialog(this.fragment.getActivity(), new ServiceTimeSetListener(this), hour, minute, true).show();
    NBSEventTraceEngine.onClickEventExit();
  }
}
