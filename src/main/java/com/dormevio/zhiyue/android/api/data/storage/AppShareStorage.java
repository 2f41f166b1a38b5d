/*
 * Keeps share text in the single file "app_share_app"; saving blank content returns without
 * writing, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppShareStorage extends TextFileStorage {
	public AppShareStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveAppShare(String content) throws IOException {
		if (StringUtils.isBlank(content))
			return;
		writeText(content, "app_share_app");
	}

	public String loadAppShare() throws IOException {
		return readText("app_share_app");
	}

}
