/*
 * Option callback for a map-screen dialog: any option change opens the system Settings screen, and
 * a checked option first records a no-remind mark for the given user.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.CuttDialog.OnOptionSelectedListener;

class SettingsDialogCallback implements OnOptionSelectedListener {
    private final ServiceProductEditAddrMapActivity activity;
    private final String userId;

    SettingsDialogCallback(ServiceProductEditAddrMapActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onCheckChanged(View v, boolean checked) {
        // Settings opens whether or not the box is checked; only the no-remind mark depends on it.
        if (checked)
            ZhiyueApplication.getInstance().getUserSettings().markNoRemind(userId);
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
