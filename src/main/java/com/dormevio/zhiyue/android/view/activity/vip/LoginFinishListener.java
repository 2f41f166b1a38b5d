/*
 * Default login callback: on success it sets the host activity's result to RESULT_OK and finishes
 * that activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

class LoginFinishListener implements VipLoginFragment.LoginCallback {
    final VipLoginFragment activity;

    LoginFinishListener(VipLoginFragment vipLoginFragment) {
        activity = vipLoginFragment;
    }

    @Override
    public void onSuccess() {
        activity.getActivity().setResult(Activity.RESULT_OK);
        activity.getActivity().finish();
    }
}
