/*
 * Watches the verification code field on the register screen and, after each edit, swaps between
 * the active and greyed verify buttons. The active button shows only when the code passes
 * isVerifyCode and the phone field, with spaces removed, passes isMobileNumber; every other case
 * shows the unclickable one. Both buttons are set on every path, so exactly one of them is
 * visible.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * Mirror of PhoneTextWatcher for the code field; both must agree so the button shows only when
 * both inputs are valid.
 */
class RegisterVerifyCodeTextWatcher implements TextWatcher {
    final VipRegisterActivity activity;

    RegisterVerifyCodeTextWatcher(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole field is checked on every edit, not just the changed part.
        String verify = s.toString();
        //如果已输入验证码
        if (StringUtils.isVerifyCode(verify)) {
            // The phone is read from the field with spaces removed, like the phone watcher does.
            String phone = ViewUtils.removeSpaces(((EditText) activity
                    .findViewById(R.id.phone_num_new)).getText().toString());
            // Uses isMobileNumber, while the SNS bind watchers use isValidPhone; these are
            // separate checks.
            if (StringUtils.isMobileNumber(phone)) {
                //点击登录按钮
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
            } else {
                //不点击登录按钮
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            }
        } else {
            // An invalid code greys the button without reading the phone field.
            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        }
    }
}
