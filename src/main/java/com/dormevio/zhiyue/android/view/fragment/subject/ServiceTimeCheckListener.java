/*
 * Keeps the work-day choice exclusive. When the watched button becomes checked, the other two time
 * radios are unchecked and the fragment resets its time layout with workTimeHole. Unchecking does
 * nothing.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.widget.CompoundButton;

class ServiceTimeCheckListener implements CompoundButton.OnCheckedChangeListener{
    final ServiceProductEditFragment editFragment;
    ServiceTimeCheckListener(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            editFragment.unworkTimeRadio.setChecked(false);
            editFragment.bothTimeRadio.setChecked(false);
            editFragment.resetTimeLayout(editFragment.workTimeHole);
        }
    }
}
