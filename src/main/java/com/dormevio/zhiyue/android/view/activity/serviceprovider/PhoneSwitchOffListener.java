/*
 * Keeps two radio buttons exclusive. Whenever the watched button changes, newRadio takes the
 * opposite state. Checking the watched button also disables the phone, code and send-code inputs
 * and hides otherLayout.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class PhoneSwitchOffListener implements OnCheckedChangeListener {
    private final ServiceProductEditChangePhoneActivity activity;

    PhoneSwitchOffListener(ServiceProductEditChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.newRadio.setChecked(!isChecked);
        // Unchecking only flips newRadio; the inputs are not re-enabled here.
        if (isChecked) {
            activity.phoneEdit.setEnabled(false);
            activity.verifyCodeEdit.setEnabled(false);
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setSelected(false);
            activity.otherLayout.setVisibility(View.GONE);
        }
    }
}
