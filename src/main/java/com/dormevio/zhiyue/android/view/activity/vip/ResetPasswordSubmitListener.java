/*
 * Validates the nickname and password typed on the bind-phone password screen. When both pass, it
 * makes the submit button unclickable and calls submitBind. The checks run in a fixed order: blank
 * nickname, special characters, length under two, then blank password. The first failure writes
 * its message into the hint view, shows the hint and records an invalid-input tracking event. Each
 * branch ends with its own trace exit call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.AuthKeyType;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResetPasswordSubmitListener implements OnClickListener {
    final VipSnsLoginBindPhonePasswordActivity activity;

    ResetPasswordSubmitListener(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.INVISIBLE);
        // Both values are taken from the views with toString alone, so the checks and submitBind
        // see the text exactly as the user typed it.
        String pwd = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.input_reset_password)).getText().toString();
        String nickname = ((AutoHideSoftInputEditView) this.activity.findViewById(R.id.et_vslbpp_nickname)).getText().toString();
        // The nickname is checked before the password, so an empty form reports the nickname error
        // first.
        if (StringUtils.isBlank(nickname)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不能为空");
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            // Every invalid-input branch tracks the same SETPASSWD event with an empty second
            // argument, so the event does not record which check failed.
            EventTracker.track(ActionSource.build(AuthKeyType.SETPASSWD, "", ActionSource.CODE_INPUT_INVALID));
            NBSEventTraceEngine.onClickEventExit();
        } else if (StringUtils.hasSpecialChars(nickname)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不可含有特殊字符");
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            EventTracker.track(ActionSource.build(AuthKeyType.SETPASSWD, "", ActionSource.CODE_INPUT_INVALID));
            NBSEventTraceEngine.onClickEventExit();
        } else if (nickname.length() < 2) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText("昵称不能少于两个字符");
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            EventTracker.track(ActionSource.build(AuthKeyType.SETPASSWD, "", ActionSource.CODE_INPUT_INVALID));
            NBSEventTraceEngine.onClickEventExit();
        } else if (StringUtils.isBlank(pwd)) {
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setText(R.string.error_password_null);
            ((TextView) this.activity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);
            EventTracker.track(ActionSource.build(AuthKeyType.SETPASSWD, "", ActionSource.CODE_INPUT_INVALID));
            NBSEventTraceEngine.onClickEventExit();
        } else {
            // The button is disabled here to block repeat submits; SnsBindPasswordCallback enables it
            // again on failure.
            this.activity.submitButton.setClickable(false);
            this.activity.submitBind(nickname, pwd);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
