/*
 * Checks the verify-code field after each edit and switches between two buttons: btn_phone_verify
 * appears only when the code passes isVerifyCode and the new phone passes isValidPhone, and
 * btn_phone_verify_unclickable appears otherwise. Every path sets both views, so exactly one of
 * the pair is visible.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class ChangeBindVerifyCodeTextWatcher implements TextWatcher {
    /**
     * Mirror of the phone watcher for the code field; must apply the same validity rule.
     */
    final VipChangeBindPhoneActivity activity;

    ChangeBindVerifyCodeTextWatcher(final VipChangeBindPhoneActivity activity) {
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
        // Submit needs both a valid code and a valid spaceless phone.
        if (StringUtils.isVerifyCode(s.toString())) {
            // The phone is read from phone_num_new on each code edit with its spaces removed, so
            // text typed as 123 456 is checked as 123456.
            if (StringUtils.isValidPhone(ViewUtils.removeSpaces(((EditText) this.activity.findViewById(R.id.phone_num_new)).getText().toString()))) {
                this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
                return;
            }
            // A valid code with an invalid phone still shows the inactive button.
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            return;
        }
        // An invalid code always shows the inactive button.
        this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
        this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
    }
}
