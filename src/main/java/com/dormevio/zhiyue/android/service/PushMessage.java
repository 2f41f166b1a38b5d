/*
 * Serializable holder for a push message's id, content, title, summary, category and timestamp,
 * all strings. The fields have no setters and are package-private, so only code in this package
 * can assign them.
 */
package com.dormevio.zhiyue.android.service;

import java.io.Serializable;

public class PushMessage implements Serializable {
	String id;
	String content;
	String title;
	String summary;
	String category;
	String timestamp;

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getCategory() {
		return category;
	}

	public String getTimestamp() {
		return timestamp;
	}

}
