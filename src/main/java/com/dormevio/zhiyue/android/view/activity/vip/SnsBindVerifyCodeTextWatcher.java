/*
 * Watches the code field on the SNS bind verify screen. The active verify button shows only when
 * the code passes isVerifyCode and the phone field, with spaces removed, passes isValidPhone;
 * otherwise the unclickable button shows. Unlike the phone watcher, it never touches the send or
 * unsend layouts.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;

class SnsBindVerifyCodeTextWatcher implements TextWatcher {
	final VipSnsLoginBindPhoneVerifyActivity activity;

	SnsBindVerifyCodeTextWatcher(VipSnsLoginBindPhoneVerifyActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	public void onTextChanged(CharSequence s, int start, int count,
							  int after) {
	}

	public void afterTextChanged(Editable s) {
		// An invalid code skips the phone check, so the phone field is read only once the code
		// passes.
		if (StringUtils.isVerifyCode(s.toString())) {
			if (StringUtils.isValidPhone(ViewUtils.removeSpaces(((EditText) activity
					.findViewById(R.id.phone_num_new)).getText()
					.toString()))) {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.GONE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.VISIBLE);
			} else {
				activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
			}
		} else {
			activity.findViewById(R.id.btn_phone_verify_unclickable).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_phone_verify).setVisibility(View.GONE);
		}
	}
}
