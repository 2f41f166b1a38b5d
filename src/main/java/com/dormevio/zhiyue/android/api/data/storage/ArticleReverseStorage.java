package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Stores one text file per item, named "<itemId>_article_reverse".
 */
public class ArticleReverseStorage extends TextFileStorage {

	public ArticleReverseStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveReverse(String itemId, String str) throws IOException {
		// Blank content is not written, so the previous file is kept.
		if (StringUtils.isBlank(str))
			return;

		writeText(str, reverseFileName(itemId));
	}

	public String loadReverse(String itemId) throws IOException {
		// A blank id returns null without reading.
		if (StringUtils.isBlank(itemId))
			return null;
		String json = readText(reverseFileName(itemId));
		return json;
	}

	private String reverseFileName(String itemId) {
		return itemId + "_article_reverse";
	}
}
