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

		owner.inputView.inputEdit.setEnabled(true);
		owner.inputView.inputEdit.setFocusable(true);
		owner.inputView.inputEdit.setFocusableInTouchMode(true);
		owner.inputView.inputEdit.findFocus();
		owner.inputView.inputEdit.requestFocus();
		// While loginPending is set, ensureLoggedIn is not called.
		if (owner.loginPending || !owner.ensureLoggedIn()) {
			return false;
		}
		if (ActionDispatcher.isUserRestricted(owner.zhiyueModel.getUser(), owner.activity)) {
			return false;
		}
		// Every path returns false, so the EditText still gets the touch and its default handling.
		return false;
	}
}
