/*
 * Submits a text-only comment draft through ZhiyueModel.commentArticle and returns the model's
 * ActionMessage.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

/**
 * 提交文字评论草稿到服务器
 *
 */
public class TextCommentDraftPoster implements DraftAction {

	private final ZhiyueModel zhiyueModel;

	public TextCommentDraftPoster(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	@Override
	public Object execute(Draft draft) {
		return post(draft);
	}

	public ActionMessage post(Draft draft) {
		// Throws ClassCastException for any other draft type.
		TextCommentDraft draftImpl = (TextCommentDraft) draft;

		try {
			// The empty string sits where TextImageCommentDraftPoster passes its image id text,
			// and the draft's share flag is forwarded.
			ActionMessage result = zhiyueModel.commentArticle(draftImpl.getArticleId(), draftImpl.getArticleItemId(),
					draftImpl.getCommentId(), draftImpl.getPostText(), draftImpl.isShare(), "",
					draftImpl.getCommentType(), draftImpl.getAreaId());

			return result;
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (ApiException ex) {
			ex.printStackTrace();
		}

		// Unlike the article posters, an HttpException or ApiException yields null rather than a
		// coded ActionMessage, so callers must handle a null result.
		return null;
	}

}
