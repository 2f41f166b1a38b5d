/*
 * Waits for a video upload to finish, then starts the post upload for the activity's draft in
 * video mode, passing the uploaded image URL and id. Progress and failure reports are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.service.draft.VideoUploader;

class TougaoUploadListener implements VideoUploader.VideoUploadCallback {
	final HelpTougaoActivity activity;

	TougaoUploadListener(HelpTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String path, double precent) {

	}

	@Override
	public void onVideoReady(String imgUrl, String imgId) {

		activity.uploadDraft(activity.draft, true, imgUrl, imgId);
	}

	@Override
	public void fail(String fakeId) {

	}
}
