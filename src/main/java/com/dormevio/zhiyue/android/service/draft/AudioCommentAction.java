/*
 * Uploads an audio comment draft through the model and returns the created comment, or null after
 * logging an HTTP or API failure.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;

import org.apache.http.HttpException;

public class AudioCommentAction implements DraftAction {
	private final ZhiyueModel zhiyueModel;

	@Override
	public Object execute(Draft draft) {
		return uploadAudioComment(draft);
	}

	public AudioCommentAction(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public ArticleComment uploadAudioComment(Draft dt) {
		// The cast means only AudioCommentDraft instances may be passed; any other Draft throws
		// ClassCastException.
		AudioCommentDraft draft = (AudioCommentDraft) dt;
		try {
			// The audio file, comment type, duration, article and comment ids, text and area id
			// are all taken unchanged from the draft.
			return zhiyueModel.uploadAudio(draft.getAudioFile(),
					draft.getCommentType(), draft.getDuration(),
					draft.getArticleId(), draft.getCommentId(),
					draft.getPostText(), draft.getAreaId());
		} catch (HttpException e) {
			Logger.e("AudioCommentActionImpl", "上传audio出错", e);
		} catch (ApiException e) {
			Logger.e("AudioCommentActionImpl", "上传audio出错", e);
		}
		// Reached only after a logged failure, so null means no comment was produced.
		return null;
	}
}
