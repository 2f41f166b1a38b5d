/*
 * Fetches pages of the user's feed through ServiceBase's policy-driven fetch and keeps each page
 * in the "feed" folder. Pages are filed by user id or by next cursor. The first page of
 * getUserFeeds, with a blank next, shares the plain "feed" file with saveFeed.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The user's feed.
 */
public class FeedService extends ServiceBase {

    public FeedService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "feed");
    }


    public VoUserFeeds getFeeds(String userId, FetchPolicy policy, ApiSource source) throws ApiException, HttpException, NetworkException, IOException {
        // fetch fills in the source to tell whether this page came from storage or from the
        // server.
        return fetchObject(policy, source, VoUserFeeds.class, key("feed", userId), "getFeeds", "userId", userId);
    }

    /**
     * The user's feed from next; the first page is the one saveFeed stores.
     */
    public VoUserFeeds getUserFeeds(String next, FetchPolicy policy, ApiSource source) throws ApiException, HttpException, NetworkException, IOException {
        // key would also drop a null next. An empty next gives "feed", and next "42" gives
        // "feed_42".
        return fetchObject(policy, source, VoUserFeeds.class, next == null ? "feed" : key("feed", next),
                "getUserFeeds", "next", next);
    }

    public void saveFeed(String json) throws IOException {
        // A null json leaves the stored first page as it was.
        save("feed", json);
    }
}
