/*
 * Keeps the digest text in the single file "app_digest"; saving blank content returns without
 * writing, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppDigestStorage extends TextFileStorage {
	public AppDigestStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveAppDigest(String content) throws IOException {
		if (StringUtils.isBlank(content))
			return;
		writeText(content, "app_digest");
	}

	public String loadAppDigest() throws IOException {
		return readText("app_digest");
	}

}
