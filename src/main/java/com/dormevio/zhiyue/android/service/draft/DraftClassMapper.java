/*
 * Maps each draft type to the concrete draft class used to store it, returning null for any type
 * not listed in the switch.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

public class DraftClassMapper {
	public static Class getDraftClass(DraftType type) {
		Class clazz = null;
		// Switching on a null type throws NullPointerException before any case is checked.
		switch (type) {
		case post:
			clazz = PostDraft.class;
			break;
		case audio_comment:
			clazz = AudioCommentDraft.class;
			break;
		case text_comment:
			clazz = TextCommentDraft.class;
			break;
		case text_image_comment:
			clazz = TextImageCommentDraft.class;
			break;
		case article_post:
			clazz = ArticlePostDraft.class;
			break;
		case article:
			clazz=ArticleDraft.class;
			break;
		case tougao:
			clazz=TougaoDraft.class;
			break;
		// A type without its own case leaves clazz null, so the caller receives null.
		default:
		}
		return clazz;
	}
}
