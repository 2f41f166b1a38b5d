/*
 * Login success listener for the code login page. It clears the phone box, then reads the user
 * from the application model: a missing user or a blank name opens the user-info screen; otherwise
 * the page completes login.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

class VipCodeLoginCallback implements VipLoginPresenter.LoginSuccessListener {
   final VipLoginPage owner;

   VipCodeLoginCallback(VipLoginPage page) {
      owner = page;
   }

   @Override
   public void onSuccess() {
      /******* 清空旧数据 *******/
      owner.phoneInput.setText("");

      /******* 登录成功，跳转对应页面 *******/
      ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
      if (model.getUser() == null || StringUtils.isBlank(model.getUser().getName())) {
         VipCodeLoginRegestUserInfoActivity.start(owner.getActivity(), model.getUser(), owner.webLoginRequest);
      } else {
         owner.completeLogin();
      }
   }
}
