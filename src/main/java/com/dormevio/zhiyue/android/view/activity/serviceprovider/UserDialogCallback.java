/*
 * Option callback for a map-screen dialog that records a no-remind mark for the given user when
 * the option is checked and does nothing when it is unchecked.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.CuttDialog.OnOptionSelectedListener;

class UserDialogCallback implements OnOptionSelectedListener {
    private final ServiceProductEditAddrMapActivity activity;
    private final String userId;

    UserDialogCallback(ServiceProductEditAddrMapActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onCheckChanged(View v, boolean checked) {
        // Unlike the settings callback, it starts no other screen.
        if (checked)
            ZhiyueApplication.getInstance().getUserSettings().markNoRemind(userId);
    }
}
