/*
 * Read-only reply of a numeric code, a message and a JiaoYouLikeCountDataBean payload, exposed
 * only through getters.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

public class JiaoYouLikeCountBean implements Serializable {

	int code;
	JiaoYouLikeCountDataBean data;
	String message;

	public int getCode() {
		return code;
	}

	public JiaoYouLikeCountDataBean getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
