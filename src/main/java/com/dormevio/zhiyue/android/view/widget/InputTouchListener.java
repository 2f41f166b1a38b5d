/*
 * On any touch of the input, closes all panels and makes the edit text enabled, focusable and
 * focused, then runs the login and restriction checks.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

class InputTouchListener implements View.OnTouchListener {
	final CommentInputView owner;

	InputTouchListener(CommentInputView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.hideAllPanels();

		owner.inputView.editText.setEnabled(true);
		owner.inputView.editText.setFocusable(true);
		owner.inputView.editText.setFocusableInTouchMode(true);
		owner.inputView.editText.findFocus();
		owner.inputView.editText.requestFocus();
		if (owner.loginPending || !owner.ensureLoggedIn()) {
			return false;
		}
		if (ActionDispatcher.isUserRestricted(owner.zhiyueModel.getUser(), owner.activity)) {
			return false;
		}
		// Every path returns false, so this listener never consumes the touch and the edit text
		// still receives normal touch handling.
		return false;
	}
}
