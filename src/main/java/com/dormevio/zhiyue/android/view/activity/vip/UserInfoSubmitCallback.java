/*
 * Action callback for the user info submit on the register screen; onBegin shows the spinner and
 * handle is left empty. onStartupResult first makes the step button at the stored index clickable
 * again and hides the spinner, whatever the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

class UserInfoSubmitCallback implements ActionRequestHelper.ActionCallback {
   final int buttonIndex;
   final VipRegisterActivity activity;

   UserInfoSubmitCallback(VipRegisterActivity activity, int index) {
      this.activity = activity;
      this.buttonIndex = index;
   }

   @Override
   public void onBegin() {
      activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
   }

   @Override
   public void handle(Exception e, ActionMessage data) {
   }

   @Override
   public void onStartupResult(Exception e, AppStartup result) {
      Button button = (Button) activity.findViewById(activity.stepButtonIds[buttonIndex]);
      button.setClickable(true);
      activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
      if (e == null) {
         // A result code of 0 refreshes the VIP controller (when present) and the app data. It
         // then opens the edit-user-info screen for result with request code 1 instead of
         // finishing.
         if (result != null && result.getResult() == 0) {
            //注册成功
            if (null != activity.app.getVipController()) {
               activity.app.getVipController().refresh();
            }
            activity.app.refreshData();
            VipEditUserInfoActivity.startForResult(activity.getActivity(), 1);
            return;
         }
      }
      // Failures show the server message when it is not blank, else the unknown error text.
      String error = "";
      if (result != null && StringUtils.isNotBlank(result.getMessage())) {
         error = result.getMessage();
      } else {
         error = activity.getString(R.string.error_unknown);
      }
      activity.noticeText(error);
   }

}
