/*
 * Subclass that adds nothing to TextFileStorage, exposing its readText and writeText under its own
 * type.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;

public class DefaultFileStorage extends TextFileStorage {

	public DefaultFileStorage(StorageContext storageContext) {
		super(storageContext);
	}
}
