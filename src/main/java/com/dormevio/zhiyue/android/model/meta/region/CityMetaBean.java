/*
 * Read-only reply of an integer code and a list of CityMetaBeanDataItem entries.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import java.util.List;
import java.io.Serializable;

public class CityMetaBean implements Serializable {

	int code;
	List<CityMetaBeanDataItem> data;

	public int getCode() {
		return code;
	}

	public List<CityMetaBeanDataItem> getData() {
		return data;
	}
}
