/*
 * Wraps one page of ProductMeta entries together with a status code and its PageInfo.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

/**
 * 商品列表数据
 */
public class ProductMetas {
	int code;
	PageInfo page;
	List<ProductMeta> data;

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

	public List<ProductMeta> getData() {
		return data;
	}

	public void setData(List<ProductMeta> data) {
		this.data = data;
	}

	/**
	 * Counts entries without a null check by the caller, returning 0 when the data list was never
	 * set.
	 */
	public int size() {
		return (data != null) ? data.size() : 0;
	}
}
