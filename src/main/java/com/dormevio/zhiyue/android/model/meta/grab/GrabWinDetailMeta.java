/*
 * Read-only reply wrapping a GrabWinDetailDataMeta payload with a numeric code and a message text.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinDetailMeta implements Serializable {

	int code;
	String message;
	GrabWinDetailDataMeta data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public GrabWinDetailDataMeta getData() {
		return data;
	}
}
