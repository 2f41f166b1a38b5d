/*
 * Runs after a phone login succeeds and picks the next step from the user stored in the model.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;

class LoginUserCheckListener implements PhoneLoginPresenter.OnLoginSuccessListener {
    final VipLoginFragment activity;

    LoginUserCheckListener(VipLoginFragment vipLoginFragment) {
        activity = vipLoginFragment;
    }

    @Override
    public void onSuccess() {
        User user = activity.app.getModel().getUser();
        // A present user with a blank name is sent to the profile screen under
        // requestCodeUserInfo, and the fragment's onActivityResult completes login when that
        // screen returns RESULT_OK.
        if (user != null && StringUtils.isBlank(user.getName())) {
            // 用户信息为空，需要填写
            VipCodeLoginRegestUserInfoActivity.start(activity.getActivity(), user, activity.requestCodeUserInfo);
        } else {
            activity.onLoginSuccess();
        }
    }
}
