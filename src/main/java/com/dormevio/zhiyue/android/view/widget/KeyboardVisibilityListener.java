/*
 * Infers on each global layout pass whether the soft keyboard is open. It tells the listener only
 * when that state flips, then stores the new state on the owner for the next comparison.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CommentInputView owner;
	final View rootView;
	final CommentInputView.KeyboardListener listener;

	KeyboardVisibilityListener(CommentInputView owner,
									   View rootView, CommentInputView.KeyboardListener listener) {
		this.owner = owner;
		this.rootView = rootView;
		this.listener = listener;
	}

	@Override
	public void onGlobalLayout() {
		final Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);

		int heightDiff = r.bottom - r.top;
		int rootHeight = rootView.getHeight();
		final int defaultKeyboardHeight = rootHeight - heightDiff;

		// The keyboard counts as open when the visible frame is under 80% of the root height. A
		// 1920-pixel root with a 1200-pixel frame gives 0.625, so it is open, and 720 is passed as
		// the keyboard height.
		boolean isOpen = heightDiff / (double) rootHeight < 0.8d;
		if (isOpen != owner.keyboardOpen)
			listener.onKeyboardChange(isOpen, defaultKeyboardHeight, heightDiff);

		owner.keyboardOpen = isOpen;
	}
}
