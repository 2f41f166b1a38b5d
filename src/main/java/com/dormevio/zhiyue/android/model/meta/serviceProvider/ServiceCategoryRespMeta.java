/*
 * Adds a single ServiceCategoryMeta payload to whatever RespResult already carries, mirroring the
 * other single-item response types.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * 服务商内容数据格式
 */
public class ServiceCategoryRespMeta extends RespResult {

	ServiceCategoryMeta data;

	public ServiceCategoryMeta getData() {
		return data;
	}

	public void setData(ServiceCategoryMeta data) {
		this.data = data;
	}
}
