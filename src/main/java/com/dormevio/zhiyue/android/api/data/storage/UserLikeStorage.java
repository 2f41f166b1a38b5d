/*
 * Keeps like data per user in uid + "_user-like" (uid "42" gives "42_user-like"), or in the shared
 * file "user-like" when uid is blank; blank content is not written, leaving the old file.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserLikeStorage extends TextFileStorage {
    public UserLikeStorage(StorageContext storageContext) {
        super(storageContext);
    }

    public String loadUserLike(String uid) throws IOException {
        String fileName = StringUtils.isBlank(uid) ?  "user-like" : uid + "_user-like" ;
        return readText(fileName);
    }

    public void saveUserLike(String uid, String content) throws IOException {
        if (StringUtils.isNotBlank(content)) {
            String fileName = StringUtils.isBlank(uid) ?  "user-like" : uid + "_user-like" ;
            writeText(content, fileName);
        }
    }
}
