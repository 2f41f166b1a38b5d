/*
 * Refreshes the highlight of the filter items each time the dialog is shown. The previously
 * selected item gets the normal background and the current one gets the active background.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class FilterShowListener implements DialogInterface.OnShowListener {

	final CommunityFilterController controller;
	
	FilterShowListener(CommunityFilterController controller) {
		this.controller = controller;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		View child = controller.filterDialog.getFilterChild(controller.previousFilterIndex);
		child.findViewById(R.id.btn_item).setBackgroundResource(R.drawable.btn_comment_filter_dialog);

		// This runs after the reset, so when the previous and current indices are equal the item
		// still ends up highlighted.
		child = controller.filterDialog.getFilterChild(controller.currentFilterIndex);
		child.findViewById(R.id.btn_item).setBackgroundResource(R.drawable.btn_comment_filter_dialog_active);
	}
	
}
