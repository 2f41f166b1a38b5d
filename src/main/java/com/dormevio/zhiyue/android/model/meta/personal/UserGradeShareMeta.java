/*
 * Read-only share content for a user level: level name, image, title, text and url, all strings
 * with no setters.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

import java.io.Serializable;

public class UserGradeShareMeta implements Serializable {

	String levelName;
	String image;
	String title;
	String text;
	String url;

	public String getLevelName() {
		return levelName;
	}

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}
}
