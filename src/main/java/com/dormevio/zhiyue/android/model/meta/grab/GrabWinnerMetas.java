/*
 * Read-only list of GrabWinnerMeta entries with a numeric code. Unlike GrabWinBoardMeta, it has no
 * next string.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.util.List;
import java.io.Serializable;

public class GrabWinnerMetas implements Serializable {

	List<GrabWinnerMeta> data;
	int code;

	public List<GrabWinnerMeta> getData() {
		return data;
	}

	public int getCode() {
		return code;
	}
}
