/*
 * Mirror of the off listener. Whenever the watched button changes, oldRadio takes the opposite
 * state. Checking the watched button also enables the phone, code and send-code inputs, marks the
 * send button selected and shows otherLayout.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class PhoneSwitchOnListener implements OnCheckedChangeListener {
    private final ServiceProductEditChangePhoneActivity activity;

    PhoneSwitchOnListener(ServiceProductEditChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.oldRadio.setChecked(!isChecked);
        // Unchecking only flips oldRadio; nothing is disabled here.
        if (isChecked) {
            activity.phoneEdit.setEnabled(true);
            activity.verifyCodeEdit.setEnabled(true);
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setSelected(true);
            activity.otherLayout.setVisibility(View.VISIBLE);
        }
    }
}
