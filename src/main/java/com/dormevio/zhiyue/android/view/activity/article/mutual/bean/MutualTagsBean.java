/*
 * Read by MutualFeedAdapter, which shows the name of the first tag whose isTag is 1; any other
 * value, including the unset 0, keeps the tag hidden.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;

/**
 * A tag on an article; isTag is 1 for the tag that is shown.
 */
public class MutualTagsBean implements Serializable {

	private String name;
	private int isTag;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getIsTag() {
		return isTag;
	}
	public void setIsTag(int isTag) {
		this.isTag = isTag;
	}
}
