/*
 * Keeps the single in-memory card list of the user feed and loads its pages from the API. getNew,
 * getNewRemote and getMore fetch a page under the write lock and return it as a new, separate
 * CardLink; they don't put it into the stored list, so the caller passes the result to
 * handleCardLink, which resets or appends to the stored cardLink. The next-page cursor lives both
 * in the stored list and in userFeedNext: getMore copies it out of the list before fetching, and
 * appendUserFeeds overwrites it from each non-empty page. Each fetch also records a newer feed
 * update time in clipManager's counts.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.FeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.link.LinkNode;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 用户关注流
 */
public class UserFeedManager {
    /**
     * Guards cardLink and userFeedNext: getData reads under the read lock, while every fetch and
     * ifNullThenSetUserFeed hold the write lock, so page loads don't overlap.
     */
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    CardMetaBuilder cardMetaBuilder;

    final ClipManager clipManager;
    final ArticleManager articleManager;
    boolean needSummary;
    ApiFacade zhiyueApi;

    public UserFeedManager(AppClipManager appClipManager, ClipManager clipManager,
                           ArticleManager articleManager, ArticleAbstractTransform articleAbstractTransform, HtmlParserImpl htmlParser,
                           int screenWidth, boolean needSummary, ApiFacade zhiyueApi) {
        super();
        this.clipManager = clipManager;
        this.articleManager = articleManager;
        this.needSummary = needSummary;
        this.zhiyueApi = zhiyueApi;

        cardMetaBuilder = new CardMetaBuilder(this.articleManager, appClipManager,
                clipManager, articleAbstractTransform, htmlParser, screenWidth);
    }

    CardLink cardLink = null;

    /**
     * Creates the stored list on first use and, unlike resetCardLink, never clears an existing
     * one.
     */
    private CardLink grabCardLink() {
        if (cardLink == null)
            cardLink = new CardLink("user_feeds_clip_id");
        return cardLink;
    }

    /**
     * Returns the stored list itself, which is null until something has created it.
     */
    public CardLink getData() {
        try {
            rwLocker.readLock().lock();
            return cardLink;
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Seeds the stored list from the given data only while nothing has been loaded, meaning no
     * cursor in userFeedNext and no first node in the list; otherwise the data is ignored.
     */
    public void ifNullThenSetUserFeed(VoUserFeeds data) {
        try {
            rwLocker.writeLock().lock();
            if (userFeedNext == null && grabCardLink().first() == null) {
                // The returned link is merged into cardLink, which also stores the next cursor.
                handleCardLink(true, appendUserFeeds(data, false));
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    /**
     * getNew and getNewRemote make the same request: the first page with REMOTE_FIRST and the
     * given source.
     */
    public CardLink getNew(ApiCachePolicy.ApiSource apiSource) throws ApiException,
            HttpException, NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            return getNew(ApiCachePolicy.FetchPolicy.REMOTE_FIRST, apiSource);
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public CardLink getNewRemote(ApiCachePolicy.ApiSource apiSource) throws ApiException,
            HttpException, NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            return getNew(ApiCachePolicy.FetchPolicy.REMOTE_FIRST, apiSource);
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public CardLink getMore(ApiCachePolicy.ApiSource apiSource) throws ApiException,
            HttpException, NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();
            // The cursor comes from the stored list, so getMore continues after whatever page was
            // last merged through handleCardLink.
            userFeedNext = grabCardLink().getNext();
            // A cursor of "-1" ends paging: no request is made and an empty list carrying "-1"
            // comes back.
            if ((userFeedNext != null) && userFeedNext.equals("-1")) {
                CardLink c = new CardLink("user_feeds_clip_id");
                c.setNext("-1");
                return c;
            } else {
                return getUserFeed(true, ApiCachePolicy.FetchPolicy.REMOTE_FIRST,
                        apiSource);
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    private CardLink getNew(ApiCachePolicy.FetchPolicy fetchPolicy, ApiCachePolicy.ApiSource apiSource)
            throws ApiException, HttpException, NetworkException, IOException {
        userFeedNext = null;
        return getUserFeed(false, fetchPolicy, apiSource);
    }

    String userFeedNext = null;

    private CardLink getUserFeed(boolean isGetMore, ApiCachePolicy.FetchPolicy fetchPolicy,
                                 ApiCachePolicy.ApiSource apiSource) throws HttpException, ApiException,
            NetworkException, IOException {
        VoUserFeeds data = zhiyueApi.getUserFeeds(userFeedNext, fetchPolicy,
                apiSource);
        // The stored update time of clip "1001" only moves forward, and only for a signed-in user.
        // With 500 stored and a lastUpdate of 800, "800" is written; a lastUpdate of 0 or less is
        // ignored.
        if (data != null && data.getLastUpdate() > 0) {
            long oldUpdateTime = clipManager.appCountsManager
                    .getOldClipUpdateTime("1001");
            if (oldUpdateTime < data.getLastUpdate()
                    && clipManager.userManager.getUser() != null) {
                clipManager.appCountsManager.updateClipTime(
                        clipManager.userManager.getUser().getId(),
                        "1001", data.getLastUpdate() + "");
            }
        }
        return appendUserFeeds(data, isGetMore);
    }

    /**
     * Builds a new, separate CardLink from one response. userFeedNext changes only when the page
     * has items, while the link gets vo's next whenever vo isn't null; a null vo gives an empty
     * link without a cursor or headlines.
     */
    private CardLink appendUserFeeds(VoUserFeeds vo, boolean isGetMore) {
        CardLink link = new CardLink("user_feeds_clip_id");
        if (vo != null) {
            List<FeedItemBvo> items = vo.getItems();
            if (items != null && items.size() > 0) {
                userFeedNext = vo.getNext();
                ArrayList<CardMeta> list = cardMetaBuilder.buildCardMetaList(items, vo.getColumns(), needSummary, null);
                link.reset();
                link.addBeforeHead(list);
            }

            // Headlines are taken only on a first-page load; getMore pages carry none.
            if (!isGetMore)
                link.setHeadLines(vo.getHeadlines());
            link.setNext(vo.getNext());
        }
        return link;
    }

    private void checkCardLink() {
        if (cardLink != null)
            cardLink.check();
    }

    /**
     * Merges a fetched page into the stored list and takes no lock itself. A null page changes
     * nothing. With needReset the list is emptied or created and takes the page's headlines;
     * without it the cards are appended after the existing ones, so the list must already exist.
     * Either way, the stored cursor is replaced by the page's next.
     */
    public CardLink handleCardLink(boolean needReset, CardLink cardLinks) {
        CardLink temp;
        if (cardLinks == null) {
            temp = this.cardLink;
        } else {
            if (needReset) {
                resetCardLink();
                this.cardLink.setHeadLines(cardLinks.getHeadLines());
            }
            this.cardLink.setNext(cardLinks.getNext());
            // Copies the page node by node from first() along getNext, keeping the order; an empty
            // page adds nothing.
            LinkNode<CardMeta> map = cardLinks.first();
            if (map != null) {
                this.cardLink.append(map.getData());
                while (map.hasNext()) {
                    map = map.getNext();
                    this.cardLink.append(map.getData());
                }
            }
            temp = this.cardLink;
        }
        return temp;
    }

    /**
     * Reuses the existing instance, so a reference taken earlier from getData sees the reset
     * contents.
     */
    private void resetCardLink() {
        if (cardLink == null)
            cardLink = new CardLink("user_feeds_clip_id");
        else
            cardLink.reset();
    }
}
