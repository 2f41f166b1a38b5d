/*
 * Dismisses the location prompt and saves the current time in milliseconds, as a string, as the
 * location-tip time in the widget's user settings.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class HideTipClickListener implements View.OnClickListener {

    final UserHeaderWidget widget;

    HideTipClickListener(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.locationPromptLayout.setVisibility(View.GONE);
        widget.userSettings.setLocationTipTime(String.valueOf(System.currentTimeMillis()));
    }
}
