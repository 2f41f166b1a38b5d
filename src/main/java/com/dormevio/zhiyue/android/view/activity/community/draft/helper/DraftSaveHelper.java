/*
 * Saves a post draft only when ok is true. It builds a new PostDraft from the given draft's time,
 * targets, text, images and id, passing 0 as the fifth argument. It then stores that draft through
 * the app's DraftManager, shows a toast and runs a DraftSaveTask on the same manager. When ok is
 * false nothing is saved or shown.
 */
package com.dormevio.zhiyue.android.view.activity.community.draft.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

public class DraftSaveHelper {

	public static void saveDraft(boolean ok, Activity act, PostDraft draft,
			ZhiyueApplication app) {
		PostDraft newDraft = new PostDraft(draft.getPost_time(), draft.getTargets(), draft.getPostText(),
                draft.getImages(), 0, draft.getId());

		final DraftManager draftService = app.getDraftService();
		if (ok) {
			draftService.saveDraft(newDraft);

			ToastUtils.show(act, "\u8349\u7a3f\u5df2\u4fdd\u5b58");
			// Runs only after the draft has been handed to the manager, so the task sees the newly
			// saved draft.
			new DraftSaveTask(draftService)
                    .execute();
		}
	}

}
