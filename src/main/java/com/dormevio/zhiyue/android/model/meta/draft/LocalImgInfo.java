package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public class LocalImgInfo implements Serializable {

	String path;
	String rotate;

	public String getPath() {
		return path;
	}

	public String getRotate() {
		return rotate;
	}
}
