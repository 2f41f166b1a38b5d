/*
 * Serializable holder for one tab's data: sortName is the tab's label and sorts holds the VoUserMe
 * entries under it, both set and read only through the plain getters and setters.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of the mutual-help page: its name and the users listed under it.
 */
public class MutualMainUserClazz implements Serializable {

	private String sortName;
	private List<VoUserMe> sorts;

	public String getSortName() {
		return sortName;
	}
	public void setSortName(String sortName) {
		this.sortName = sortName;
	}
	public List<VoUserMe> getSorts() {
		return sorts;
	}
	public void setSorts(List<VoUserMe> sorts) {
		this.sorts = sorts;
	}
}
