package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.BirthdayPicker;

/**
 * Saves a picked birthday (month and day) on the server.
 */
class BirthPickerCallback implements BirthdayPicker.DateSelectedListener {
    final VipInfoActivityV2 activity;

    BirthPickerCallback(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int month, int day) {
        // Neither part is zero-padded: month 3, day 7 gives "3-7".
        String birth = month + "-" + day;
        BirthUpdateTask bdTask = new BirthUpdateTask(this, birth);
        bdTask.setCallback(new BirthUpdateCallback(this));
        bdTask.execute();
    }
}
