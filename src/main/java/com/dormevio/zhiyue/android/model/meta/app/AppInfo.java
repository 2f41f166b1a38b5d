package com.dormevio.zhiyue.android.model.meta.app;

import java.io.Serializable;

public class AppInfo implements Serializable {

	String id;
	String name;
	boolean marked;
	String icon;
	String desc;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public String getIcon() {
		return icon;
	}

	public String getDesc() {
		return desc;
	}
}
