/*
 * Caches follower and following lists per user in memory and loads them from the API a page of
 * SIZE items at a time. loadNew fills an empty cache slot with the first page. loadMore either
 * falls back to loadNew or appends the next page to the cached list object and moves its cursor.
 * Lookups and stores take the read-write lock, while the network requests run outside it. follow
 * and unFollow only forward to the API and leave the cache alone.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * Description : 用户关注管理器
 */
public class UserFollowManager {

    public static final int TYPE_USER = 1;

    public static final String FOLLOW_ME_ING = "0";//关注我的
    public static final String FOLLOW_ME_ED = "1";//我关注的

    /**
     * Page size for every list request here.
     */
    private static int SIZE = 20;

    private Map<String, UserFollowMetaList> myFollowMap;

    ReentrantReadWriteLock locker = new ReentrantReadWriteLock();

    ApiFacade zhiyueApi;

    public UserFollowManager(ApiFacade zhiyueApi) {
        myFollowMap = new TreeMap<String, UserFollowMetaList>();
        this.zhiyueApi = zhiyueApi;
    }

    /**
     * 关注用户/话题
     *
     * @see UserFollowManager#TYPE_USER
     */
    public ActionMessage follow(int type, String ruid) throws ApiException, HttpException {
        // The type is sent as its decimal string, so TYPE_USER becomes "1". The server's
        // ActionMessage is returned as is, null included.
        ActionMessage actionMessage = zhiyueApi.follow(type + "", ruid);
        if (actionMessage != null && actionMessage.getCode() == 0) {
        }
        return actionMessage;
    }

    /**
     * 取消关注用户/话题
     */
    public ActionMessage unFollow(int type, String ruid) throws ApiException, HttpException {
        ActionMessage actionMessage = zhiyueApi.unFollow(type + "", ruid);
        if (actionMessage != null && actionMessage.getCode() == 0) {
        }
        return actionMessage;
    }

    /**
     * 清除缓存
     */
    public void clear() {
        myFollowMap.clear();
    }

    /**
     * 清除用户某种类型的缓存
     *
     * @see UserFollowManager#FOLLOW_ME_ING
     * @see UserFollowManager#FOLLOW_ME_ED
     */
    public void clear(String ruid, String type) {
        myFollowMap.remove(getMapKey(ruid, type));
    }

    /**
     * 加载最新的关注/被关注列表
     *
     * @param isRemote 是否加载远端
     */
    public UserFollowMetaList loadNew(String ruid, String type, boolean isRemote) throws HttpException, ApiException, NetworkException, IOException {
        // A cached non-empty list is returned without any request, even when isRemote is true.
        // Only a missing or empty entry triggers a fetch from cursor "0".
        UserFollowMetaList cardMetas = getMetas(ruid, type);
        if (cardMetas == null || cardMetas.getItems() == null || cardMetas.getItems().size() <= 0) {
            UserFollowMetaList vo = zhiyueApi.getUserFollowList(type, ruid, "0", SIZE, isRemote ? ApiCachePolicy.FetchPolicy.REMOTE_ONLY : ApiCachePolicy.FetchPolicy.LOCAL_FIRST);
            cardMetas = vo;
            try {
                locker.writeLock().lock();
                // Null or empty results are returned to the caller but not cached, so the next
                // call requests again.
                if (vo != null && vo.getItems() != null && vo.getItems().size() > 0) {
                    putMetas(ruid, type, vo);
                }
            } catch (Throwable e) {
                locker.writeLock().unlock();
                return cardMetas;
            }
            locker.writeLock().unlock();
        }
        return cardMetas;
    }

    /**
     * 加载更多
     */
    public int loadMore(String ruid, String type) throws HttpException, ApiException,
            NetworkException, IOException {
        int moresize = 0;
        UserFollowMetaList cardMetas = getMetas(ruid, type);
        if (cardMetas == null || cardMetas.getItems() == null || cardMetas.getItems().size() <= 0) {
            //没有缓存的列表结构，直接按第一次加载的情况来
            UserFollowMetaList vo = loadNew(ruid, type, true);
            moresize = (vo == null || vo.getItems() == null) ? 0 : vo.getItems().size();
        } else {
            // When getLongNext is negative, no request is made and 0 is returned.
            if (cardMetas.getLongNext() >= 0) {
                UserFollowMetaList v = zhiyueApi.getUserFollowList(type, ruid, cardMetas.getNext(), SIZE, ApiCachePolicy.FetchPolicy.REMOTE);
                try {
                    locker.writeLock().lock();
                    // A page is merged even with no items when it carries a cursor, so the cursor
                    // still advances. Items and cursor go into the cached object that getMetas
                    // hands out, so holders of that object see them. For example, a cached list of
                    // 20 plus a page of 5 holds 25 items, and 5 is returned.
                    if (v != null && v.getItems() != null && (v.getItems().size() > 0 || StringUtils.isNotBlank(v.getNext()))) {
                        cardMetas.getItems().addAll(v.getItems());
                        cardMetas.setNext(v.getNext());
                    }
                    moresize = (v == null || v.getItems() == null) ? 0 : v.getItems().size();
                } finally {
                    locker.writeLock().unlock();
                }
            }
        }
        return moresize;
    }

    /**
     * For example, ruid "42" and type FOLLOW_ME_ED give the key "42_1".
     */
    private String getMapKey(String ruid, String type) {
        return ruid + "_" + type;
    }

    /**
     * 获取key用户下最新的关注或者被关注的列表
     */
    public UserFollowMetaList getMetas(String ruid, String type) {
        UserFollowMetaList metaList = null;
        try {
            locker.readLock().lock();
            // Blank ids or types never match an entry; putMetas refuses them the same way.
            if (StringUtils.isBlank(ruid) || StringUtils.isBlank(type)) {
                return null;
            }
            metaList = myFollowMap.get(getMapKey(ruid, type));
            return metaList;
        } finally {
            locker.readLock().unlock();
        }
    }

    /**
     * 缓存用户的关注/取关列表
     */
    private void putMetas(String ruid, String type, UserFollowMetaList userFollowMetaList) {
        // Takes no lock itself; loadNew calls it while holding the write lock.
        if (StringUtils.isBlank(ruid) || StringUtils.isBlank(type)) {
            return;
        }
        myFollowMap.put(getMapKey(ruid, type), userFollowMetaList);
    }
}
