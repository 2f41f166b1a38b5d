/*
 * Keeps one text file per user id, named uid + "_appCount" (uid "42" gives "42_appCount"); saving
 * blank content does nothing, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppCountStorage extends TextFileStorage {
	public AppCountStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveAppCount(String uid, String content) throws IOException {
		if (StringUtils.isBlank(content))
			return;
		writeText(content, uid + "_appCount");
	}

	public String loadAppCount(String uid) throws IOException {
		return readText(uid + "_appCount");
	}

}
