/*
 * Receives the vendor data fetched by startVendorLogin and either finishes login or asks for
 * profile details.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

class VendorFetchCallback implements ActionDispatcher.VendorListener {
    final VipLoginFragment activity;

    VendorFetchCallback(VipLoginFragment vipLoginFragment) {
        activity = vipLoginFragment;
    }

    @Override
    public void onVendorsLoaded(Vendors vendors) {
        activity.progressBar.setVisibility(View.GONE);

        // A user with a non-blank name completes login and then saves the session if a VipManager
        // exists; otherwise the profile screen opens, and its result is handled under
        // requestCodeUserInfo.
        if (vendors.getUser() != null && !StringUtils.isBlank(vendors.getUser().getName())) {
            activity.onLoginSuccess();
            VipManager vM = activity.app.getVipManager();
            if (vM != null) {
                vM.saveSession(activity.getActivity());
            }
        } else {
            VipCodeLoginRegestUserInfoActivity.start(activity.getActivity(), vendors.getUser(), activity.requestCodeUserInfo);
        }
    }
}
