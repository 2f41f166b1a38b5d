/*
 * Trims an edited number so that at most two digits follow the first decimal point; text without a
 * point is left as it is.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the red packet amount of a GrabEditText to at most two decimal places.
 */
class GrabTextWatcher implements TextWatcher {
	final GrabEditText grabEditText;

	GrabTextWatcher(GrabEditText grabEditText) {
		this.grabEditText = grabEditText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int point = s.toString().indexOf('.');
		// For "12.345" the point is at index 2 and 6 - 2 - 1 = 3 digits follow, so everything from
		// index 5 is deleted, leaving "12.34". That delete calls afterTextChanged again, and the
		// second pass finds two digits and stops.
		if (point >= 0 && s.length() - point - 1 > 2) {
			s.delete(point + 3, s.length());
		}
	}
}
