/*
 * Posts a comment with images. ImageIdCollector first uploads the draft's images and gathers their
 * ids, and only then is the comment sent with that id text through ZhiyueModel.commentArticle.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

/**
 * 提交图文评论草稿到服务器
 *
 */
public class TextImageCommentDraftPoster implements DraftAction {

	private final ZhiyueModel zhiyueModel;

	public TextImageCommentDraftPoster(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	@Override
	public Object execute(Draft draft) {
		return post(draft);
	}

	public ActionMessage post(Draft draft) {
		// Throws ClassCastException for any other draft type.
		TextImageCommentDraft draftImpl = (TextImageCommentDraft) draft;

		try {
			ImageIdCollector collector = new ImageIdCollector();
			ActionMessage failure = collector.uploadImagesSemicolonSeparated(zhiyueModel, draftImpl.getImages());
			// A non-null return is the upload failure, and the comment is then not posted at all.
			if (failure != null) {
				return failure;
			}

			// imageIdsText is read only after the collector call has succeeded. share is always
			// false here, unlike in the text-only poster.
			ActionMessage result = zhiyueModel.commentArticle(draftImpl.getArticleId(), draftImpl.getArticleItemId(),
					draftImpl.getCommentId(), draftImpl.getPostText(), false, collector.imageIdsText,
					draftImpl.getCommentType(), draftImpl.getAreaId());

			return result;
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (ApiException ex) {
			ex.printStackTrace();
		}

		// Either caught exception ends in null rather than a coded message.
		return null;
	}

}
