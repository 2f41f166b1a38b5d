/*
 * Read-only share card: image, url, title, description and button text, plus a long extraTime
 * value, with no setters.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabShareMeta implements Serializable {

	String image;
	String url;
	String title;
	String desc;
	String button;
	long extraTime;

	public String getImage() {
		return image;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getButton() {
		return button;
	}

	public long getExtraTime() {
		return extraTime;
	}
}
