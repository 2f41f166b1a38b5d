package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleStat implements Serializable {

	int commentCount;
	int agrees;
	int shareCount;
	int likeCount;
	String subscribe;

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

	public String getSubscribe() {
		return subscribe;
	}
}
