/*
 * Read-only wrapper around one CanFavorDataMeta payload.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CanFavorMeta implements Serializable {

	CanFavorDataMeta data;

	public CanFavorDataMeta getData() {
		return data;
	}
}
