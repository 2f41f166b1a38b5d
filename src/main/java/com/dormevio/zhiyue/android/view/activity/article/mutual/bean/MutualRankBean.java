/*
 * Serializable wrapper with one field; callers reach the ranking through getData, which is null
 * until setData runs.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;

/**
 * The ranking answer; the ranks are in data.
 */
public class MutualRankBean implements Serializable {

	private MutualRankBeanData data;

	public MutualRankBeanData getData() {
		return data;
	}
	public void setData(MutualRankBeanData data) {
		this.data = data;
	}
}
