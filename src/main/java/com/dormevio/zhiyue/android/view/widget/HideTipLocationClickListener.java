/*
 * Dismisses the location prompt and saves the current time as the location-tip time. It then opens
 * the system location source settings screen from the widget's activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class HideTipLocationClickListener implements View.OnClickListener {

    final UserHeaderWidget widget;

    HideTipLocationClickListener(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        // The prompt is hidden and the time stored before the settings screen is launched.
        widget.locationPromptLayout.setVisibility(View.GONE);
        widget.userSettings.setLocationTipTime(String.valueOf(System.currentTimeMillis()));
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        widget.activity.startActivity(intent);
    }
}
