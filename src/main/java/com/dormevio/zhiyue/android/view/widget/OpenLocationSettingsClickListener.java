/*
 * Opens the system location source settings screen by starting an ACTION_LOCATION_SOURCE_SETTINGS
 * intent from the widget's activity. Unlike the hide-tip listeners, it neither hides the prompt
 * nor stores a tip time.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenLocationSettingsClickListener implements View.OnClickListener {

    final UserHeaderWidget widget;

    OpenLocationSettingsClickListener(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        widget.activity.startActivity(intent);
    }
}
