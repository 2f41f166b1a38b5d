/*
 * Posts a second-hand listing draft. Its images are uploaded in order, their ids are appended to
 * the text as image markers, and the first id becomes the main image. That main image goes with
 * the other draft fields to ArticlePoster.postSecondHandFull. Uploading stops at the first
 * failure, which is returned without posting anything.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;

import java.util.List;

public class SecondHandDraftPoster implements DraftAction {

	ZhiyueModel zhiyueModel;
	ImageDraftUploader imageUploader;
	ArticlePoster articlePoster;

	@Override
	public Object execute(Draft draft) {
		return post(draft);
	}

	public SecondHandDraftPoster(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.imageUploader = new ImageDraftUploader(
				zhiyueModel.getSystemManagers().getCacheDir().getAbsolutePath(), new ImageUploadFactory(zhiyueModel));
		this.articlePoster = new ArticlePoster(zhiyueModel);
	}

	public ActionMessage post(Draft draft) {
		// Throws ClassCastException for any other draft type.
		SecondHandTougaoDraft article = (SecondHandTougaoDraft) draft;

		String mainId = null;
		String imageText = "";

		List<ImageDraftImpl> images = article.getImages();
		if (images != null) {
			for (ImageDraftImpl item : images) {
				// Items with a null path are skipped entirely and add neither a marker nor a main
				// id.
				if (item.getPath() != null) {
					ImageDraftUploader.UploadResult result = imageUploader.upload(item);
					ImagePostResult postResult = result.postResult;
					// A null postResult, which the uploader leaves for an unrecognised response,
					// is reported as code 1; a non-zero code is returned unchanged.
					if (postResult == null)
						return new ActionMessage(1, "图片上传失败");
					if (postResult.getActionMessage().getCode() != 0)
						return result.postResult.getActionMessage();

					// For ids a then b the text gains "[image=a]\n[image=b]\n" and mainId stays a.
					imageText += "[image=" + postResult.getActionMessage().getMessage() + "]\n";
					mainId = (mainId == null) ? postResult.getActionMessage().getMessage() : mainId;
				}
			}
		}

		String content = article.getPostText();
		// allowPhone is 1 only when a contact exists and its name is non-blank.
		boolean allowPhone = article.getContact() != null
				&& StringUtils.isNotBlank(article.getContact().getName());
		// postType is fixed at "0" and summary is empty. mainId is null when no image was
		// uploaded, and tradeType is turned into a string by concatenation.
		return articlePoster.postSecondHandFull(content + imageText, mainId, "0", article.getTitle(), "",
				article.getLoc(), article.getTarget(), allowPhone ? 1 : 0, article.getTagId(), article.getEntry(),
				article.getIssueId(), article.getTypeId(), article.getTradeType() + "",
				article.getSalePrice(), article.getOldPrice(), article.getQualityLevel());
	}

}
