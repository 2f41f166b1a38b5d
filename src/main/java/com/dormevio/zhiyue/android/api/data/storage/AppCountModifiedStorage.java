/*
 * Stores and reads one text file per user id, named uid + "_appCountModified" (uid "42" gives
 * "42_appCountModified"); blank content is not written, so any earlier file stays.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class AppCountModifiedStorage extends TextFileStorage {
    public AppCountModifiedStorage(StorageContext storageContext) {
        super(storageContext);
    }

    public void saveAppCountModified(String uid, String content)
            throws IOException {
        if (StringUtils.isBlank(content))
            return;
        writeText(content, uid + "_appCountModified");
    }

    public String loadAppCountModified(String uid) throws IOException {
        return readText(uid + "_appCountModified");
    }

}
