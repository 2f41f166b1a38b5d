/*
 * Read-only reply of a numeric code, a message text and an ArticleBvo payload, exposed only
 * through getters.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;

public class GrabActionMessage implements Serializable {

	int code;
	String message;
	ArticleBvo data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ArticleBvo getData() {
		return data;
	}
}
