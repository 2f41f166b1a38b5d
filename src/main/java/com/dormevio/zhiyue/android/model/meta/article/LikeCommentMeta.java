/*
 * Read-only serializable reply that carries an integer code and a message text.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class LikeCommentMeta implements Serializable {

	String message;
	int code;

	public String getMessage() {
		return message;
	}

	public int getCode() {
		return code;
	}
}
