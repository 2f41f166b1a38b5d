/*
 * Adds a single ProductMeta payload to whatever RespResult already carries.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

/**
 * 内容数据格式
 */
public class ProductRespMeta extends RespResult {

	ProductMeta data;

	public ProductMeta getData() {
		return data;
	}

	public void setData(ProductMeta data) {
		this.data = data;
	}

}
