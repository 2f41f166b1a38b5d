/*
 * Watches the red-packet amount input and mirrors it into the amount label with a ¥ prefix. It
 * enables the send button only for values above 0 and at most 200. It also trims the input to two
 * decimal places.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RedPacketAmountWatcher implements TextWatcher {
	final RedPacketCreateActivity activity;

	RedPacketAmountWatcher(RedPacketCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (TextUtils.isEmpty(editable)) {
			activity.amountText.setText("¥0.00");
		} else {
			String string = editable.toString();
			int index = string.indexOf(".");
			// 第一个不能是小数点
			if (index == 0) {
				// With a leading dot the method returns before parsing, so the label and the
				// button state stay as they were.
				return;
			}
			float input = Float.parseFloat(string);
			if (input > 200.0F) {
				activity.sendButton.setEnabled(false);
			} else if (input == 0) {
				activity.sendButton.setEnabled(false);
			} else {
				activity.sendButton.setEnabled(true);
			}
			// 小数点后最多两位数
			if (index != -1 && string.length() - index - 1 > 2) {
				// Example: in "12.345" the dot is at index 2 with three digits after it, so
				// delete(5, 6) drops the last digit and gives "12.34". The edit re-runs this
				// watcher on the shorter text, which then updates the label.
				editable.delete(index + 3, index + 4);
			}
			activity.amountText.setText("¥" + editable.toString());
		}
	}
}
