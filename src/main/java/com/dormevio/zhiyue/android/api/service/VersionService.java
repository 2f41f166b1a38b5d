/*
 * Fetches the newest app version as an AppVersion through fetchObject, stored under the fixed key
 * "version".
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The newest version of the app.
 */
public class VersionService extends ServiceBase {

    public VersionService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "version");
    }


    public AppVersion getAppVersion(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // With no source and no request pairs, the result depends only on the policy and whatever
        // is stored under "version".
        return fetchObject(policy, null, AppVersion.class, "version", "getAppVersion");
    }
}
