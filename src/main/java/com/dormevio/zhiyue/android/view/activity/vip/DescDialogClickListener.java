/*
 * Passes a dialog choice to VipDescEditActivity.handleChoice, index 0 as true and 1 as false, and
 * dismisses the dialog after either; any other index leaves it open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

class DescDialogClickListener implements DialogInterface.OnClickListener {
	private final VipDescEditActivity activity;

	DescDialogClickListener(VipDescEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.handleChoice(true);
			dialog.dismiss();
			break;
		case 1:
			activity.handleChoice(false);
			dialog.dismiss();
			break;
		}
	}
}
