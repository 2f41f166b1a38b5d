/*
 * Work and result handlers for a draft save task. doAction first uploads the draft images, then
 * updates the existing article when the draft has an item id, or posts a new one otherwise. In
 * both cases the collected image id text is appended to the body. onResult shows a post score
 * prompt on the top activity after a success.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import org.apache.http.HttpException;

class DraftPostCallback implements DraftSaveTask.ActionCallback {
	final TougaoActivity activity;
	final TougaoDraft draft;

	DraftPostCallback(TougaoActivity activity, TougaoDraft draft) {
		super();
		this.activity = activity;
		this.draft = draft;
	}

	@Override
	public ActionMessage doAction() throws HttpException, ApiException {
		ImageIdCollector idCollector = new ImageIdCollector();
		ActionMessage msg = idCollector.uploadImages(activity.zhiyueModel, draft.getImages());
		// A non-null message from the upload is returned as is, so no article call is made; only a
		// null message lets the article call go ahead.
		if (msg == null) {
			if (StringUtils.isNotBlank(draft.getItemId())) {
				// This path reads the name, address and phone from getContact(), so the draft must
				// carry a contact here.
				msg = activity.zhiyueModel.updateArticle(draft.getItemId(),
						draft.getTitle(), draft.getPostText()
								+ idCollector.imageIdsText, draft.getContact()
								.getName(), draft.getContact().getAddress(),
						draft.getContact().getPhone());
			} else {
				// A new post also passes the collector's imageId, loc, target, tag ids,
				// contactMode, entry and issue id; "0" and "" are fixed arguments.
				msg = activity.zhiyueModel.postArticle(draft.getPostText()
						+ idCollector.imageIdsText, idCollector.imageId, "0",
						draft.getTitle(), "", draft.getLoc(),
						draft.getTarget(), draft.getTagInfoId(),
						activity.contactMode, draft.getTagId(),
						draft.getEntry(), draft.getIssueId());
			}
		}
		return msg;
	}

	@Override
	public void onResult(boolean isSucceed, ActionMessage msg) {
		Activity act = ActivityStack.getInstance().top();
		// The prompt is skipped when the activity stack has no top activity or the save failed.
		if (act != null && isSucceed) {
			new ScoreRewardPrompt(act, ScoreRewardPrompt.ScoreRuleType.POST, null).show(null,
					null);
		}
	}

}
