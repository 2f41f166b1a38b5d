/*
 * Watches the verification-code field and keeps the verify button in step with it. The clickable
 * button shows only when the edited text passes isVerifyCode and the new phone number, with spaces
 * removed, passes isMobileNumber. Otherwise the unclickable copy shows instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class PhoneNumberTextWatcher implements TextWatcher {
    final VipForgetPasswordActivity activity;

    PhoneNumberTextWatcher(VipForgetPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the text after the edit matters, so the before and during hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String verifyCode = s.toString();
        // The code is checked first, so an invalid code disables the button without reading the
        // phone field.
        if (!StringUtils.isVerifyCode(verifyCode)) {
            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            return;
        }

        // Spaces are stripped before checking, so a number typed in spaced groups is checked as
        // one run of digits.
        final String phoneNumberStr = ViewUtils.removeSpaces(((EditText) activity
                .findViewById(R.id.phone_num_new)).getText().toString());

        if (!StringUtils.isMobileNumber(phoneNumberStr)) {
            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
        }
    }
}
