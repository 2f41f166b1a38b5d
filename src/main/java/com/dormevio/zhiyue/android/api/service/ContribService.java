/*
 * Fetches community posts, their messages and blocked-user lists through the base class's
 * fetchObject, and marks a post read with a direct request. Stored copies are keyed by a prefix
 * ("contrib", "messages", "blocked") plus ids and the paging cursor, and saveContrib writes into
 * the same "contrib" keys the fetches read. The get and query methods of each kind share a prefix,
 * so their keys meet whenever their arguments line up.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Community posts (contribs) of a user, their messages and blocked users.
 */
public class ContribService extends ServiceBase {

    public ContribService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "contrib");
    }


    /**
     * Passed both into the storage key and as the "type" request parameter, so each list kind is
     * requested and stored separately.
     */
    public enum ContribType {
        ALL, ALL_MESSAGE, ACTIVE, BLACK_LIST, CONTRIB_BY_USER, ESSENCE, MYLIKE, MYPARTAKE, MYPOST
    }

    public ContribWithUserBvo getContribWithUser(String userId, FetchPolicy policy, String order,
                                                 String nextId, ContribType type, String updateType,
                                                 String appId) throws ApiException, HttpException, NetworkException, IOException {
        // order, updateType and appId are sent but not keyed, so two calls that differ only in
        // those share one stored entry.
        return fetchObject(policy, null, ContribWithUserBvo.class, key("contrib", userId, type, nextId),
                "getContribWithUser", "userId", userId, "order", order, "nextId", nextId, "type", type,
                "updateType", updateType, "appId", appId);
    }

    public ContribWithUserBvo queryContribs(String userId, FetchPolicy policy, String next, String userType,
                                            ContribType type, String order, String filter) throws ApiException, HttpException, NetworkException, IOException {
        // Uses the same key shape as getContribWithUser, with next in the nextId position, so both
        // methods read one stored entry for an equal user, type and cursor.
        return fetchObject(policy, null, ContribWithUserBvo.class, key("contrib", userId, type, next),
                "queryContribs", "userId", userId, "next", next, "userType", userType, "type", type,
                "order", order, "filter", filter);
    }

    public void saveContrib(String userId, ContribWithUserBvo contrib, ContribType type, String nextId)
            throws JsonSerializeException, IOException {
        // Writes to the key the two fetches above use, so a later fetch whose policy allows a
        // stored copy can get this object back for the same user, type and cursor.
        saveJson(key("contrib", userId, type, nextId), contrib);
    }

    public ContribMessageListBvo getContribMessages(FetchPolicy policy, String itemId, String order,
                                                    String afterId, String contribId) throws ApiException, HttpException, NetworkException, IOException {
        // All four arguments go into the "messages" key, so each item, order, cursor and contrib
        // combination is stored apart.
        return fetchObject(policy, null, ContribMessageListBvo.class,
                key("messages", itemId, order, afterId, contribId), "getContribMessages", "itemId", itemId,
                "order", order, "afterId", afterId, "contribId", contribId);
    }

    public ContribMessageListBvo queryContribMessages(String userId, FetchPolicy policy, String next, String lScreenHeightPixels,
                                                      String lScreenWidthPixels, String lDensityDpi) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, ContribMessageListBvo.class, key("messages", userId, next), "queryContribMessages",
                "next", next, "lScreenHeightPixels", lScreenHeightPixels, "lScreenWidthPixels", lScreenWidthPixels,
                "lDensityDpi", lDensityDpi);
    }

    public ActionMessage markContribRead(String itemId) throws ApiException, HttpException {
        // No policy or key is used, so the call always reaches the server and nothing is stored.
        return JsonReader.parseObject(apiClient.request("markContribRead", false, "itemId", itemId),
                ActionMessage.class);
    }

    public BlockedUserList getBlockedUsers(FetchPolicy policy, String itemId, String order) throws ApiException, HttpException, NetworkException, IOException {
        // Keyed by "blocked" with item and order; queryBlockedUsers uses the same prefix with only
        // its cursor, and sends lDensityDpi without keying it.
        return fetchObject(policy, null, BlockedUserList.class, key("blocked", itemId, order),
                "getBlockedUsers", "itemId", itemId, "order", order);
    }

    public BlockedUserList queryBlockedUsers(FetchPolicy policy, String next, String lDensityDpi) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, BlockedUserList.class, key("blocked", next), "queryBlockedUsers",
                "next", next, "lDensityDpi", lDensityDpi);
    }
}
