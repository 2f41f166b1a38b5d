/*
 * Wraps one page of ProviderMeta entries together with a status code and its PageInfo.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;

/**
 * 服务商家列表数据
 */
public class ProviderMetas {

	int code;
	PageInfo page;
	List<ProviderMeta> data;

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

	public List<ProviderMeta> getData() {
		return data;
	}

	public void setData(List<ProviderMeta> data) {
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
