/*
 * Wraps one page of ReviewMeta entries together with a status code and its PageInfo.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

public class ReviewMetas {
	int code;
	PageInfo page;
	List<ReviewMeta> data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public PageInfo getPage() {
		return page;
	}

	public void setPage(PageInfo page) {
		this.page = page;
	}

	public List<ReviewMeta> getData() {
		return data;
	}

	public void setData(List<ReviewMeta> data) {
		this.data = data;
	}

	/**
	 * Gives 0 for a null data list, so it is safe to call before setData.
	 */
	public int size() {
		return (data != null) ? data.size() : 0;
	}

}
