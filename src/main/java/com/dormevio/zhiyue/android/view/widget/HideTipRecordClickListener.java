/*
 * Hides the location prompt and saves System.currentTimeMillis as a string through
 * setLocationTipTime, the same two steps HideTipClickListener performs.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class HideTipRecordClickListener implements View.OnClickListener {

    final UserHeaderWidget widget;

    HideTipRecordClickListener(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.locationPromptLayout.setVisibility(View.GONE);
        widget.userSettings.setLocationTipTime(String.valueOf(System.currentTimeMillis()));
    }
}
