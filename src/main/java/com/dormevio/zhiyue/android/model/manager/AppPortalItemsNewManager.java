/*
 * Keeps one growing portal feed of card items built from mixed-feed responses, and pages through
 * it. getNew loads the first page from the API only when nothing is held yet. getMore either loads
 * the first page or, once items exist, requests the page named by the stored next cursor and
 * appends it. setAppPortalItems, getNew and getMore all run under the locker monitor, and
 * appendAppPortalItems is the one place that turns raw feed entries into cards and advances the
 * cursor, inform value and pin count. The area filter sent with each request is whatever setAreaId
 * last stored, so it must be set before loading.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class AppPortalItemsNewManager {
    static final String TAG = "AppPortalItemsNewManager";
    final AppClipManager appClipManager;
    CardMetaBuilder cardMetaBuilder;

    ApiFacade zhiyueApi;

    AppPortalItems appPortalItems;
    /**
     * Monitor shared by setAppPortalItems, getNew and getMore so that clearing, loading and
     * appending do not interleave.
     */
    Object locker = new Object();

    int pinCount;

    private String areaId;

    public AppPortalItemsNewManager(AppClipManager appClipManager, CardMetaBuilder cardMetaBuilder, ApiFacade api) {
        this.appClipManager = appClipManager;
        this.cardMetaBuilder = cardMetaBuilder;
        this.zhiyueApi = api;
    }

    public AppPortalItems getAppPortalItemsNew() {
        return appPortalItems;
    }

    /**
     * Existing items are cleared in place and then the response is appended, so the held list ends
     * up with only this response's cards. A null response or a null article list leaves the
     * cleared holder as it is.
     */
    public void setAppPortalItems(MixFeedBvo mixFeedBvo) {
        synchronized (locker) {
            if (appPortalItems != null) {
                appPortalItems.clear();
            }
            appendAppPortalItems(mixFeedBvo);
        }
    }

    /**
     * Returns the held feed and loads the first page (cursor "0", local-first fetch) only when the
     * feed is null or empty. A non-empty feed is returned without any request, so forceRefresh has
     * no effect then. The result can still be null if nothing was held and the response carried no
     * articles.
     */
    public AppPortalItems getNew(boolean forceRefresh, boolean allowCache) throws NetworkException, IOException,
            GetClipFailedException, ApiException, HttpException {
        synchronized (locker) {
            if (appPortalItems == null || appPortalItems.getAppPortalItems() == null
                    || appPortalItems.getAppPortalItems().size() <= 0) {
                appendAppPortalItems(zhiyueApi.loadMixFeed(ApiCachePolicy.FetchPolicy.LOCAL_FIRST, "0", forceRefresh, allowCache, "", areaId));
            }
            return appPortalItems;
        }
    }

    /**
     * Returns how many articles were fetched: 0 when the response or its list is null, and -1 when
     * the stored next cursor is "-1". With an empty feed it fetches the first page remote-first.
     * Otherwise it fetches the stored next page remote-only and passes along the stored inform
     * value.
     */
    public int getMore(boolean forceRefresh, boolean allowCache) throws NetworkException, IOException,
            GetClipFailedException, ApiException, HttpException {
        synchronized (locker) {
            int result = 0;
            if (appPortalItems == null || appPortalItems.getAppPortalItems() == null
                    || appPortalItems.getAppPortalItems().size() <= 0) {
                MixFeedBvo mixFeedBvo = zhiyueApi.loadMixFeed(ApiCachePolicy.FetchPolicy.REMOTE_FIRST, "0", forceRefresh, allowCache, "", areaId);
                appendAppPortalItems(mixFeedBvo);

                if (mixFeedBvo != null && mixFeedBvo.getArticles() != null) {
                    result = mixFeedBvo.getArticles().size();
                }
                return result;
            } else {
                // A "-1" next cursor is taken as the end of the feed and stops paging before any
                // request is made.
                if ("-1".equals(appPortalItems.getNext())) {
                    return -1;
                }

                MixFeedBvo mixFeedBvo = zhiyueApi.loadMixFeed(ApiCachePolicy.FetchPolicy.REMOTE_ONLY, appPortalItems.getNext(),
                        forceRefresh, allowCache, appPortalItems.getInform(), areaId);
                if (mixFeedBvo == null || mixFeedBvo.getArticles() == null) {
                    return result;
                }
                appendAppPortalItems(mixFeedBvo);
                return mixFeedBvo.getArticles().size();
            }
        }
    }

    /**
     * Builds a card for each article in the response and skips those the builder returns null for.
     * The cards are appended to the held list, and next and inform are overwritten with the
     * response's values. The holder is created on first use. A null response or article list
     * changes nothing.
     */
    private void appendAppPortalItems(MixFeedBvo mixFeedBvo) {
        if (mixFeedBvo != null && mixFeedBvo.getArticles() != null) {
            if (appPortalItems == null) {
                appPortalItems = new AppPortalItems();
            }

            List<CardMetaAtom> result = new ArrayList<CardMetaAtom>();
            // Local count that shadows the pinCount field; it counts pinned cards on this page
            // only, and the sum is added to the holder's running total. For example, a held count
            // of 2 plus a page with 3 pinned cards gives 5.
            int pinCount = 0;
            for (MixFeedItemBvo mixFeedItemBvo : mixFeedBvo.getArticles()) {
                CardMetaAtom cardMetaAtom = cardMetaBuilder.buildCardMeta(mixFeedItemBvo);
                if (cardMetaAtom != null) {
                    result.add(cardMetaAtom);
                    if (cardMetaAtom.getMixFeedItemBvo() != null
                            && cardMetaAtom.getMixFeedItemBvo().getArticle() != null
                            && cardMetaAtom.getMixFeedItemBvo().getArticle().getPin() > 0) {
                        pinCount = pinCount + 1;
                    }
                }
            }

            appPortalItems.getAppPortalItems().addAll(result);
            appPortalItems.setNext(mixFeedBvo.getNext());
            appPortalItems.setInform(mixFeedBvo.getInform());
            appPortalItems.setPinCount(pinCount + appPortalItems.getPinCount());
        }
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
