/*
 * Loads the app's clip list and each clip's item pages and mixed feeds through the base class's
 * fetch helpers, and clears stored pages. getAppClips takes the raw text and builds a ClipMetaList
 * itself, while the page and feed calls parse straight to ClipItemPage or MixFeedBvo. Feed keys
 * put "feed" ahead of the same arguments a page key uses, and removeStoredClip deletes both forms
 * by that shape.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The app's clips (columns) and their pages and feeds.
 */
public class ClipService extends ServiceBase {

    public ClipService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "clip");
    }


    public ClipMetaList getAppClips(FetchPolicy policy, boolean cook, boolean loadTags) throws ApiException, HttpException, NetworkException, IOException {
        // The list is always read from the single key "columns", which saveColumns also writes, so
        // cook and loadTags do not change which stored copy is used.
        String text = fetch(policy, null, "columns", "getAppClips", "cook", cook, "loadTags", loadTags);
        // A null text from fetch is passed on as null rather than as an empty list.
        if (text == null) {
            return null;
        }
        // cook and loadTags are handed to ClipMetaList as well as sent, so the list carries the
        // options the request used.
        return new ClipMetaList(JsonReader.parseList(text, ClipMeta.class), cook, loadTags);
    }

    public void saveColumns(String pojo) throws IOException {
        // Writes raw text under "columns", which a later getAppClips reads when the policy allows
        // a stored copy.
        save("columns", pojo);
    }

    public ClipItemPage getClipPage(String clipId, ClipItemPage.ClipType type, String afterId,
                                    String order, boolean desc, FetchPolicy policy, ApiSource source,
                                    String page, String needTop) throws ApiException, HttpException, NetworkException, IOException {
        // The key leaves out desc, page and needTop, so requests that differ only in those share
        // one stored page.
        return fetchObject(policy, source, ClipItemPage.class, key(type, clipId, afterId, order),
                "getClipPage", "clipId", clipId, "type", type, "afterId", afterId, "order", order,
                "desc", desc, "page", page, "needTop", needTop);
    }

    public MixFeedBvo getClipFeed(String clipId, ClipItemPage.ClipType type, String afterId,
                                  String order, boolean desc, FetchPolicy policy, ApiSource source,
                                  String page, String needTop, String adNeed, String from_src) throws ApiException, HttpException, NetworkException, IOException {
        // As with getClipPage, desc, page, needTop, adNeed and from_src are sent but not keyed.
        return fetchObject(policy, source, MixFeedBvo.class, key("feed", type, clipId, afterId, order),
                "getClipFeed", "clipId", clipId, "type", type, "afterId", afterId, "order", order,
                "desc", desc, "page", page, "needTop", needTop, "adNeed", adNeed, "from_src", from_src);
    }

    /**
     * Kept under the same key as getClipPage's page, so removeStoredClip finds it.
     */
    public ClipItemPage getClipItemPage(String timeline, ClipItemPage.ClipType type, String clipId, String offset,
                                        boolean full, FetchPolicy policy, ApiSource source, String favourId,
                                        String touch) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, source, ClipItemPage.class, key(type, timeline, clipId, offset),
                "getClipItemPage", "timeline", timeline, "type", type, "clipId", clipId, "offset", offset,
                "full", full, "favourId", favourId, "touch", touch);
    }

    /**
     * Kept under the same key as getClipFeed's feed, so removeStoredClip finds it.
     */
    public MixFeedBvo queryClipMixFeed(String listTag, ClipItemPage.ClipType type, String clipId, String offset,
                                       boolean full, FetchPolicy policy, ApiSource source, String abtest,
                                       String inform, String ip, String filters) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, source, MixFeedBvo.class, key("feed", type, listTag, clipId, offset),
                "queryClipMixFeed", "listTag", listTag, "type", type, "clipId", clipId, "offset", offset,
                "full", full, "abtest", abtest, "inform", inform, "ip", ip, "filters", filters);
    }

    public void removeStoredClip(String type, String clipId, String afterId, String order)
            throws IOException {
        remove(key(type, clipId, afterId, order));
        // Both the page entry and its "feed" counterpart are removed, so neither form of the clip
        // is served from storage afterwards.
        remove(key("feed", type, clipId, afterId, order));
    }
}
