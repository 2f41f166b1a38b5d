/*
 * Plays the arrow animation matching the filter dialog's state once the dialog is dismissed.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.DialogInterface;

class FilterDismissListener implements DialogInterface.OnDismissListener {

	final CommunityFilterController controller;

	FilterDismissListener(CommunityFilterController controller) {
		this.controller = controller;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// After dismissal isShowing reports false, so this plays the close animation.
		controller.animateArrow(controller.filterDialog.isShowing());
	}

}
