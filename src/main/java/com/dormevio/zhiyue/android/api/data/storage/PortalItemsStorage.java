/*
 * Keeps portal item text in the single file "appPortalItemsNew"; saving blank content returns
 * without writing, so the previous file stays.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class PortalItemsStorage extends TextFileStorage {

	public PortalItemsStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void savePortalItems(String content) throws IOException {
		if (StringUtils.isBlank(content))
			return;
		writeText(content, "appPortalItemsNew");
	}

	public String loadPortalItems() throws IOException {
		return readText("appPortalItemsNew");
	}

}
