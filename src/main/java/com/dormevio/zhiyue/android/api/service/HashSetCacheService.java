/*
 * Keeps one set of strings per user as a JSON file in the "hashsetcache" folder. The caller hands
 * in the JSON text to save, and reading parses it back into a HashSet.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.IOException;
import java.util.HashSet;

/**
 * Sets of strings kept per user.
 */
public class HashSetCacheService extends ServiceBase {

    public HashSetCacheService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "hashsetcache");
    }


    public HashSet<String> getUserHashSet(String userId) throws ApiException, IOException {
        String text = load(key("set", userId));
        // Returns null when nothing was saved for the user, without calling the parser. Otherwise
        // the stored text is parsed into String elements with the shared mapper.
        return text == null ? null : JsonReader.parseHashSet(JsonMappers.getMapper(), text, String.class);
    }

    public void saveUserHashSet(String userId, String json) throws IOException {
        save(key("set", userId), json);
    }
}
