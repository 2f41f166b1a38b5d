/*
 * Radio-group listener for the inform screen that reacts to a checked reason by clearing focus
 * from activity.descInput.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.widget.RadioGroup;

/**
 * Choosing a reason takes focus off the description input, which hides the keyboard.
 */
class InformOptionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final InformActivity activity;

    InformOptionCheckedListener(InformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when the check is cleared, so clearing the choice leaves focus
        // where it is.
        if (checkedId != -1 && activity.descInput.hasFocus()) {
            activity.descInput.clearFocus();
        }
    }
}
