/*
 * After each edit of the phone text, sets the fragment's send-code and submit buttons to their
 * enabled or disabled views by visibility. A valid mobile number, with spaces removed, shows the
 * send button. It also shows the submit button if verifyCodeInput holds a valid code. Otherwise
 * both buttons show their disabled views. VerifyCodeTextWatcher updates the same submit pair from
 * the code field, so submit depends on both inputs.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class MobileTextWatcher implements TextWatcher {
    final UserRegisterFragment fragment;

    MobileTextWatcher(UserRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (StringUtils.isMobileNumber(ViewUtils.removeSpaces(s.toString()))) {
            //发送验证码按钮可点击
            fragment.sendCodeButton.setVisibility(View.VISIBLE);
            fragment.sendCodeButtonDisabled.setVisibility(View.GONE);
            // Checked again here because editing the number can complete or break the pair of
            // valid inputs.
            if (StringUtils.isVerifyCode(fragment.verifyCodeInput.getText().toString())) {
                //提交按钮可点击
                fragment.submitButton.setVisibility(View.VISIBLE);
                fragment.submitButtonDisabled.setVisibility(View.GONE);
            } else {
                //提交按钮不可点击
                fragment.submitButton.setVisibility(View.GONE);
                fragment.submitButtonDisabled.setVisibility(View.VISIBLE);
            }
        } else {
            //发送验证码按钮不可点击
            fragment.sendCodeButton.setVisibility(View.GONE);
            fragment.sendCodeButtonDisabled.setVisibility(View.VISIBLE);

			//提交按钮不可点击
            fragment.submitButton.setVisibility(View.GONE);
            fragment.submitButtonDisabled.setVisibility(View.VISIBLE);
        }
    }
}
