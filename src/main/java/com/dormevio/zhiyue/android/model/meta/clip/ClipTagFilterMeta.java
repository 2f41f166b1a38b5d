/*
 * Serializable tree node of tag filters: each node has a name, a hot flag and a tag id, and
 * children holds nested nodes of the same type, or null when none were parsed.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import java.util.List;
import java.io.Serializable;

public class ClipTagFilterMeta implements Serializable {

	String name;
	boolean hot;
	List<ClipTagFilterMeta> children;
	String tagId;

	public String getName() {
		return name;
	}

	public boolean isHot() {
		return hot;
	}

	public List<ClipTagFilterMeta> getChildren() {
		return children;
	}

	public String getTagId() {
		return tagId;
	}
}
