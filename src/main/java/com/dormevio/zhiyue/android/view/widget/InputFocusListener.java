/*
 * Hides every panel of the owning comment input whenever the view gains or loses focus.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
	final CommentInputView owner;

	InputFocusListener(CommentInputView owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.hideAllPanels();
	}
}
