/*
 * Recomputes the fee on every change of the watched amount field by calling the activity's
 * calculateFee. The before and on-change hooks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the fee whenever the amount field changes.
 */
class GrabTextWatcher implements TextWatcher {
	final ApplyGrabActivity activity;

	GrabTextWatcher(ApplyGrabActivity activity) {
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
		// Runs after every edit, including one that clears the field.
		activity.calculateFee();
	}
}
