/*
 * Receives the vendor info fetched by LinkActionHandler.loadVendorsAndLogin. With a complete
 * profile it finishes login and saves the VIP session; otherwise it opens profile editing, whose
 * result returns through handleActivityResult.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipEditUserInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipManager;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

final class VendorInfoCallback implements ActionDispatcher.VendorListener {
    final Activity activity;
    final ZhiyueApplication app;

    VendorInfoCallback(Activity activity, ZhiyueApplication app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onVendorsLoaded(Vendors vendors) {
        // A missing user or a blank gender counts as incomplete. Request code 2 makes the editor's
        // OK result finish login in handleActivityResult.
        if (vendors.getUser() == null || StringUtils.isBlank(vendors.getUser().getGender())) {
            VipEditUserInfoActivity.startWithUser(activity, vendors.getUser(), 2);
        } else {
            LinkActionHandler.onLoginSucceeded(app, activity);

            VipManager vipManager = app.getVipManager();
            // The session is saved only after onLoginSucceeded has run, and is skipped when the
            // app has no VipManager.
            if (null != vipManager) {
                vipManager.saveSession(activity);
            }
        }
    }
}
