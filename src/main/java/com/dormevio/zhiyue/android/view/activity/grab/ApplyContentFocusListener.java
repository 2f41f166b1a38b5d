/*
 * Clears the content field's hint while it has focus and puts the grab content hint string back
 * when focus leaves, whatever text the field holds.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class ApplyContentFocusListener implements View.OnFocusChangeListener {
	final ApplyGrabActivity activity;

	ApplyContentFocusListener(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.contentEdit.setHint("");
		} else {
			activity.contentEdit.setHint(R.string.grab_content_hint);
		}
	}
}
