/*
 * Bare StorageBase subclass bound to a StorageContext; it declares no members of its own.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;

public class SettingsStorage extends StorageBase {

	public SettingsStorage(StorageContext storageContext) {
		super(storageContext);
	}


}
