/*
 * Mutable serializable comment record in which every value has a getter and a setter, so callers
 * can build one field by field or edit a parsed one.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ArticleCommentMeta implements Serializable {

	String text;
	String weiboId;
	String provider;
	/**
	 * This is the only numeric field and stays 0 until it is set or parsed.
	 */
	long createAt;
	String weiboName;
	String id;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public long getCreateAt() {
		return createAt;
	}

	public void setCreateAt(long createAt) {
		this.createAt = createAt;
	}

	public String getWeiboName() {
		return weiboName;
	}

	public void setWeiboName(String weiboName) {
		this.weiboName = weiboName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
