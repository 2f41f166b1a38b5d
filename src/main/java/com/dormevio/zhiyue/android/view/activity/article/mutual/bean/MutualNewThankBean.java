/*
 * Serializable outer wrapper with plain accessors; code is a bare int, so it reads 0 when never
 * set, and data carries the MutualNewThankData page.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import java.io.Serializable;

/**
 * The new-thanks answer: code 0 on success, with the thanks in data.
 */
public class MutualNewThankBean implements Serializable {

	private int code;
	private MutualNewThankData data;

	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public MutualNewThankData getData() {
		return data;
	}
	public void setData(MutualNewThankData data) {
		this.data = data;
	}
}
