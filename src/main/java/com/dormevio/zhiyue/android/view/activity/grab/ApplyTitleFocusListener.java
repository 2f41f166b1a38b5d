/*
 * Clears the title field's hint while it has focus and restores the grab title hint string when
 * focus leaves.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class ApplyTitleFocusListener implements View.OnFocusChangeListener {
	final ApplyGrabActivity activity;

	ApplyTitleFocusListener(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.titleEdit.setHint("");
		} else {
			activity.titleEdit.setHint(R.string.grab_title_hint);
		}
	}
}
