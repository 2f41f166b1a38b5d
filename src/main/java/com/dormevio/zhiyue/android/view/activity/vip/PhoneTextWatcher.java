/*
 * Watcher on the register screen's phone box that toggles paired views, showing one of each pair
 * and setting its twin to GONE. After every edit the space-stripped phone decides which send-code
 * layout shows. The clickable submit button shows only when both the phone and the code box text
 * pass their checks; otherwise its unclickable twin shows.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class PhoneTextWatcher implements TextWatcher {
    final VipRegisterActivity activity;

    PhoneTextWatcher(VipRegisterActivity activity) {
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
        final String phone = ViewUtils.removeSpaces(s.toString());
        // Example: a phone that fails the mobile check leaves the unsend layout and the
        // unclickable button shown, whatever the code box holds.
        if (StringUtils.isMobileNumber(phone)) {
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.GONE);

            // The code box is read by its view id here, since this watcher only receives the phone
            // text.
            if (StringUtils.isVerifyCode(((EditText) activity
                    .findViewById(R.id.input_verify_code)).getText().toString())) {
                //点击登录按钮
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
            } else {
                activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
                activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
            }
        } else {
            activity.findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_verify_unsend).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
            activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
        }
    }
}
