/*
 * Handles a two-item dialog on VipDescEditActivity: item 0 copies the stored draft into the desc
 * field, and item 1 clears the draft by saving an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

class DescClearDialogListener implements DialogInterface.OnClickListener {
	private final VipDescEditActivity activity;

	DescClearDialogListener(VipDescEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			((AutoHideSoftInputEditView) activity.findViewById(R.id.desc)).setText(activity.getDraft());
			break;
		case 1:
			activity.saveDraft("");
			break;
		}
		// The dialog is dismissed for every index, including ones that neither case matches.
		dialog.dismiss();
	}
}
