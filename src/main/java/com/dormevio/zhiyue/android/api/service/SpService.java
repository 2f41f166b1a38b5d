/*
 * Reads service-provider categories, per-category item pages, liked items and per-item string maps
 * through fetchObject or fetch. It writes the same data back with saveJson under the keys those
 * reads use, so a saved value and a later fetch with that key meet in one place. Every read hands
 * over a fetch policy, an optional source, the result type, a storage key, the method name and
 * name/value request pairs. The first page of a category and the first page of liked items are
 * keyed without the page token, which is why saveSpItems and saveSpItemList line up with them.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpCats;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;

/**
 * Service provider categories, items and their maps.
 */
public class SpService extends ServiceBase {

    public SpService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "sp");
    }


    public SpCatList getSpCatList(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // A null SpCats is passed through as null rather than wrapped, so callers must check the
        // result.
        SpCats cats = fetchObject(policy, null, SpCats.class, "cats", "getSpCatList");
        return cats == null ? null : new SpCatList(cats);
    }

    public SpItemList getSpItems(FetchPolicy policy, ApiSource source, String cat, String geo) throws ApiException, HttpException, NetworkException, IOException {
        // Shares key("items", cat) with getSpItemsByCat, saveSpItems and the first page of
        // fetchSpItems. geo is sent but is not part of the key, so two geos of one category share
        // one stored value.
        return fetchObject(policy, source, SpItemList.class, key("items", cat), "getSpItems", "cat", cat,
                "geo", geo);
    }

    /**
     * The items of a category from next; the first page is the one saveSpItems stores.
     */
    public SpItemList fetchSpItems(FetchPolicy policy, ApiSource source, String cat, String next) throws ApiException, HttpException, NetworkException, IOException {
        // A next of "0" picks the first-page key. Any other token gets its own key, so next "20"
        // reads key("items", cat, "20") and never meets what saveSpItems wrote.
        return fetchObject(policy, source, SpItemList.class, "0".equals(next) ? key("items", cat) : key("items", cat, next),
                "fetchSpItems", "cat", cat, "next", next);
    }

    public void saveSpItems(String cat, SpItemList items) throws IOException, JsonSerializeException {
        saveJson(key("items", cat), items);
    }

    public SpItemList getSpItemsByCat(FetchPolicy policy, String cat) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, SpItemList.class, key("items", cat), "getSpItemsByCat", "cat", cat);
    }

    public void saveSpItemList(SpItemList items) throws IOException, JsonSerializeException {
        saveJson("items", items);
    }

    public Map<String, String> getSpMap(FetchPolicy policy, String itemId, List<String> items) throws ApiException, HttpException, NetworkException, IOException {
        // items goes out as a request pair but is left out of the key, so different lists for one
        // itemId share key("map", itemId) with saveSpMap. The text is parsed into a
        // String-to-String map only when present.
        String text = fetch(policy, null, key("map", itemId), "getSpMap", "itemId", itemId, "items", items);
        return text == null ? null : JsonReader.parseMap(JsonMappers.getMapper(), text, String.class, String.class);
    }

    public void saveSpMap(String itemId, Map<String, String> map) throws IOException, JsonSerializeException {
        saveJson(key("map", itemId), map);
    }

    /**
     * Removes the stored items of the given ids.
     */
    public void removeSpItems(List<String> list) {
        // Each id goes through key("items", id), the same form category items are keyed by, so
        // passing category ids drops their stored first pages. The list must not be null.
        for (String id : list) {
            remove(key("items", id));
        }
    }

    /**
     * The liked items; the first page is the one saveSpItemList stores.
     */
    public SpItemList fetchLikedItems(FetchPolicy policy, String next) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, SpItemList.class, "0".equals(next) ? "items" : key("items", "liked", next),
                "fetchLikedItems", "next", next);
    }

    public void saveExpiredCatIds(List<String> catIds) throws IOException, JsonSerializeException {
        saveJson("expired", catIds);
    }

    /**
     * The category ids saveExpiredCatIds stored, or an empty list when none are.
     */
    public List<String> getSpItemIds() {
        try {
            String text = load("expired");
            // Each call builds a new list, so callers may change it. A read or parse failure
            // returns the same empty list as nothing stored.
            return text == null ? new ArrayList<String>() : JsonReader.parseList(text, String.class);
        } catch (IOException e) {
            return new ArrayList<String>();
        } catch (ApiException e) {
            return new ArrayList<String>();
        }
    }
}
