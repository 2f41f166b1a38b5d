/*
 * Caches the paged list of users the current user has blocked, fetched through the API facade and
 * guarded by a read/write lock. Blocking someone discards the whole cache so the next query
 * refetches it. Unblocking removes just that user from the cached list, and only when the server
 * replies with code 0. Paging follows a cursor: a from of null or "0" replaces the cache, any
 * other value appends the page and takes its next cursor, and "-1" means there are no more pages.
 * queryNewBlockedUsers loads the first page and queryMoreBlockedUsers loads the ones after it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribUserManagers {

    final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    final ApiFacade api;

    public ContribUserManagers(ApiFacade api) {
        this.api = api;
    }

    BlockedUserList userList;

    public ActionMessage contribBlock(String userId) throws HttpException, ApiException {
        // The API call runs outside the lock. If it throws, the cache is kept as it was.
        ActionMessage msg = api.contribBlock(userId);
        try {
            rwLocker.writeLock().lock();
            // Once the cache is null, getBlockedUser returns null and hasMore returns false until
            // queryNewBlockedUsers runs again.
            userList = null;
        } finally {
            rwLocker.writeLock().unlock();
        }

        return msg;
    }

    public ActionMessage contribRemoveBlock(String userId) throws HttpException, ApiException {
        ActionMessage msg = api.contribRemoveBlock(userId);
        // A null message or any code other than 0 leaves the cached list unchanged.
        if (null != msg && msg.getCode() == 0) {
            removeUser(userId);
        }

        return msg;
    }

    /**
     * Removes only the first cached entry whose user id matches. It does nothing when no list is
     * cached.
     */
    private void removeUser(String userId) {
        try {
            rwLocker.writeLock().lock();
            if (null != userList && null != userList.getItems()) {
                List<BlockedUser> list = userList.getItems();
                for (int i = 0; i < list.size(); i++) {
                    if (StringUtils.equals(list.get(i).getUserId(), userId)) {
                        list.remove(i);
                        return;
                    }
                }
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public List<BlockedUser> getBlockedUser() {
        try {
            rwLocker.readLock().lock();
            return userList == null ? null : userList.getItems();
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public boolean hasMore() {
        try {
            rwLocker.readLock().lock();
            // False before anything is cached; otherwise true unless the cursor equals "-1",
            // compared ignoring case.
            return userList == null ? false : !userList.getNext().equalsIgnoreCase("-1");
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public List<BlockedUser> queryNewBlockedUsers(FetchPolicy policy, String lDensityDpi)
            throws HttpException, ApiException, NetworkException, IOException {
        // Passing null as from makes this a first-page request, so a non-empty response replaces
        // whatever was cached.
        queryBlockedUserList(policy, null, lDensityDpi);
        return getBlockedUser();
    }

    /**
     * Returns -1 when nothing is cached, the cache is empty, or the cursor is "-1". Otherwise it
     * returns the growth in size: 15 cached plus a page of 5 gives 20 - 15 = 5.
     */
    public int queryMoreBlockedUsers(String lDensityDpi)
            throws NetworkException, IOException, ApiException, HttpException {
        int count = -1;

        if (null != userList && null != userList.getItems() && userList.getItems().size() != 0) {
            String next = userList.getNext();
            if (!next.equalsIgnoreCase("-1")) {
                int origin = userList.getItems().size();
                queryBlockedUserList(FetchPolicy.REMOTE_ONLY, next, lDensityDpi);
                count = userList.getItems().size() - origin;
            }
        }
        return count;
    }

    private BlockedUserList queryBlockedUserList(FetchPolicy fetchPolicy, String from, String lDensityDpi)
            throws HttpException, ApiException, NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();

            BlockedUserList fetchList = api.queryBlockedUsers(fetchPolicy, from, lDensityDpi);
            if (null == userList) {
                // With nothing cached, an empty response leaves the cache unset and returns null.
                if (null == fetchList || null == fetchList.getItems()) {
                    return null;
                }
                userList = fetchList;
                return this.userList;
            } else {
                // With a cache in place, an empty response keeps the current list and cursor.
                if (null == fetchList || null == fetchList.getItems()) {
                    return this.userList;
                }

                if (null == from || from.equals("0")) {
                    userList = fetchList;
                } else {
                    // A later page is appended and its cursor becomes the cache's cursor.
                    userList.getItems().addAll(fetchList.getItems());
                    userList.setNext(fetchList.getNext());
                }
                return this.userList;
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

}
