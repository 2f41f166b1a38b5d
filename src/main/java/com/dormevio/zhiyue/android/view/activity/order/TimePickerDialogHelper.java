/*
 * Builds and shows a full-screen 24-hour time picker dialog. The picker starts from an hour:minute
 * string, and the OK button hands the chosen time to the caller's listener. Both the cancel button
 * and a click on the background layout close the dialog without a result. The context must be an
 * Activity because the display size is read through it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;

public class TimePickerDialogHelper {

    public static void showTimePicker(final Context context, LayoutInflater inflater,
                                      final String time, final OnTimeSelectedListener callback) {

        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        View view = inflater.inflate(R.layout.dialog_time_picker, null);
        ((TimePicker) view.findViewById(R.id.time_picker)).setIs24HourView(true);

        // For "09:30" the parts are "09" and "30", giving hour 9 and minute 30. A string without a
        // colon, or with non-numbers, throws inside the try, so the picker keeps its own start
        // time after a toast.
        String[] hourAndMinute = time.split(":");
        try {
            Integer hour = Integer.parseInt(hourAndMinute[0]);
            Integer minute = Integer.parseInt(hourAndMinute[1]);
            ((TimePicker) view.findViewById(R.id.time_picker)).setCurrentHour(hour);
            ((TimePicker) view.findViewById(R.id.time_picker)).setCurrentMinute(minute);
        } catch (Exception e) {
            ToastUtils.show(context, R.string.dialog_time_picker_init_fail);
        }

        view.findViewById(R.id.ok).setOnClickListener(new TimePickerOkClickListener(view, context, callback, dialog));

        view.findViewById(R.id.cancel).setOnClickListener(new TimePickerCancelClickListener(dialog));

        // The background layout is made display-sized below, so a tap outside the picker's own
        // controls dismisses through this listener even though outside-touch cancel is off.
        view.findViewById(R.id.lay_time_picker).setOnClickListener(new TimePickerDismissClickListener(dialog));

        Window window = dialog.getWindow();
        // The cast fails for a context that is not an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        ((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumHeight(display.getHeight());
        ((LinearLayout) view.findViewById(R.id.lay_time_picker)).setMinimumWidth(display.getWidth());

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        window.setAttributes(lp);

        dialog.show();
    }

    /**
     * Receives the chosen time as formatted by the OK button.
     */
    public interface OnTimeSelectedListener {

        public void onTimeSelected(String time);

    }

}
