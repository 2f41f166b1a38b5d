package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.BirthdayPicker;

/**
 * Saves a picked birth month on the server.
 */
class BirthPickerCallback implements BirthdayPicker.DatePickedListener {
    final VipInfoActivityV2 activity;

    BirthPickerCallback(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(int year, int month) {
        // The month is not zero-padded: year 1990, month 3 gives "1990-3".
        String birth = year + "-" + month;
        BirthUpdateTask bdTask = new BirthUpdateTask(this, birth);
        bdTask.setCallback(new BirthUpdateCallback(this));
        bdTask.execute();
    }
}
