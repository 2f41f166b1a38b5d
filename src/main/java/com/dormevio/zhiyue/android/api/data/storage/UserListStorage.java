/*
 * Stores blocked users in "blocked.user", activity in "activity", and contribution list pages
 * under names built by listKey. Every save skips blank content and then returns ""; otherwise it
 * returns the file name it wrote, which the matching load reads back.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class UserListStorage extends TextFileStorage {

    public UserListStorage(StorageContext storageContext) {
        super(storageContext);
    }

    public String saveBlockedUser(String content) throws IOException {
        if (StringUtils.isBlank(content)) {
            return "";
        } else {
            String fileName = "blocked.user";
            writeText(content, fileName);
            return fileName;
        }
    }

    public String loadBlockedUser() throws IOException {
        String fileName = "blocked.user";
        return readText(fileName);
    }

    public String saveActivity(String content) throws IOException {
        if (StringUtils.isBlank(content)) {
            return "";
        } else {
            String fileName = "activity";
            writeText(content, fileName);
            return fileName;
        }
    }

    public String loadActivity() throws IOException {
        String fileName = "activity";
        return readText(fileName);
    }

    public String saveListPage(String content, String uid, ContribService.ContribType contribType, String page) throws IOException {
        if (StringUtils.isBlank(content)) {
            return "";
        } else {
            String fileName = listKey(uid, contribType, page);
            writeText(content, fileName);
            return fileName;
        }
    }

    public String loadListPage(String uid, ContribService.ContribType contribType, String page) throws IOException {
        return readText(listKey(uid, contribType, page));
    }

    /**
     * A blank page counts as "0", and the uid is appended only when non-blank. Type T with page
     * "3" and uid "42" gives "list-T.3-42", while a null page and blank uid give "list-T.0"; the
     * type part is contribType's string form.
     */
    private static String listKey(String uid, ContribService.ContribType contribType, String page) {
        if (StringUtils.isBlank(page))
            page = "0";

        String fileName = page;
        if (StringUtils.isNotBlank(uid))
            fileName += "-" + uid;
        return "list-" + contribType + "." + fileName;
    }
}
