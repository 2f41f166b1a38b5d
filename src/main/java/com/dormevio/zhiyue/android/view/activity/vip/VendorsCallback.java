/*
 * Receives the loaded Vendors object for the bind-phone verify activity through the VendorListener
 * interface.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.VendorListener;

class VendorsCallback implements VendorListener {
    final VipSnsLoginBindPhoneVerifyActivity activity;

    VendorsCallback(VipSnsLoginBindPhoneVerifyActivity vipSnsLoginBindPhoneVerifyActivity) {
        this.activity = vipSnsLoginBindPhoneVerifyActivity;
    }

    @Override
    public void onVendorsLoaded(Vendors vendors) {
        // vendors and its user must both be non-null, or this call throws NullPointerException.
        vendors.getUser().getId();
    }
}
