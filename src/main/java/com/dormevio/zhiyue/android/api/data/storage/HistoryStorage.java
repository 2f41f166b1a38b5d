/*
 * Keeps history text in the single file "history"; saveHistory returns that name after writing, or
 * returns an empty string without writing when the content is blank.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class HistoryStorage extends TextFileStorage {

	public HistoryStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public String saveHistory(String content) throws IOException {
		if (StringUtils.isBlank(content)) {
			return "";
		} else {
			String fileName = "history";
			writeText(content, fileName);
			return fileName;
		}
	}

	public String loadHistory() throws IOException {
		String fileName = "history";
		return readText(fileName);
	}
}
