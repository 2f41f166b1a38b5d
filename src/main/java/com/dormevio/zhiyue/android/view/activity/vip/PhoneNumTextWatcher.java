/*
 * Keeps the change-phone screen's controls in step with what is typed in the phone field. After
 * each edit it shows either the send-code or the unsent layout, and either the active or the
 * unclickable verify button.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class PhoneNumTextWatcher implements TextWatcher {
    final VipChangeBindPhoneActivity activity;

    PhoneNumTextWatcher(final VipChangeBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback does work; the other two TextWatcher methods are empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Visibility is toggled between paired views: one shown, the other hidden (GONE).
        if (StringUtils.isValidPhone(ViewUtils.removeSpaces(s.toString()))) {
            // A valid number (after removing spaces) swaps the unsent layout for the send-code
            // layout.
            this.activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);
            // The active verify button appears only when the number is valid and the code field
            // also passes isVerifyCode. For example, a valid number with an empty code field keeps
            // the unclickable button showing.
            if (StringUtils.isVerifyCode(((EditText) this.activity.findViewById(R.id.input_verify_code)).getText().toString())) {
                this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
                return;
            }
            this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            return;
        }
        // An invalid number resets both pairs to their inactive views, without looking at the code
        // field.
        this.activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
        this.activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
        this.activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
    }
}
