/*
 * Base for comment view binders, holding the context, model and audio AdapterCallback that they
 * share. Subclasses build a row in createCommentView, and the helpers here bind its voice part and
 * its avatar clicks. Each voice helper first builds a CommentItemHolder, which fills the row's
 * text or voice field from the comment. It goes on to the voice player only for a type 1 comment
 * on SDK 12 or higher.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;

public abstract class BaseCommentBinder {
	// 原始数据
	final ZhiyueModel zhiyueModel;

	protected final Context context;

	final AdapterCallback mediaLoader;

	public BaseCommentBinder(Context context, ZhiyueModel zhiyueModel,
			AdapterCallback mediaLoader) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
		this.mediaLoader = mediaLoader;
	}

	public abstract View createCommentView(View contentView,
			ArticleComment comment, int maxLines);

	
	protected void bindVoiceComment(View convertView, ArticleComment comment,
			int maxLines) {
		CommentItemHolder itemHolder = new CommentItemHolder(convertView, comment,
				maxLines);
		int systemVerison = SystemManagers.getSdkVersion();

		/* 评论数据显示 */
		if (comment.getType() == 1
				&& systemVerison >= 12) {/* 评论是语音 */
			// The CommentItemHolder constructor has just set voiceHolder in this case, so
			// getVoiceHolder does not return null here. The player is bound to the comment id with
			// the shared mediaLoader.
			itemHolder.getVoiceHolder().getHolder().bind(this.context, mediaLoader, null, comment.getId(), false);
		} 
	}

	
	protected void setUserClick(ImageView userIcon, String userId, String fromid, String process) {
		userIcon.setOnClickListener(new UserClickListener(this,userId, fromid, process));
	}

	/**
	 * Opens the user's profile, with the avatar and name already known, when the avatar is tapped.
	 */
	protected void bindAvatarClick(ImageView avatarView, String userId, String avatar, String userName) {
		// The avatar and the name go into the listener's sourceName and sourceType slots.
		setUserClick(avatarView, userId, avatar, userName);
	}
	
	
	protected void bindVoice(View contentView, ArticleComment comment) {
		CommentItemHolder itemHolder = new CommentItemHolder(contentView, comment, -1);
		int systemVerison = SystemManagers.getSdkVersion();

		/* 评论数据显示 */
		if (comment.getType() == 1
				&& systemVerison >= 12) {/* 评论是语音 */
			// Unlike bindVoiceComment, this only refreshes the player state and does not bind it
			// again.
			itemHolder.getVoiceHolder().getHolder().refreshState();
		} 
	}
}
