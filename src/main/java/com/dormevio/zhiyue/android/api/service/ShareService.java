/*
 * Fetches what the app shows when it is shared, through ServiceBase's policy-driven fetch, and
 * keeps one stored copy in the "share" folder.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * What sharing the app shows.
 */
public class ShareService extends ServiceBase {

    public ShareService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "share");
    }


    public SocialShare getShareShareApp(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // A fixed file name and no request parameters, so every call reads and refreshes the same
        // "share_app" copy. No ApiSource is passed.
        return fetchObject(policy, null, SocialShare.class, "share_app", "getShareShareApp");
    }
}
