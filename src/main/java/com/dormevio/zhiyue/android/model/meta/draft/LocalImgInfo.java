/*
 * Read-only pair of an image path and its integer rotate value, with no setters.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class LocalImgInfo implements Serializable {

	String path;
	int rotate;

	public String getPath() {
		return path;
	}

	public int getRotate() {
		return rotate;
	}
}
