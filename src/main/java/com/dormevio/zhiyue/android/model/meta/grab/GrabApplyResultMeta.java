/*
 * Read-only result of an apply call: an ArticleBvo payload plus a message text, with no code
 * field.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import java.io.Serializable;

public class GrabApplyResultMeta implements Serializable {

	ArticleBvo data;
	String message;

	public ArticleBvo getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
