/*
 * Writes stylesheet text to "cutt_new.css" and hands out a File for that name from getFile; blank
 * content leaves any existing file alone.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.IOException;

public class CssStorage extends TextFileStorage {

	public CssStorage(StorageContext storageContext) {
		super(storageContext);
	}


    public void saveCss(String content) throws IOException {
        if (StringUtils.isBlank(content))
            return;
        writeText(content, "cutt_new.css");
    }

    public File cssFile() {
        return getFile("cutt_new.css");
    }
}
