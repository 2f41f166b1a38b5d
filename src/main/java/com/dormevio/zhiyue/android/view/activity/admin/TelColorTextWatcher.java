/*
 * Inherits all behaviour from TitleTextWatcher, with the name view passed as its title and the
 * phone view as its content, so both are checked after each edit.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.widget.TextView;

/**
 * Colours the header's save button once both name and phone hold text.
 */
class TelColorTextWatcher extends TitleTextWatcher {

    TelColorTextWatcher(TougaoContactEditActivity activity, TextView nameText, TextView telText, TextView button, int activeColor, int inactiveColor) {
        super(activity, nameText, telText, button, activeColor, inactiveColor);
    }
}
