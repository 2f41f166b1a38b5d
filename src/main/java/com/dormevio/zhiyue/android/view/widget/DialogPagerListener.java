/*
 * Turns image pager events into image dialog behaviour: a tap on any image closes the dialog, a
 * tap on the contact text runs the optional action, and page state changes are ignored.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;

final class DialogPagerListener implements ImagePager.ImagePagerListener {

	final Dialog dialog;
	final com.dormevio.zhiyue.android.view.widget.ImageDialog.DialogAction action;

	DialogPagerListener(Dialog dialog, com.dormevio.zhiyue.android.view.widget.ImageDialog.DialogAction action) {
		super();
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public void onPageStateChanged(int state, int position) {
	}

	@Override
	public void onImageClick(int position) {
		dialog.dismiss();
	}

	@Override
	public void onContactClick() {
		// The action may be null; ImageDialog then passes no contact text, so the contact view
		// stays hidden and this is not reached from a tap.
		if (action != null)
			action.onClick();
	}

}
