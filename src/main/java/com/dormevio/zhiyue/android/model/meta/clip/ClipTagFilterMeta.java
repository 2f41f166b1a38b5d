package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;

public class ClipTagFilterMeta implements Serializable {

	String name;
	boolean hot;
	String children;
	String tagId;

	public String getName() {
		return name;
	}

	public boolean isHot() {
		return hot;
	}

	public String getChildren() {
		return children;
	}

	public String getTagId() {
		return tagId;
	}
}
