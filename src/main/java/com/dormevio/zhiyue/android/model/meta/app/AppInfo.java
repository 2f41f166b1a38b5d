/*
 * Serializable app entry that is built empty or from a BuildParam. The marked flag is the only
 * value that can change afterwards.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;

import java.io.Serializable;

public class AppInfo implements Serializable {

	String id;
	String name;
	boolean marked;
	String icon;
	String desc;

	public AppInfo() {
	}

	public AppInfo(BuildParam buildParam) {
		// String.valueOf turns the id into text whatever type getId returns; marked and desc keep
		// their defaults, false and null.
		this.id = String.valueOf(buildParam.getId());
		this.name = buildParam.getName();
		this.icon = buildParam.getIcon();
	}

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
