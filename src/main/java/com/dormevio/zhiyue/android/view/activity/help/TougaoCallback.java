/*
 * Reacts to the outcome of a draft upload for HelpTougaoActivity. It keeps the local draft table
 * in step with the result and shows the upload notification for the cancelled, succeeded or failed
 * state.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.order.DraftUploadTask;

class TougaoCallback implements DraftUploadTask.Callback {
	final HelpTougaoActivity activity;
	final TougaoDraft draft;

	TougaoCallback(HelpTougaoActivity activity, TougaoDraft draft) {
		this.activity = activity;
		this.draft = draft;
	}

	@Override
	public void onCancel() {
		// The draft row is updated or deleted only when the activity reports the draft as saved.
		if (activity.isDraftSaved())
			activity.draftDb.updateState(1, activity.clipId);
		// The notification under this tag and id is cleared before the cancel notice is shown.
		activity.notificationManager.cancel("10001", 10001);
		activity.showUploadNotification(draft, 1, null);
	}

	@Override
	public void onPostSucceeded(ActionMessage result) {

		if (activity.isDraftSaved())
			activity.draftDb.deleteDraft(activity.clipId);

		// result is dereferenced without a null check, so the upload task always supplies a
		// message.
		activity.showUploadNotification(draft, 2, result.getExtra());
	}

	@Override
	public void onPostFailed(ActionMessage result) {

		// The activity handles the failure result first, and only then is the failure notice
		// shown.
		activity.onPublishResult(result);

		activity.showUploadNotification(draft, 3, null);
	}
}
