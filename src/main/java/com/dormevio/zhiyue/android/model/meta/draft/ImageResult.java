/*
 * Carries three values fixed by the constructor. There are no setters, so after construction only
 * code in this same package can change the package-private fields.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/**
 * The first image of a draft, whether it is a local file, and how many images the draft holds.
 */
public class ImageResult implements Serializable {

	String path;
	boolean local;
	int count;

	public ImageResult(String path, boolean local, int count) {
		this.path = path;
		this.local = local;
		this.count = count;
	}

	public String getPath() {
		return path;
	}

	public boolean isLocal() {
		return local;
	}

	public int getCount() {
		return count;
	}
}
