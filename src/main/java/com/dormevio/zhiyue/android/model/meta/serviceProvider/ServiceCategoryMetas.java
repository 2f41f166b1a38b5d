/*
 * Wraps a read-only list of service categories under the field name data.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.util.List;
import java.io.Serializable;

public class ServiceCategoryMetas implements Serializable {

	List<ServiceCategoryMeta> data;

	public List<ServiceCategoryMeta> getData() {
		return data;
	}
}
