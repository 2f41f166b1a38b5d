/*
 * Handles the reply to the bind-phone action started from VipBindPhoneActivity, using that
 * activity's verifyParams, step buttons and app model. On failure it makes the current step button
 * clickable again and shows a message. On success it updates the user, returns PHONE_NUM and
 * VERIFY_CODE as a RESULT_OK intent, then calls cleanup, setFinished and finishBind, in that
 * order.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

class BindPhoneCallback implements ActionRequestHelper.ActionCallback {
    final VipBindPhoneActivity activity;

    BindPhoneCallback(VipBindPhoneActivity vipBindPhoneActivity) {
        this.activity = vipBindPhoneActivity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // Any exception, null result or nonzero code counts as a failure; the server message is
        // shown unless it is blank, in which case the generic unknown-error text is used.
        if (e != null || result == null || result.getCode() != 0) {
            String errorMessage = (result != null && StringUtils.isNotBlank(result.getMessage())) ? result.getMessage() : this.activity.getString(R.string.error_unknown);
            ((Button) this.activity.findViewById(this.activity.stepButtonIds[this.activity.stepIndex >= 0 ? this.activity.stepIndex : 0])).setClickable(true);
            this.activity.showMessage(errorMessage);
        } else {
            // reloadUser runs before getUser, and the phone is written onto whatever user that
            // returns; with no user the bind still finishes.
            this.activity.app.getModel().reloadUser();
            User user = this.activity.app.getModel().getUserManager().getUser();
            if (user != null) {
                user.setPhone(this.activity.verifyParams.get("PHONE_NUM"));
            }
            Intent intent = new Intent();
            intent.putExtra("PHONE_NUM", this.activity.verifyParams.get("PHONE_NUM"));
            intent.putExtra("VERIFY_CODE", this.activity.verifyParams.get("VERIFY_CODE"));
            this.activity.getActivity().setResult(Activity.RESULT_OK, intent);
            this.activity.cleanup();
            this.activity.setFinished(true);
            this.activity.finishBind();
        }
    }

    @Override
    public void onStartupResult(Exception e, AppStartup result) {
    }
}
