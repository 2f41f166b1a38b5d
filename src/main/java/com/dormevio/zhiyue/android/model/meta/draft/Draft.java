/*
 * A serializable base for all drafts. It holds the text, a timestamp that also serves as the
 * draft's identity, the upload status, an area id, a reason string and a changed flag. Subclasses
 * supply the type, display name, tag label and image preview.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

public abstract class Draft implements Serializable {

	/**
	 * 各类草稿的共享字段
	 */
	String postText = "";
	long post_time;
	int uploadStat;
	/**
	 * Defaults to "0" when no area is set.
	 */
	private  String areaId = "0";
	boolean changed = false;
	String reason;

	private static final int VIEW_SIZE = 30;

	public Draft() {

	}

	public Draft(long post_time) {
		// A zero time stamps the draft with the current clock. Any other value is kept and sets
		// changed to true, so isChanged() reports true.
		if (post_time == 0) {
			this.post_time = System.currentTimeMillis();
		} else {
			this.post_time = post_time;
			changed = true;
		}
	}

	public Draft(long post_time, String postText, int uploadStat) {
		this(post_time);
		this.postText = postText;
		this.uploadStat = uploadStat;
	}

	@Override
	public boolean equals(Object o) {
		// 因为postTime是long类型，所以用==号来衡量
		return o instanceof Draft && ((Draft) o).getPost_time() == getPost_time();
	}

	public abstract DraftType type();

	public abstract String name();

	public abstract String clipTagName();

	public abstract ImageResult imageResult();

	public String getPostText() {
		return postText;
	}

	public String viewPostText() {
		// Text longer than 30 characters is cut to the first 30 plus "...". Shorter or null text
		// is returned unchanged, so 45 characters give a 33-character result.
		return postText != null && postText.length() > VIEW_SIZE ? postText
				.substring(0, VIEW_SIZE) + "..." : postText;
	}

	public long getPost_time() {
		return post_time;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setPost_time(long post_time) {
		this.post_time = post_time;
	}

	public void setPostText(String postText) {
		this.postText = postText;
	}

	public boolean isChanged() {
		return changed;
	}

	public int getUploadStat() {
		return uploadStat;
	}

	public void setUploadStat(int uploadStat) {
		this.uploadStat = uploadStat;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
