/*
 * When its radio turns on, it unchecks the work-time and both-times radios and resets the time
 * layout to the unwork-time group, so the three radios act as one choice.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.CompoundButton;

class ServiceProductEditFirstCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ServiceProductEditFragment fragment;

    ServiceProductEditFirstCheckListener(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecking does nothing; only turning on triggers the reset.
        if (checked) {
            fragment.workTimeRadio.setChecked(false);
            fragment.bothTimeRadio.setChecked(false);
            fragment.resetTimeLayout(fragment.unworkTimeHole);
        }
    }
}
