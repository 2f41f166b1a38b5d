/*
 * Stores text per item in itemId + "_article_reverse" (item "9" gives "9_article_reverse"). Blank
 * content is not written, and loading with a blank itemId returns null without touching any file.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ArticleReverseStorage extends TextFileStorage {

	public ArticleReverseStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveReverse(String itemId, String content) throws IOException {
		if (StringUtils.isBlank(content))
			return;

		writeText(content, reverseFileName(itemId));
	}

	public String loadReverse(String itemId) throws IOException {
		if (StringUtils.isBlank(itemId))
			return null;
		return readText(reverseFileName(itemId));
	}

	private String reverseFileName(String itemId) {
		return itemId + "_article_reverse";
	}
}
