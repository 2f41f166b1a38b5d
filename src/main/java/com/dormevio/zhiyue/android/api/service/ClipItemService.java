/*
 * Fetches clip item pages and a user's like, liked and commented lists, all parsed as ClipItemPage
 * through the base class's fetchObject. Every method pairs a storage key, made from a prefix and
 * the paging arguments, with a request name and its parameters, so the FetchPolicy can serve a
 * stored copy or ask the server.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Item pages of a clip.
 */
public class ClipItemService extends ServiceBase {

    public ClipItemService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "clipitem");
    }


    public ClipItemPage getClipItems(String clipId, String fromMaxId, FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // Keyed by "items" with clipId and fromMaxId; getClipItemsByTag uses the same prefix with
        // clipTagId appended.
        return fetchObject(policy, null, ClipItemPage.class, key("items", clipId, fromMaxId),
                "getClipItems", "clipId", clipId, "fromMaxId", fromMaxId);
    }

    public ClipItemPage getClipItemsByTag(String clipId, String fromMaxId, FetchPolicy policy,
                                          String clipTagId) throws ApiException, HttpException, NetworkException, IOException {
        // clipTagId is both sent and keyed, so two tags of the same clip and page are stored
        // separately.
        return fetchObject(policy, null, ClipItemPage.class, key("items", clipId, fromMaxId, clipTagId),
                "getClipItemsByTag", "clipId", clipId, "fromMaxId", fromMaxId, "clipTagId", clipTagId);
    }

    public ClipItemPage getClipItemsPage(String clipId, String fromMaxId, FetchPolicy policy,
                                         String clipTagId) throws ApiException, HttpException, NetworkException, IOException {
        // The "page" prefix keeps these entries apart from the "items" ones, even for the same
        // clip, cursor and tag.
        return fetchObject(policy, null, ClipItemPage.class, key("page", clipId, fromMaxId, clipTagId),
                "getClipItemsPage", "clipId", clipId, "fromMaxId", fromMaxId, "clipTagId", clipTagId);
    }

    public ClipItemPage getUserLikes(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        // userId, next and dst all go into the key, so each user, cursor and dst value gets its
        // own stored page; the next two methods follow the same pattern under the "liked" and
        // "commented" prefixes.
        return fetchObject(policy, null, ClipItemPage.class, key("likes", userId, next, dst),
                "getUserLikes", "userId", userId, "next", next, "dst", dst);
    }

    public ClipItemPage getUserLikedArticles(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, ClipItemPage.class, key("liked", userId, next, dst),
                "getUserLikedArticles", "userId", userId, "next", next, "dst", dst);
    }

    public ClipItemPage getUserCommentedArticles(String userId, String next, FetchPolicy policy, String dst)
            throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, ClipItemPage.class, key("commented", userId, next, dst),
                "getUserCommentedArticles", "userId", userId, "next", next, "dst", dst);
    }
}
