/*
 * Watches a text field on VerifyCodeLoginActivity and switches between the clickable verify button
 * and its unclickable twin, so exactly one of the two is visible. The clickable one shows only
 * when the edited text passes the verify-code check and the phone_num_new field, with spaces
 * removed, passes the mobile-number check. Any other state shows the unclickable one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class VerifyCodeLoginPhoneWatcher implements TextWatcher {
    final VerifyCodeLoginActivity activity;

    VerifyCodeLoginPhoneWatcher(VerifyCodeLoginActivity verifyCodeLoginActivity) {
        this.activity = verifyCodeLoginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!StringUtils.isVerifyCode(s.toString())) {
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        } else if (StringUtils.isMobileNumber(ViewUtils.removeSpaces(((EditText) this.activity.findViewById(R.id.phone_num_new)).getText().toString()))) {
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
        } else {
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        }
    }
}
