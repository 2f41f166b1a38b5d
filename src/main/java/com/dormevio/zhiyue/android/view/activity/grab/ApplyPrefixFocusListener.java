/*
 * Empties the prefix field's hint while the field is focused and restores the grab prefix hint
 * string when focus is lost.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class ApplyPrefixFocusListener implements View.OnFocusChangeListener {
	final ApplyGrabActivity activity;

	ApplyPrefixFocusListener(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.prefixEdit.setHint("");
		} else {
			activity.prefixEdit.setHint(R.string.grab_prefix_hint);
		}
	}
}
