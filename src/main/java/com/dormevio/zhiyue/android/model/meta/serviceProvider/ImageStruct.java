/*
 * Wraps one image string, made empty or from a given string; ProductMeta keeps its image lists as
 * lists of these.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class ImageStruct implements Serializable {

	String image;

	public ImageStruct() {
	}

	public ImageStruct(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}
}
