/*
 * Saves and loads one raw JSON string under the "common_params" key with the base class's storage;
 * no API client is given, so it never goes to the network.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

/**
 * Common request parameters, kept in local storage only.
 */
public class CacheService extends ServiceBase {

    public CacheService(SystemManagers systemManagers) {
        super(systemManagers, null, "cache");
    }


    public void saveCommonParams(String commonParamsJson) throws IOException {
        save("common_params", commonParamsJson);
    }

    public String loadCommonParams() throws IOException {
        return load("common_params");
    }
}
