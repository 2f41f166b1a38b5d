/*
 * Holds the host answers for route selection: a main host, a backup host and an image host, each a
 * HostItem stored and returned unchanged.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * 主机查询，用于指定线路选择返回值
 */
public class HostQueryResult {

	HostItem main;
	HostItem backup;
	HostItem image;

	public HostItem getMain() {
		return main;
	}

	public void setMain(HostItem main) {
		this.main = main;
	}

	public HostItem getBackup() {
		return backup;
	}

	public void setBackup(HostItem backup) {
		this.backup = backup;
	}

	public HostItem getImage() {
		return image;
	}

	public void setImage(HostItem image) {
		this.image = image;
	}

}
