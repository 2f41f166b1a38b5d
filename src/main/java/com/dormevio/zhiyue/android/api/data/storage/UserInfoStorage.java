/*
 * Combines three stores: a CacheDatabase of named, timestamped entries, tag values held in
 * UserSettings, and the user info text in the file "_userInfoMsg". loadUserInfo moves any user
 * info still held in UserSettings into that file, clearing the setting only after a successful
 * write, and otherwise reads the file.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import android.content.Context;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.database.dao.CacheDatabase;
import com.dormevio.zhiyue.android.database.table.UserInfoEntry;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

public class UserInfoStorage extends TextFileStorage {

    private String fileName = "_userInfoMsg";
    private final UserSettings userSettings;
    /**
     * Created in the constructor from the given Context, one per storage instance.
     */
    private final CacheDatabase cacheDb;

    public UserInfoStorage(StorageContext storageContext, UserSettings userSettings, Context context) {
        super(storageContext);
        this.userSettings = userSettings;
        this.cacheDb = new CacheDatabase(context);
    }

    /**
     * Returns null when no entry exists, or when compareTime is set and the entry is older than 12
     * hours (43,200,000 ms) or has an unparseable timestamp. Example: an entry stored at 1,000 ms
     * and read at 43,201,001 ms gives null, since that is past 1,000 + 43,200,000.
     */
    public String getCached(String name, boolean compareTime) {
        String value = null;
        UserInfoEntry entry = cacheDb.getEntry(name);
        if (entry != null) {
            if (compareTime) {
                long cur = System.currentTimeMillis();
                try {
                    if (cur > Long.parseLong(entry.getTimestamp()) + 12 * 60 * 60 * 1000l)
                        return value;
                } catch (Exception e) {
                    return value;
                }
            }
            value = entry.getValue();
        }
        return value;
    }

    public void storeCached(String name, String value) {
        // Every store stamps the entry with the current time, which getCached later checks for
        // age.
        String timestamp = Long.toString(System.currentTimeMillis());
        UserInfoEntry entry = new UserInfoEntry(value, name,timestamp);
        cacheDb.saveEntry(entry);

    }

    public String getUserSetting(String tagName) {
        return userSettings.getTagValue(tagName);
    }

    public void saveUserSetting(String tagName, String value) {
        userSettings.setTagValue(tagName,value);
    }

    public String loadUserInfo() {
        String userInfo = userSettings.getUserInfo();
        // If the setting is blank and the file read fails, the blank setting value is returned.
        String json = userInfo;

        if (StringUtils.isNotBlank(userInfo)) {
            // the setting is kept when the file could not be written
            boolean writeFailed = false;
            try {
                writeText(userInfo, this.fileName);
            } catch (IOException e) {
                e.printStackTrace();
                writeFailed = true;
            } finally {
                if (!writeFailed) {
                    userSettings.clearUserInfo();
                }
            }
        } else {
            try {
                json = readText(this.fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return json;
    }

    /**
     * Blank content is skipped, and write failures are only printed.
     */
    public void saveUserInfo(String content) {
        if (StringUtils.isBlank(content))
            return;
        try {
            writeText(content, this.fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
