/*
 * Holds a name and a badge count; the name can be replaced later, but the count has no setter and
 * keeps its constructor value.
 */
package com.dormevio.zhiyue.android.view.activity.header;

public class NamedBadge {
	String name;
	Integer badgeCount;

	public NamedBadge(String name, Integer badgeCount) {
		this.name = name;
		this.badgeCount = badgeCount;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getBadgeCount() {
		return badgeCount;
	}
}
