/*
 * Saves the current time in milliseconds as the skip time in the widget's user settings and hides
 * the whole location layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class SkipTimeClickListener implements View.OnClickListener {

    final UserHeaderWidget widget;

    SkipTimeClickListener(UserHeaderWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.userSettings.setSkipTime(System.currentTimeMillis());
        widget.locationLayout.setVisibility(View.GONE);
    }
}
