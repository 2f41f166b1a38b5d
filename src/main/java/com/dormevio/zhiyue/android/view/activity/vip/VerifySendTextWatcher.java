/*
 * Watches the phone number field. A valid mobile number, with spaces removed, shows the send-code
 * layout, and the verify button becomes clickable only if the code field also passes isVerifyCode.
 * Together with the watcher on the code field, this keeps the button correct whichever field was
 * edited last.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class VerifySendTextWatcher implements TextWatcher {
    final VipForgetPasswordActivity activity;

    VerifySendTextWatcher(VipForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String phoneNumStr = ViewUtils.removeSpaces(s.toString());
        // An invalid number hides the send layout and disables verify at once, without checking
        // the code, so a valid code on its own never enables the button.
        if (!StringUtils.isMobileNumber(phoneNumStr)) {
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);

            // The code field is read here because this watcher sees only phone edits. For example,
            // a valid number with a code that fails isVerifyCode shows the send layout but keeps
            // verify disabled.
            final String phoneVerifyCode = ((EditText) activity.findViewById(R.id.input_verify_code))
                    .getText().toString();
            if (StringUtils.isVerifyCode(phoneVerifyCode)) {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            }
        }
    }
}
