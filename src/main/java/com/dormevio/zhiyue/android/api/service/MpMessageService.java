/*
 * Reads and sends an item's chat messages. List reads go through ServiceBase's policy-driven fetch
 * and are stored in the "mpmessage" folder. Single messages, stickers and posts go straight to
 * ApiClient, are parsed, and are never stored. Message lists and chat tasks can also be written
 * directly, and getChattingTasks reads tasks from storage only, with no server fallback. File
 * names start with "mp", "tasks" or "messages", followed by id and cursor parts.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Chat messages of an item, stored per item and cursor.
 */
public class MpMessageService extends ServiceBase {

    public MpMessageService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "mpmessage");
    }


    public MpMessageListBvo getMpMessageList(FetchPolicy policy, String itemId, String order, int n,
                                             String toMaxId, String fromMinId) throws ApiException, HttpException, NetworkException, IOException {
        // Only itemId and fromMinId name the file. order, n and toMaxId reach the server but not
        // the name, so with a null fromMinId every call for an item shares "mp_" plus the item id.
        return fetchObject(policy, null, MpMessageListBvo.class, key("mp", itemId, fromMinId),
                "getMpMessageList", "itemId", itemId, "order", order, "n", n, "toMaxId", toMaxId,
                "fromMinId", fromMinId);
    }

    /**
     * The messages of a chat task; a page is kept where saveMpMessageList keeps that task's list.
     */
    public MpMessageListBvo queryMpMessages(FetchPolicy policy, String taskId, String minId, String next, int count,
                                            String anchor) throws ApiException, HttpException, NetworkException, IOException {
        // minId, count and anchor go only to the server. With a null next the name is "mp_" plus
        // the task id, so task "12" gives "mp_12".
        return fetchObject(policy, null, MpMessageListBvo.class, key("mp", taskId, next),
                "queryMpMessages", "taskId", taskId, "minId", minId, "next", next, "count", count, "anchor", anchor);
    }

    public void saveMpMessageList(String itemId, MpMessageListBvo list, String since)
            throws IOException, JsonSerializeException {
        // A null list writes nothing and leaves any older copy. Serialization and write errors
        // reach the caller.
        saveJson(key("mp", itemId, since), list);
    }

    public void clearMpMessages(String itemId, String since) throws IOException {
        // Deletes the file that the same itemId and since would be saved to. A later LOCAL read of
        // getMpMessageList with that fromMinId then returns null.
        remove(key("mp", itemId, since));
    }

    public ChattingTasksWithDiscover getChattingTasks(String since) throws IOException, ApiException {
        // Reads storage only. Returns null when no tasks were saved for that since value.
        return loadObject(key("tasks", since), ChattingTasksWithDiscover.class);
    }

    public MpMessageBvo getMpMessage(String itemId, String messageId, String order) throws ApiException, HttpException, NetworkException, IOException {
        // Goes straight to the server and stores nothing. It passes true, the same flag fetch
        // passes for its reads.
        return JsonReader.parseObject(apiClient.request("getMpMessage", true, "itemId", itemId,
                "messageId", messageId, "order", order), MpMessageBvo.class);
    }

    public MpMessageBvo sendSticker(String itemId, String order, Sticker sticker) throws ApiException, HttpException, NetworkException, IOException {
        // Passes false where reads pass true. The Sticker object is sent as a request parameter,
        // and the answer is parsed as one MpMessageBvo.
        return JsonReader.parseObject(apiClient.request("sendSticker", false, "itemId", itemId,
                "order", order, "sticker", sticker), MpMessageBvo.class);
    }

    public MpMessageBvo postMpMessage(String itemId, int type, String content, String callbackUrl) throws ApiException, HttpException, NetworkException, IOException {
        // Like sendSticker, this passes false and stores nothing. The int type is sent as it is.
        return JsonReader.parseObject(apiClient.request("postMpMessage", false, "itemId", itemId,
                "type", type, "content", content, "callbackUrl", callbackUrl), MpMessageBvo.class);
    }

    public MpMessageListBvo getMessageList(FetchPolicy policy, String itemId, String order, int n,
                                           String toMaxId, String fromMinId) throws ApiException, HttpException, NetworkException, IOException {
        // Stored under "messages" rather than "mp", with both cursors in the name, so these pages
        // never share a file with getMpMessageList.
        return fetchObject(policy, null, MpMessageListBvo.class, key("messages", itemId, toMaxId, fromMinId),
                "getMessageList", "itemId", itemId, "order", order, "n", n, "toMaxId", toMaxId,
                "fromMinId", fromMinId);
    }

    /**
     * Stored where getChattingTasks reads them.
     */
    public void saveChattingTasks(String since, String tasksJson) throws IOException {
        save(key("tasks", since), tasksJson);
    }
}
