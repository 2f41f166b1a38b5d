/*
 * Read-only list of AddressDetailMeta entries, possibly null.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.util.List;
import java.io.Serializable;

public class AddressDetailMetas implements Serializable {

	List<AddressDetailMeta> data;

	public List<AddressDetailMeta> getData() {
		return data;
	}
}
