/*
 * Fetches message lists through the shared policy-driven fetch and stores each answer in the
 * "messages" folder under a name built from every filter passed. Blank filters drop out of the
 * name, so a null and an empty value for the same filter read and write the same file.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Messages of a topic.
 */
public class MessagesService extends ServiceBase {

    public MessagesService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "messages");
    }


    public Messages getMessages(FetchPolicy policy, String topicId, String unreadOnly,
                                String newestFirst, String days) throws ApiException, HttpException, NetworkException, IOException {
        // All four filters go into the name, so each combination has its own stored copy. Topic
        // "t1" with unreadOnly "1", newestFirst null and days "3" gives "messages_t1_1_3".
        return fetchObject(policy, null, Messages.class, key("messages", topicId, unreadOnly, newestFirst, days),
                "getMessages", "topicId", topicId, "unreadOnly", unreadOnly, "newestFirst", newestFirst,
                "days", days);
    }

    /**
     * The messages of a user of one type, from next.
     */
    public Messages getUserMessages(FetchPolicy policy, String userId, String type, String next,
                                    String dst) throws ApiException, HttpException, NetworkException, IOException {
        // These names start with "user", so they never share a file with topic messages, whose
        // names start with "messages".
        return fetchObject(policy, null, Messages.class, key("user", userId, type, next, dst),
                "getUserMessages", "userId", userId, "type", type, "next", next, "dst", dst);
    }
}
