/*
 * Keeps posts text per user in uid + "_user-posts" (uid "42" gives "42_user-posts"), or in the
 * shared file "user-posts" when uid is blank; blank content is not written, leaving the old file.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserPostsStorage extends TextFileStorage {
    public UserPostsStorage(StorageContext storageContext) {
        super(storageContext);
    }

    public String loadUserPosts(String uid) throws IOException {
        String fileName = StringUtils.isBlank(uid) ?  "user-posts" : uid + "_user-posts" ;
        return readText(fileName);
    }

    public void saveUserPosts(String uid, String content) throws IOException {
        if (StringUtils.isNotBlank(content)) {
            String fileName = StringUtils.isBlank(uid) ?  "user-posts" : uid + "_user-posts" ;
            writeText(content, fileName);
        }
    }
}
