/*
 * Fetches two paged lists for one item, comments and messages sent to the user, through the shared
 * policy-driven fetch. Each page is stored in the "messageremote" folder under a name built from
 * the item id and the fromMaxId cursor. The page size n goes to the server but not into the name,
 * so calls with different sizes for the same cursor share one stored file.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Comments and messages sent to the user.
 */
public class MessageRemoteService extends ServiceBase {

    public MessageRemoteService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "messageremote");
    }


    public CommentMessageListBvo getComment2Me(FetchPolicy policy, String pubItemId, int n,
                                               String fromMaxId) throws ApiException, HttpException, NetworkException, IOException {
        // With a null fromMaxId the name is "comment2me_" plus the item id. Later pages add the
        // cursor: item "7" with cursor "90" gives "comment2me_7_90".
        return fetchObject(policy, null, CommentMessageListBvo.class, key("comment2me", pubItemId, fromMaxId),
                "getComment2Me", "pubItemId", pubItemId, "n", n, "fromMaxId", fromMaxId);
    }

    public Message2MeListBvo getMessage2Me(FetchPolicy policy, String pubItemId, int n,
                                           String fromMaxId) throws ApiException, HttpException, NetworkException, IOException {
        // Named like getComment2Me but under "message2me", so the two lists never overwrite each
        // other's files.
        return fetchObject(policy, null, Message2MeListBvo.class, key("message2me", pubItemId, fromMaxId),
                "getMessage2Me", "pubItemId", pubItemId, "n", n, "fromMaxId", fromMaxId);
    }
}
