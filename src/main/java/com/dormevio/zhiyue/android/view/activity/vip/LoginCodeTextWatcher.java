/*
 * Treats the edited text as the phone number on VerifyCodeLoginActivity. After each edit, it
 * switches pairs of enabled and disabled views by visibility and looks each view up by id every
 * time. A valid mobile number shows the send-code layout. The submit button shows only when the
 * verify-code field also holds a valid code. An invalid number shows the disabled view of both
 * pairs.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class LoginCodeTextWatcher implements TextWatcher {
    final VerifyCodeLoginActivity activity;

    LoginCodeTextWatcher(VerifyCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each enabled and disabled pair is switched together, so exactly one view of the pair is
        // visible after any edit.
        if (StringUtils.isMobileNumber(ViewUtils.removeSpaces(editable.toString()))) {
            //发送验证码按钮可点击
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);
            // The code field is read again here because the submit state depends on both fields;
            // the cast assumes input_verify_code is an EditText.
            EditText verifyText = (EditText) activity.findViewById(R.id.input_verify_code);
            if (StringUtils.isVerifyCode(verifyText.getText().toString())) {
                //提交按钮可点击
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
            } else {
                //提交按钮不可点击
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            }
        } else {
            //发送验证码按钮不可点击
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);

            //提交按钮不可点击
            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        }
    }
}
