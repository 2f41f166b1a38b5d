/*
 * Keeps pages of second-hand articles per user in a map keyed by user id, fetched SIZE items at a
 * time through the API facade. loadNew returns a user's cached list when it has items and
 * otherwise requests the first page from cursor "0", caching only non-empty results. loadMore
 * falls back to loadNew when nothing is cached, or else appends the page after the stored cursor.
 * getMetas and putMetas skip blank user ids, so such calls never hit or fill the cache and always
 * go to the network.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/** 我的二手商品 **/
public class MySecondHandManager {

    private Map<String, ArticleMetas> mySecondHandMap = new TreeMap<String, ArticleMetas>();
    /**
     * Page size sent with every request: 20 items.
     */
    private static int SIZE = 20;
    ApiFacade zhiyueApi;
    ReentrantReadWriteLock locker = new ReentrantReadWriteLock();

    public MySecondHandManager(ApiFacade api) {
        zhiyueApi = api;
    }

    public void clear() {
        mySecondHandMap.clear();
    }

    /**
     * Dropping one user's entry makes that user's next loadNew refetch from the first page.
     */
    public void clear(String userId) {
        mySecondHandMap.remove(userId);
    }

    public ArticleMetas loadNew(String teamId, String userId) throws HttpException, ApiException {

        ArticleMetas metas = getMetas(userId);

        // The cache counts as missing when the entry is absent, its item list is null, or it is
        // empty.
        if (metas == null || metas.getItems() == null || metas.getItems().size() <= 0) {
            metas = zhiyueApi.mySecondHandArticles(teamId, userId, "0", SIZE);
            try {
                locker.writeLock().lock();

                // Empty results are returned to the caller but not stored, so the next call
                // fetches again.
                if (metas != null && metas.getItems() != null && metas.getItems().size() > 0) {
                    putMetas(userId, metas);
                }
            } finally {
                locker.writeLock().unlock();
            }
        }
        return metas;
    }

    public int loadMore(String teamId, String userId) throws HttpException, ApiException {
        int loadDataSize = 0;

        ArticleMetas metas = getMetas(userId);

        if (metas == null || metas.getItems() == null || metas.getItems().size() <= 0) {

            metas = loadNew(teamId, userId);

            // Reports the first page's size, or 0 when the fetch yielded no list.
            loadDataSize = metas == null || metas.getItems() == null ? 0 : metas.getItems().size();

        } else {
            // Unlike a strictly positive test, a cursor of 0 here still triggers a request; only
            // negative cursors stop paging.
            if (metas.getLongNext() >= 0) {

                ArticleMetas loadMoreResult = zhiyueApi.mySecondHandArticles(teamId, userId, metas.getNext(), SIZE);

                try {
                    locker.writeLock().lock();

                    // A page is merged when it has items or a non-blank next cursor; an empty page
                    // with a blank cursor leaves the stored cursor unchanged.
                    if (loadMoreResult != null && loadMoreResult.getItems() != null && (loadMoreResult.getItems().size() > 0 || StringUtils.isNotBlank(loadMoreResult.getNext()))) {
                        // metas is the same object held in the map, so appending updates the cache
                        // directly.
                        metas.getItems().addAll(loadMoreResult.getItems());
                        metas.setNext(loadMoreResult.getNext());
                    }

                    // The count is the fetched page's size, so 0 tells the caller nothing more
                    // arrived.
                    loadDataSize = loadMoreResult == null || loadMoreResult.getItems() == null ? 0 : loadMoreResult.getItems().size();
                } finally {
                    locker.writeLock().unlock();
                }
            }
        }
        return loadDataSize;
    }

    public ArticleMetas getMetas(String userId) {
        try {
            locker.readLock().lock();
            // Blank ids are answered with null before the map is consulted.
            if (StringUtils.isBlank(userId)) {
                return null;
            }
            return mySecondHandMap.get(userId);
        } finally {
            locker.readLock().unlock();
        }
    }

    /**
     * Reached from loadNew while it holds the write lock; blank ids are skipped so they never
     * become keys.
     */
    private void putMetas(String userId, ArticleMetas metas) {
        if (!StringUtils.isBlank(userId)) {
            mySecondHandMap.put(userId, metas);
        }
    }
}
