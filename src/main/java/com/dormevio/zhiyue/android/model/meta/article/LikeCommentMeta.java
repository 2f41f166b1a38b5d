package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class LikeCommentMeta implements Serializable {

	String message;
	String code;

	public String getMessage() {
		return message;
	}

	public String getCode() {
		return code;
	}
}
