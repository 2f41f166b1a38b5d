/*
 * Stores follow data in files named "user_follow_" plus userId and "_", then followTag, each part
 * added only when non-blank. User "42" with tag "fans" gives "user_follow_42_fans", and a blank
 * user gives "user_follow_fans". Save and load share one name builder, so they always hit the same
 * file.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserFollowStorage extends TextFileStorage {
    public UserFollowStorage(StorageContext storageContext) {
        super(storageContext);
    }

    public void saveFollow(String userId, String followTag, String content) throws IOException {
        writeText(content, getFileName(userId, followTag));
    }

    public String loadFollow(String userId, String followTag) throws IOException {
        return readText(getFileName(userId, followTag));
    }

    private String getFileName(String userId, String followTag) {
        String fileName = "user_follow_";
        if (StringUtils.isNotBlank(userId)) {
            fileName = fileName + userId;
            fileName = fileName + "_";
        }
        if (StringUtils.isNotBlank(followTag)) {
            fileName = fileName + followTag;
        }
        return fileName;
    }
}
