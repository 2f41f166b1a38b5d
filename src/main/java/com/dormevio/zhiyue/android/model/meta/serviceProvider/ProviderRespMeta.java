/*
 * Adds a single ProviderMeta payload to whatever RespResult already carries.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * 单个服务商数据
 */
public class ProviderRespMeta extends RespResult {

	ProviderMeta data;

	public ProviderMeta getData() {
		return data;
	}

	public void setData(ProviderMeta data) {
		this.data = data;
	}
}
