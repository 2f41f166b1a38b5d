/*
 * Receives the cancel event of the chooser shown by SelectImageAction and does nothing with it,
 * keeping only a reference to that action.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.DialogInterface;

class ChooserCancelListener implements
		DialogInterface.OnCancelListener {
	final SelectImageAction selectImageAction;

	ChooserCancelListener(SelectImageAction action) {
		this.selectImageAction = action;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
