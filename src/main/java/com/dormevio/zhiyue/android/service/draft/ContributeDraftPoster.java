/*
 * Posts a contribution draft by first uploading each of its images, then handing the joined image
 * ids, text and targets to ContributePoster, which either updates or creates the contribution.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;

public class ContributeDraftPoster implements DraftAction {

	ZhiyueModel zhiyueModel;
	/**
	 * Built on the model's cache directory, which is where compressed copies of images are written
	 * before upload.
	 */
	ImageDraftUploader imageUploader;
	ContributePoster contributePoster;

	@Override
	public Object execute(Draft draft) {
		return post(draft);
	}

	public ContributeDraftPoster(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.imageUploader = new ImageDraftUploader(
				zhiyueModel.getSystemManagers().getCacheDir().getAbsolutePath(), new ImageUploadFactory(zhiyueModel));
		this.contributePoster = new ContributePoster(zhiyueModel);
	}

	public ActionMessage post(Draft draft) {
		// Throws ClassCastException for a draft that is not a PostDraft.
		PostDraft postDraft = (PostDraft) draft;
		String images = "";
		if (postDraft.getImages() != null)
			for (ImageDraftImpl item : postDraft.getImages()) {
				// Uploads run one at a time. The first failure returns code 1 without posting, but
				// items uploaded before it keep their new remote ids, so a retry does not send
				// them again.
				ImageDraftUploader.UploadResult result = imageUploader.upload(item);
				ImagePostResult postResult = result.postResult;
				// A null postResult comes from an unrecognised uploader response and counts as a
				// failure, like a non-zero code. Each success appends the id plus a semicolon, so
				// ids a and b give "a;b;".
				if (postResult != null && postResult.getActionMessage().getCode() == 0)
					images += postResult.getActionMessage().getMessage() + ";";
				else
					return new ActionMessage(1, "图片上传失败");
			}

		// A null image list leaves images as the empty string.
		return contributePoster.submitContribute(postDraft.getId(), images, postDraft.getPostText(),
				postDraft.getTargets());
	}
}
