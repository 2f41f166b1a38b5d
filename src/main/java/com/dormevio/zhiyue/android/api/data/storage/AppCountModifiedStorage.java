package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Stores data per user in "<uid>_appCountModified"; a null uid gives "null_appCountModified".
 */
public class AppCountModifiedStorage extends TextFileStorage {
    public AppCountModifiedStorage(StorageContext storageContext) {
        super(storageContext);
    }

    public void saveAppCountModified(String uid, String str)
            throws IOException {
        // Blank content keeps the existing file.
        if (StringUtils.isBlank(str))
            return;
        writeText(str, uid + "_appCountModified");
    }

    public String loadAppCountModified(String uid) throws IOException {
        String json = readText(uid + "_appCountModified");
        return json;
    }

}
