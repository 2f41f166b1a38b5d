/*
 * Called when a social-account authorization succeeds; it fetches vendor data through the
 * fragment's startVendorLogin.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class VendorLoginListener implements SuccessCallbackHolder.SuccessCallback {
    final VipLoginFragment activity;

    VendorLoginListener(VipLoginFragment vipLoginFragment) {
        activity = vipLoginFragment;
    }

    @Override
    public void onSuccess() {
        activity.startVendorLogin();
    }
}
