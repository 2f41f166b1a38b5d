package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class VideoImage implements Serializable {

	int width;
	int height;
	String imageUrl;

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
