/*
 * Pairs a ClipMeta with a next string as a serializable value and names three fixed clip ids as
 * constants; the full constructor sets both fields, while the empty one leaves them null for the
 * setters.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;

/**
 * @see #USER_FEEDS_CLIP_ID
 * @see #MY_LIKED_CLIP_ID
 * @see #CUTT_USER_DATA_CLIP_ID
 */
public class Clip implements Serializable {

	/**
	 * 用户的文章 clipId
	 */
	public static final String USER_FEEDS_CLIP_ID = "user_feeds_clip_id";

	/**
	 * 用户喜欢的文章
	 */
	public static final  String MY_LIKED_CLIP_ID = "my_liked_clip_id";

	/**
	 * 用户资料
	 */
	public static final  String CUTT_USER_DATA_CLIP_ID = "cutt_user_data_clip_id";

	ClipMeta meta;

	String next;

	public Clip() {
	}

	public Clip(ClipMeta meta, String next) {
		super();
		this.meta = meta;
		this.next = next;
	}

	public void setMeta(ClipMeta meta) {
		this.meta = meta;
	}

	public ClipMeta getMeta() {
		return meta;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getNext() {
		return next;
	}

}
