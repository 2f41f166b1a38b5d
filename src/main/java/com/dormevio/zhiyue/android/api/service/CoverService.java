/*
 * Fetches the app's single cover and its cover list, always remote-first, under the fixed keys
 * "cover" and "covers", so each has just one storage slot whatever the call.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

/**
 * The app's cover pages.
 */
public class CoverService extends ServiceBase {

    public CoverService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "cover");
    }


    public CoverBvo getCover() throws ApiException, HttpException, NetworkException, IOException {
        // No source is passed, and no request parameters follow the request name.
        return fetchObject(FetchPolicy.REMOTE_FIRST, null, CoverBvo.class, "cover", "getCover");
    }

    public List<CoverBvo> getCoverList() throws ApiException, HttpException, NetworkException, IOException {
        // Returns a list of CoverBvo through fetchList, which takes no source argument.
        return fetchList(FetchPolicy.REMOTE_FIRST, CoverBvo.class, "covers", "getCoverList");
    }
}
