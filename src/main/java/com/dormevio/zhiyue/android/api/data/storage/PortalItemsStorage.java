package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Stores a single text file named "appPortalItemsNew".
 */
public class PortalItemsStorage extends TextFileStorage {

	public PortalItemsStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void savePortalItems(String str) throws IOException {
		// Blank content keeps the existing file.
		if (StringUtils.isBlank(str))
			return;
		writeText(str, "appPortalItemsNew");
	}

	public String loadPortalItems() throws IOException {
		String json = readText("appPortalItemsNew");
		return json;
	}

}
