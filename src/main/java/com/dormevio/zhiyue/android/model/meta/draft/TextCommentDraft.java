/*
 * A text comment draft that adds a share flag to the comment fields. Its type, name and tag label
 * mark it as a text comment.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * 文字评论
 */
public class TextCommentDraft extends CommentDraft {
	boolean share;

	public TextCommentDraft() {
	}

	public TextCommentDraft(long post_time, String articleId,
			String articleItemId, String commentId, String postText,
			boolean share, int uploadStat) {
		// With no comment type given, the parent keeps its default article comment type.
		super(post_time, articleId, articleItemId, commentId, postText, uploadStat);
		this.share = share;
	}

	public TextCommentDraft(long post_time, String articleId,
			String articleItemId, String commentId, String postText,
			boolean share, int uploadStat,String commentType) {
		// Passes commentType through, so a shop comment can be stored with the shop code.
		super(post_time, articleId, articleItemId, commentId, postText, uploadStat,commentType);
		this.share = share;
	}

	public boolean isShare() {
		return share;
	}

	public void setShare(boolean share) {
		this.share = share;
	}

	@Override
	public String name() {
		return "文字评论上传";
	}

	@Override
	public String clipTagName() {
		return "评论";
	}

	@Override
	public DraftType type() {
		return DraftType.text_comment;
	}

}
