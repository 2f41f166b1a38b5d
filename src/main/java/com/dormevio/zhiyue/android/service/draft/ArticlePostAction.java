/*
 * Turns an article-post draft into a contribution confirmation through the model. Local image
 * paths are appended to the post text as tagged lines, and the model's reply is returned, or null
 * when the request fails.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

import org.apache.http.HttpException;

public class ArticlePostAction implements DraftAction {
	ZhiyueModel zhiyueModel;

	@Override
	public Object execute(Draft draft) {
		return postArticle(draft);
	}

	public ArticlePostAction(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public ActionMessage postArticle(Draft dt) {
		// The cast means only ArticlePostDraft instances may be passed; any other Draft throws
		// ClassCastException here.
		ArticlePostDraft draft = (ArticlePostDraft) dt;
		try {
			List<ImageDraftImpl> images = draft.getImages();
			String img_str = "";
			if (images != null) {
				for (ImageDraftImpl image : images) {
					// Each image adds one line, so images at paths a and b add
					// "[image=a]\n[image=b]\n". A null list adds nothing.
					img_str += "[image=" + image.getPath() + "]\n";
				}
			}
			return zhiyueModel.confirmContrib(draft.getContribId(), draft.getClipId(), draft.getTitle(), draft.getPostText() + img_str,draft.getNote(), draft.getTagId());
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		// HTTP and API failures are only printed, so the caller sees null instead of an exception.
		return null;
	}

}
