/*
 * Wraps three server calls for the "action" area: a follow-list page that goes through the base
 * class's cached fetchObject, and two action calls that go straight to the client and parse the
 * reply as an ActionMessage. Only the follow list can be served from storage, according to the
 * given FetchPolicy.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Follow lists and service actions.
 */
public class ActionService extends ServiceBase {

    public ActionService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "action");
    }


    public UserFollowMetaList getUserFollowList(String type, String uid, String max_id, int equal,
                                                FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // Every request parameter is also in the storage key, so each type, uid, max_id and equal
        // combination gets its own stored page; type "a", uid "7", max_id null and equal 0 form
        // one key, and changing equal to 1 forms another.
        return fetchObject(policy, null, UserFollowMetaList.class, key("follow", type, uid, max_id, equal),
                "getUserFollowList", "type", type, "uid", uid, "max_id", max_id, "equal", equal);
    }

    public ActionMessage serviceAction(String oid, String code) throws ApiException, HttpException {
        // No policy or key is passed here or in serviceActionAlt, so each call reaches the server
        // and nothing is stored.
        return JsonReader.parseObject(apiClient.request("serviceAction", false, "oid", oid, "code", code),
                ActionMessage.class);
    }

    public ActionMessage serviceActionAlt(String param, String param1) throws ApiException, HttpException {
        return JsonReader.parseObject(apiClient.request("serviceActionAlt", false, "param", param,
                "param1", param1), ActionMessage.class);
    }
}
