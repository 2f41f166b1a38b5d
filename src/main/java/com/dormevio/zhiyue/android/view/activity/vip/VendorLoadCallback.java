/*
 * Listener for loaded vendor data on the login page. It hides the page spinner and sends a user
 * with no name to the user-info screen. A named user completes login and has the session saved
 * when a VIP manager exists.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

/**
 * 第三方handler
 */
class VendorLoadCallback implements ActionDispatcher.VendorListener {
   final VipLoginPage owner;

   VendorLoadCallback(VipLoginPage page) {
      owner = page;
   }

   @Override
   public void onVendorsLoaded(Vendors vendors) {
      owner.progressView.setVisibility(View.GONE);

      // A null user also takes the user-info route, so start receives null in that case.
      if (vendors.getUser() == null || StringUtils.isBlank(vendors.getUser().getName())) {
         VipCodeLoginRegestUserInfoActivity.start(owner.getActivity(), vendors.getUser(), owner.webLoginRequest);
      } else {
         owner.completeLogin();
         VipManager vipManager = owner.application.getVipManager();
         if (vipManager != null) {
            vipManager.saveSession(owner.getActivity());
         }
      }
   }
}
