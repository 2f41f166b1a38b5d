/*
 * Base for comment drafts. It stores the article, the article item, the comment id, and whether
 * the comment targets an article or a shop. Comment drafts report no image preview.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

public abstract class CommentDraft extends Draft {
	/**
	 * The type codes are "1" for an article and "2" for a shop.
	 */
	public static String COMMENT_TYPE_ARTICLE = "1";

	public static String COMMENT_TYPE_SHOP = "2";
	private String articleId;
	private String commentId;
	private String articleItemId;

	/**
	 * Starts as the article code unless the seven-argument constructor or the setter changes it.
	 */
	private String commentType = COMMENT_TYPE_ARTICLE;

	public CommentDraft() {
	}

	public CommentDraft(long post_time, String articleId, String articleItemId,
			String commentId, String postText, int uploadStat) {
		super(post_time, postText, uploadStat);
		this.articleId = articleId;
		this.commentId = commentId;
		this.articleItemId = articleItemId;

	}

	public CommentDraft(long post_time, String articleId, String articleItemId,
			String commentId, String postText, int uploadStat, String commentType) {
		// Delegates to the six-argument constructor, then replaces the default type.
		this(post_time, articleId, articleItemId, commentId, postText,
				uploadStat);
		this.commentType = commentType;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	@Override
	public ImageResult imageResult() {
		return null;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getArticleItemId() {
		return articleItemId;
	}

	public void setArticleItemId(String articleItemId) {
		this.articleItemId = articleItemId;
	}

}
