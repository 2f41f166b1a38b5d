/*
 * Toggles whether the password field on the bind-phone password screen shows its text. It swaps
 * the toggle icon and the input type, then flips the activity's passwordVisible flag.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswordVisibilityClickListener implements OnClickListener {
    final VipSnsLoginBindPhonePasswordActivity activity;

    PasswordVisibilityClickListener(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The branch is chosen by the flag before it is flipped: while the text is visible, it is
        // masked again and the invisible icon is shown.
        if (this.activity.passwordVisible) {
            this.activity.passwordToggle.setImageResource(R.drawable.icon_pw_invisible);
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.activity.passwordToggle.setImageResource(R.drawable.icon_pw_visible);
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Flipped after the input type changes, so the flag matches the field's current mode.
        this.activity.passwordVisible = !this.activity.passwordVisible;
        // Puts the cursor after the last character once the input type has changed, e.g. at index
        // 6 for a six-character password.
        this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
        NBSEventTraceEngine.onClickEventExit();
    }
}
