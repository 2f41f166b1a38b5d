/*
 * Adds nothing to TitleTextWatcher: both constructors pass straight through, so every check and
 * colour choice belongs to the superclass.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.widget.TextView;

/**
 * Colours the header's post button once both title and content hold text.
 */
class ContentTextWatcher extends TitleTextWatcher {

    ContentTextWatcher(Activity activity, TextView titleText, TextView contentText, TextView button, int activeColor, int inactiveColor) {
        super(activity, titleText, contentText, button, activeColor, inactiveColor);
    }

    ContentTextWatcher(TougaoAutoSaveActivity activity) {
        super(activity);
    }
}
