/*
 * Success callback that forwards straight to the login page's auth success handling.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class VipRefreshCallback implements SuccessCallbackHolder.SuccessCallback {
   final VipLoginPage owner;

   VipRefreshCallback(VipLoginPage page) {
      owner = page;
   }

   @Override
   public void onSuccess() {
      owner.onAuthSuccess();
   }
}
