/*
 * Serializable set of article counters. Every counter except viewCount has a setter, and the
 * constructors fill them in a fixed argument order.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleStat implements Serializable {

	int viewCount;
	int commentCount;
	int agrees;
	int shareCount;
	int likeCount;
	int subscribe;

	public ArticleStat() {
	}

	/**
	 * The arguments come in a different order from the fields: new ArticleStat(10, 3, 2, 5, 1)
	 * gives 10 views, 3 likes, 2 shares, 5 comments, subscribe 1 and agrees 0.
	 */
	public ArticleStat(int viewCount, int likeCount, int shareCount, int commentCount, int subscribe) {
		this.viewCount = viewCount;
		this.likeCount = likeCount;
		this.shareCount = shareCount;
		this.commentCount = commentCount;
		this.subscribe = subscribe;
	}

	public ArticleStat(int viewCount, int likeCount, int shareCount, int commentCount, int subscribe,
			int agrees) {
		// Delegates first, so agrees is the only field this overload adds.
		this(viewCount, likeCount, shareCount, commentCount, subscribe);
		this.agrees = agrees;
	}

	public int getViewCount() {
		return viewCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getAgrees() {
		return agrees;
	}

	public void setAgrees(int agrees) {
		this.agrees = agrees;
	}

	public int getShareCount() {
		return shareCount;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(int subscribe) {
		this.subscribe = subscribe;
	}
}
