package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Stores a single text file named "app_version".
 */
public class AppVersionStorage extends TextFileStorage {
	public AppVersionStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveAppVersion(String str) throws IOException {
		// Blank content keeps the existing file.
		if (StringUtils.isBlank(str))
			return;
		writeText(str, "app_version");
    }

	public String loadAppVersion() throws IOException {
		String json = readText("app_version");
		return json;
	}

}
