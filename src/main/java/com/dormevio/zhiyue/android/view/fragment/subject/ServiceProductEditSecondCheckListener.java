/*
 * When its radio turns on, it unchecks the work-time and unwork-time radios and resets the time
 * layout to the both-times group.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.CompoundButton;

class ServiceProductEditSecondCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ServiceProductEditFragment fragment;

    ServiceProductEditSecondCheckListener(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Nothing happens on uncheck, so clearing this radio from code has no side effect here.
        if (checked) {
            fragment.workTimeRadio.setChecked(false);
            fragment.unworkTimeRadio.setChecked(false);
            fragment.resetTimeLayout(fragment.bothTimeHole);
        }
    }
}
