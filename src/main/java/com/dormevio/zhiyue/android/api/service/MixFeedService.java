/*
 * Fetches the home mixed feed in two forms through the shared policy-driven fetch and keeps the
 * answers in the "mixfeed" folder. Both forms name their files "mixfeed" plus cursor parts.
 * saveMixFeed writes the bare "mixfeed" file, which either form reads when all its naming parts
 * are blank.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The mixed feed of the app's home.
 */
public class MixFeedService extends ServiceBase {

    public MixFeedService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "mixfeed");
    }


    public MixFeedBvo getMixFeed(FetchPolicy policy, String source, boolean scrolled, boolean ad,
                                 String fromMax, String toMin) throws ApiException, HttpException, NetworkException, IOException {
        // scrolled and ad go to the server but not into the name, so answers that differ only in
        // them share one stored copy.
        return fetchObject(policy, null, MixFeedBvo.class, key("mixfeed", source, fromMax, toMin),
                "getMixFeed", "source", source, "scrolled", scrolled, "ad", ad, "fromMax", fromMax,
                "toMin", toMin);
    }

    public MixFeedBvo loadMixFeed(FetchPolicy policy, String next, boolean forceRefresh, boolean allowCache,
                                  String inform, String areaId) throws ApiException, HttpException, NetworkException, IOException {
        // Only next, inform and areaId name the file. forceRefresh and allowCache are sent as
        // request parameters and have no effect on whether the stored copy is read; the policy
        // alone decides that.
        return fetchObject(policy, null, MixFeedBvo.class, key("mixfeed", next, inform, areaId),
                "loadMixFeed", "next", next, "forceRefresh", forceRefresh, "allowCache", allowCache,
                "inform", inform, "areaId", areaId);
    }

    public void saveMixFeed(String json) throws IOException {
        save("mixfeed", json);
    }
}
