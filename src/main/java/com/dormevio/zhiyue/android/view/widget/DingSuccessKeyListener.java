/*
 * Key listener that closes the dialog on Back and reports the key as consumed; every other key
 * returns false, so the dialog's default key handling still applies.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DingSuccessKeyListener implements DialogInterface.OnKeyListener {
	final DingSuccessDialogFragment fragment;
	final Dialog dialog;

	DingSuccessKeyListener(DingSuccessDialogFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		boolean hasConsumed = false;

		// Matching only ACTION_DOWN makes one Back press dismiss once, instead of on both its down
		// and its up event.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			hasConsumed = true;
			dialog.dismiss();
		}

		return hasConsumed;
	}
}
