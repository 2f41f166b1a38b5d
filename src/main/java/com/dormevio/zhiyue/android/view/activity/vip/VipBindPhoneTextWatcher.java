/*
 * Reacts to edits of the new phone number on VipBindPhoneActivity and drives two pairs of views. A
 * number that passes the mobile check after spaces are removed shows the send-code layout instead
 * of the unsent one. The submit button is then clickable only if the input_verify_code field also
 * holds a valid code. An invalid number hides the send layout and always shows the unclickable
 * submit button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class VipBindPhoneTextWatcher implements TextWatcher {
    final VipBindPhoneActivity activity;

    VipBindPhoneTextWatcher(VipBindPhoneActivity vipBindPhoneActivity) {
        this.activity = vipBindPhoneActivity;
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
            this.activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);
            // The code field is read again here, so a code entered before the number became valid
            // still enables the submit button once the number is corrected.
            if (StringUtils.isVerifyCode(((EditText) this.activity.findViewById(R.id.input_verify_code)).getText().toString())) {
                this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
            } else {
                this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
                this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            }
        } else {
            this.activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            this.activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        }
    }
}
