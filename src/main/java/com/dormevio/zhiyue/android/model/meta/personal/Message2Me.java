/*
 * Wraps one message whose text may end in an HTML link, and slices that text with plain string
 * searches. getText takes the part before the link, while the jump methods take the article id and
 * link title out of it. Every method that parses reads message directly, so setMessage must have
 * been called before any of them runs.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

public class Message2Me implements ArticleJumpable, ClipJumpable {

	String message;
	long createTime;
	int status;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getText() {
		// Cuts at the first "<a". For example, "Hi <a href=\"/article/42\">T</a>" gives "Hi ". A
		// message with no link comes back whole.
		int indexOf = message.indexOf("<a");
		if (indexOf == -1) {
			return message;
		}
		return message.substring(0, indexOf);
	}

	@Override
	public String getJumpingArticleId() {
		// For the same example, the text after "/article/" is 42 followed by a quote, so the
		// result is "42". If either marker is missing, the result is an empty string.
		int indexOf = message.indexOf("/article/");
		if (indexOf == -1) {
			return "";
		}

		String substring = message.substring(indexOf + "/article/".length());

		indexOf = substring.indexOf("\"");
		if (indexOf == -1) {
			return "";
		}

		return substring.substring(0, indexOf);
	}

	public String getJumpingArticleTitle() {
		// Takes the text between the first quote-plus-angle-bracket pair in the message and the
		// next "</a>", which is "T" in the example. If either marker is missing, the result is "".
		int indexOf = message.indexOf("\">");
		if (indexOf == -1) {
			return "";
		}

		String substring = message.substring(indexOf + "\">".length());

		indexOf = substring.indexOf("</a>");
		if (indexOf == -1) {
			return "";
		}

		return substring.substring(0, indexOf);
	}

	@Override
	public String getJumpingClipId() {
		return null;
	}
}
