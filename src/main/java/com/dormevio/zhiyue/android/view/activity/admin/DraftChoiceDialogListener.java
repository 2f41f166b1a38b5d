/*
 * Handles the leave-editor dialog. Choice 0 saves the given draft asynchronously and closes the
 * activity. Choice 1 records a discard event and closes without saving. The dialog is dismissed
 * afterwards, and any other index only dismisses it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;

class DraftChoiceDialogListener implements DialogInterface.OnClickListener {

	final TougaoActivity activity;
	final DraftManager draftService;
	final Draft draft;
	
	DraftChoiceDialogListener(TougaoActivity activity, DraftManager draftService, Draft draft) {
		super();
		this.activity = activity;
		this.draftService = draftService;
		this.draft = draft;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:

			activity.saveDraftAsync(draftService, draft);
			activity.finishDirectly();
			break;
		case 1:

			String target = "";
			// The target stays empty when activity.draft is null. The
			// target falls back to the issue id when no target is set.
			if (activity.draft != null
					&& StringUtils
							.isNotBlank(activity.draft.getTarget()))
				target = activity.draft.getTarget();
			else if (activity.draft != null)
				target = activity.draft.getIssueId();

			// The entry falls back to an empty string when activity.draft is null.
			String m = activity.draft != null ? activity.draft
					.getEntry() : "";

			// The discard record takes the content length (0 when contentEdit is null), the entry
			// and the target.
			new CallAction(activity.zhiyueApplication).recordDiscard(activity.contentEdit != null ? activity.contentEdit
					.getText().length() : 0, m, target);

			activity.finishDirectly();
			break;
		}
		dialog.dismiss();
	}

}
