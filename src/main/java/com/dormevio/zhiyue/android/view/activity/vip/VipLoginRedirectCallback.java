/*
 * On success, starts the default login screen for a result under loginRequestCode, then finishes
 * the current activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class VipLoginRedirectCallback implements VipProfileFragment.VipSuccessCallback {
    final VipProfileFragment owner;

    VipLoginRedirectCallback(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onSuccess() {
        VipLoginActivity.startForResultDefault(owner.getActivity(), owner.loginRequestCode);
        owner.getActivity().finish();
    }
}
