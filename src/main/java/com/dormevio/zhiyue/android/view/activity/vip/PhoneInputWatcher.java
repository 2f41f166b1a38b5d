package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class PhoneInputWatcher implements TextWatcher {
    final VipTougaoBindPhoneVerifyActivity activity;

    PhoneInputWatcher(VipTougaoBindPhoneVerifyActivity activity) {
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
        if (StringUtils.isMobileNumber(ViewUtils.removeSpaces(s.toString()))) {
            this.activity.findViewById(R.id.lay_verify_send).setVisibility(0);
            this.activity.findViewById(R.id.lay_verify_unsend).setVisibility(8);
            if (StringUtils.isVerifyCode(((EditText) this.activity.findViewById(R.id.input_verify_code)).getText().toString())) {
                this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(8);
                this.activity.findViewById(R.id.btn_phone_verify).setVisibility(0);
                return;
            }
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(0);
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(8);
            return;
        }
        this.activity.findViewById(R.id.lay_verify_send).setVisibility(8);
        this.activity.findViewById(R.id.lay_verify_unsend).setVisibility(0);
        this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(0);
        this.activity.findViewById(R.id.btn_phone_verify).setVisibility(8);
    }
}
