package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Toggles whether the password is shown as plain text or masked.
 */
@NBSInstrumented
class PasswordVisibilityClickListener implements OnClickListener {
    final VipSnsLoginBindPhonePasswordActivity activity;

    PasswordVisibilityClickListener(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 129: hidden password text, 145: visible password text
        if (this.activity.passwordVisible) {
            this.activity.passwordToggle.setImageResource(R.drawable.icon_pw_invisible);
            // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 + 128); 145 is
            // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (1 + 144).
            this.activity.passwordInput.setInputType(129);
        } else {
            this.activity.passwordToggle.setImageResource(R.drawable.icon_pw_visible);
            this.activity.passwordInput.setInputType(145);
        }
        this.activity.passwordVisible = !this.activity.passwordVisible;
        // Changing the input type moves the cursor, so it is placed back at the end of the text.
        this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
        NBSEventTraceEngine.onClickEventExit();
    }
}
