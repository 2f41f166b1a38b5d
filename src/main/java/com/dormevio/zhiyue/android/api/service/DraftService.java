/*
 * Stores and reads draft JSON text per draft type in the "draft" folder. The ApiClient is null, so
 * only local load and save are usable.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

/**
 * Drafts of each type, kept in local storage only.
 */
public class DraftService extends ServiceBase {

    public DraftService(SystemManagers systemManagers) {
        super(systemManagers, null, "draft");
    }


    public String loadDrafts(DraftType type) throws IOException {
        // Returns null when no drafts of that type were saved. The type enters the file name
        // through String.valueOf.
        return load(key("drafts", type));
    }

    public void saveDrafts(String json, DraftType type) throws IOException {
        save(key("drafts", type), json);
    }
}
