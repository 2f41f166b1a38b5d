/*
 * Mutable serializable group record. Most values have setters, while type, members and max are
 * read-only. Members and max are kept as strings, so callers must parse them before doing
 * arithmetic.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;

public class GroupMeta implements Serializable {

	String id;
	String name;
	String imageId;
	/**
	 * visible, push and apply are plain ints whose meaning this class does not fix; each defaults
	 * to 0.
	 */
	int visible;
	String desc;
	int push;
	int apply;
	int type;
	String members;
	String max;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getPush() {
		return push;
	}

	public void setPush(int push) {
		this.push = push;
	}

	public int getApply() {
		return apply;
	}

	public void setApply(int apply) {
		this.apply = apply;
	}

	public int getType() {
		return type;
	}

	public String getMembers() {
		return members;
	}

	public String getMax() {
		return max;
	}
}
