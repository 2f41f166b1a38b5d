/*
 * Keeps version text in the single file "app_version"; saving blank content returns without
 * writing, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppVersionStorage extends TextFileStorage {
	public AppVersionStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveAppVersion(String content) throws IOException {
		if (StringUtils.isBlank(content))
			return;
		writeText(content, "app_version");
    }

	public String loadAppVersion() throws IOException {
		return readText("app_version");
	}

}
