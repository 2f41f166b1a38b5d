/*
 * Serializable image description whose width, height and url are fixed by the constructor, with no
 * setters.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class VideoImage implements Serializable {

	int width;
	int height;
	String imageUrl;

	public VideoImage(int width, int height, String imageUrl) {
		this.width = width;
		this.height = height;
		this.imageUrl = imageUrl;
	}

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
