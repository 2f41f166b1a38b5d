/*
 * Performs the network part of publishing a help post. It gathers image ids and URLs, either from
 * a finished video upload or by uploading the draft's images, and derives a video type code. It
 * then calls postArticle with the text and with the location, address, tag and clip held on
 * HelpTougaoActivity. onPostFinished then deletes or marks the draft, may open a city picker,
 * finishes a preceding tag selector, shows a toast and sets RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.order.DraftUploadTask;
import com.dormevio.zhiyue.android.view.widget.CityPickerDialogHelper;

import org.apache.http.HttpException;

class TougaoPostTask implements DraftUploadTask.Task {
	final HelpTougaoActivity activity;
	final TougaoDraft draft;
	/**
	 * When true, imageUrl and imageId are used as given; when false, they are ignored and the
	 * draft's images are uploaded instead.
	 */
	final boolean fromVideo;
	final String imageUrl;
	final String imageId;

	TougaoPostTask(HelpTougaoActivity activity, TougaoDraft draft, boolean fromVideo, String imageUrl, String imageId) {

		this.activity = activity;
		this.draft    = draft;

		this.fromVideo = fromVideo;
		this.imageUrl  = imageUrl;
		this.imageId   = imageId;
	}

	@Override
	public ActionMessage submit() throws HttpException, ApiException {
		String content = draft.getPostText();

		String imgId;
		String imgUrl;

		if (fromVideo) {
			imgUrl = this.imageUrl;
			imgId  = this.imageId;
		} else {
			ImageIdCollector imageIds = new ImageIdCollector();
			ActionMessage message = imageIds.uploadImages(
					activity.zhiyueModel, draft.getImages());
			// A non-null message from the image upload is returned as this task's result in place
			// of the post reply, and postArticle is not called.
			if (message != null) {
				return message;
			}

			// The URL text is later appended to the post text, so the first argument of
			// postArticle carries both the text and the images.
			imgUrl = imageIds.imageIdsText;
			imgId  = imageIds.imageId;
		}

		// Stays empty unless posting from video. In that case the first image's PEEK type gives
		// "1", TAKE gives "2", and any other type leaves "".
		String vType = "";
		if (fromVideo) {
			// When posting from video, the draft must hold at least one image, since get(0) is
			// read without a size check.
			ImageDraftImpl draftImpl = draft.getImages().get(0);
			if (draftImpl.getVideoType() == ImageDraftImpl.VIDEO_TYPE.PEEK) {
				vType = "1";
			} else if (draftImpl.getVideoType() == ImageDraftImpl.VIDEO_TYPE.TAKE){
				vType = "2";
			}
		}

		return activity.zhiyueModel.postArticle(
				content + imgUrl, imgId, "", draft.getTitle(), "", activity.latLng,
				activity.clipId, draft.hasContact() ? 1 : 0, activity.tagId, draft.getEntry(),
				activity.address, activity.lastRequestCode, vType);
	}
	@Override
	public void onPostFinished(boolean succeeded, ActionMessage result) {
		if (succeeded) {
			activity.draftDb.deleteDraft(activity.clipId);

			// The picker opens only when lastRequestCode is still -1 and the model reports
			// isCity(). It is shown over the current top activity for the posted item's id.
			if (activity.lastRequestCode == -1) {
				if (activity.zhiyueModel.isCity()) {
					Activity act = ActivityStack.getInstance().top();
					CityPickerDialogHelper helper = new CityPickerDialogHelper();
					helper.showCityPicker(act, draft.getItemId()).show();
				}
			}

			// A HelpTagSelectorActivity directly below this screen is finished, so going back
			// skips it.
			Activity act = ActivityStack.getInstance().peekPrevious();
			if (act instanceof HelpTagSelectorActivity) {
				act.finish();
			}
			ToastUtils.show(activity, "发布成功");

			activity.setResult(Activity.RESULT_OK);

			activity.tickCount();
		} else {
			// On failure the draft is kept and marked with state 3. An error is shown only when
			// the result carries a non-blank message.
			activity.draftDb.updateState(3, activity.clipId);

			if (result != null && StringUtils.isNotBlank(result.getMessage())) {
				activity.showError(result.getMessage());
			}
		}
	}
}
