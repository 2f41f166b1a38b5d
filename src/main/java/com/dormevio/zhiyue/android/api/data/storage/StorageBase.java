/*
 * Resolves file names against the context's root directory, which is read again on every call.
 * deleteFile returns false both when the file is missing and when the delete fails.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;

import java.io.File;

/**
 * Files of one storage, all kept under its context's root directory.
 */
public class StorageBase {

	private final StorageContext storageContext;

	public StorageBase(StorageContext storageContext) {
		this.storageContext = storageContext;
	}

	public StorageContext getStorageContext() {
		return storageContext;
	}

	protected File resolveFile(String fileName) {
		return new File(storageContext.getRootDir(), fileName);
	}

	public File getFile(String fileName) {
		return resolveFile(fileName);
	}

	public boolean deleteFile(String fileName) {
		File file = resolveFile(fileName);
		return file.exists() && file.delete();
	}
}
