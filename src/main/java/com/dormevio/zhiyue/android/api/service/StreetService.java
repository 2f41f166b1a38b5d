/*
 * Fetches street pages as StreetMeta, handing fetchObject the fetch policy, source, a storage key
 * and the request pairs. The key holds only some of the request values.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The street (shop) pages.
 */
public class StreetService extends ServiceBase {

    public StreetService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "street");
    }


    public StreetMeta getStreet(String order, String priceRange, String loadTags, String tagId,
                                FetchPolicy policy, ApiSource source, boolean exposeLoading) throws ApiException, HttpException, NetworkException, IOException {
        // loadTags is sent but is not in the key, so requests that differ only in loadTags share
        // one stored page.
        return fetchObject(policy, source, StreetMeta.class, key("street", order, priceRange, tagId),
                "getStreet", "order", order, "priceRange", priceRange, "loadTags", loadTags, "tagId", tagId);
    }

    public StreetMeta fetchStreet(String cid, String next, String streetCode, String streetType,
                                  FetchPolicy policy, ApiSource source, boolean isSell) throws ApiException, HttpException, NetworkException, IOException {
        // The key is built from cid, next and streetCode only. streetType and isSell go out with
        // the request, so calls that differ only in those two read and write the same stored page.
        return fetchObject(policy, source, StreetMeta.class, key("street", cid, next, streetCode),
                "fetchStreet", "cid", cid, "next", next, "streetCode", streetCode, "streetType", streetType,
                "isSell", isSell);
    }
}
