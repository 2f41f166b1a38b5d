/*
 * Page success callback that sets the hosting activity's result to RESULT_OK and then finishes it,
 * so the caller receives a positive result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

class FinishOnSuccessCallback implements VipLoginPage.PageSuccessCallback {
   final VipLoginPage owner;

   FinishOnSuccessCallback(VipLoginPage page) {
      owner = page;
   }

   @Override
   public void onSuccess() {
      owner.getActivity().setResult(Activity.RESULT_OK);
      owner.getActivity().finish();
   }
}
