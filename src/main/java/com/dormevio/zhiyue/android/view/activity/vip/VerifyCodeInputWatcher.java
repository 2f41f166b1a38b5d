/*
 * Watches the verification code field and shows the active verify button only when the code is
 * valid and the phone field holds a valid mobile number after removing spaces. In all other cases
 * the inactive button is shown. It mirrors the verify-button logic of the phone watcher but leaves
 * the send layouts untouched.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class VerifyCodeInputWatcher implements TextWatcher {
    final VipTougaoBindPhoneVerifyActivity activity;

    VerifyCodeInputWatcher(VipTougaoBindPhoneVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are checked here and in the phone watcher, so the button state is right
        // whichever field is edited last.
        if (StringUtils.isVerifyCode(s.toString())) {
            if (StringUtils.isMobileNumber(ViewUtils.removeSpaces(((EditText) this.activity.findViewById(R.id.phone_num_new)).getText().toString()))) {
                this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
                this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                return;
            }
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            return;
        }
        this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
    }
}
