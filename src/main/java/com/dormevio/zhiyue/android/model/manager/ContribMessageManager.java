/*
 * Caches a paged list of contribution messages fetched through the API facade, together with a map
 * from user id to user record that is used to fill in each message's post creator name. Getters
 * take the read lock, and each fetch runs under the write lock, so a fetch and its merge into the
 * cache happen as one step. A first-page query (from null or "0") replaces the cached list, while
 * a query with a cursor appends the page and takes its cursor. A cursor of "-1" marks the last
 * page. The user map only grows until clear empties it together with the list.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribUserBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class ContribMessageManager {
    /**
     * The read lock is taken by the getters; the write lock is taken by clear and by the
     * fetch-and-merge step.
     */
    final ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

    final ApiFacade api;

    public ContribMessageManager(ApiFacade api) {
        this.api = api;
    }

    ContribMessageListBvo list;
    /**
     * Keyed by user id. Records from every fetched page stay here, so a creator listed on an
     * earlier page can still be resolved for a later page.
     */
    final HashMap<String, ContribUserBvo> users = new HashMap<String, ContribUserBvo>();

    public List<ContribMessageBvo> getContribMessage() {
        try {
            rwLocker.readLock().lock();
            return list == null ? null : list.getItems();
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Drops both the list and the user map, so hasMore is false and getContribMessage returns null
     * until the next query.
     */
    public void clear() {
        try {
            rwLocker.writeLock().lock();
            list = null;
            users.clear();
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    public boolean hasMore() {
        try {
            rwLocker.readLock().lock();
            // False before anything is cached; otherwise true unless the cursor equals "-1",
            // compared ignoring case.
            return list == null ? false : !list.getNext().equalsIgnoreCase("-1");
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Runs the fetch-and-merge step, then returns the cached items the same way getContribMessage
     * does, which is null if nothing was cached.
     */
    public List<ContribMessageBvo> queryNewContribMessage(FetchPolicy policy, String from, String lScreenHeightPixels, String lScreenWidthPixels, String lDensityDpi)
            throws HttpException, ApiException, NetworkException, IOException {
        queryContribMessage(policy, from, lScreenHeightPixels, lScreenWidthPixels, lDensityDpi);
        return getContribMessage();
    }

    /**
     * Returns -1 when no page is cached, the cached page is empty, or the cursor is "-1".
     * Otherwise it returns how many items the next page added: with 20 cached and a page of 10
     * appended, this is 30 - 20 = 10. It returns 0 when the fetch brings back no items.
     */
    public int queryMoreContribMessage(String lScreenHeightPixels, String lDensityDpi)
            throws NetworkException, IOException, ApiException, HttpException {
        int count = -1;

        if (list != null && list.getItems() != null && list.getItems().size() != 0) {
            String next = list.getNext();
            if (!next.equalsIgnoreCase("-1")) {
                int origin = list.getItems().size();
                // Paging always uses REMOTE_ONLY and passes null for the screen width.
                queryContribMessage(FetchPolicy.REMOTE_ONLY, next, lScreenHeightPixels, null, lDensityDpi);
                count = list.getItems().size() - origin;
            }
        }
        return count;
    }

    public ActionMessage markContribRead(String postId) throws HttpException, ApiException {
        return api.markContribRead(postId);
    }

    /**
     * Merges a fetched page into the cache and returns the cached list. It returns null only when
     * nothing was cached and the fetch brought back no items.
     */
    private ContribMessageListBvo queryContribMessage(FetchPolicy fetchPolicy, String from, String lScreenHeightPixels, String lScreenWidthPixels, String lDensityDpi)
            throws HttpException, ApiException, NetworkException, IOException {
        try {
            rwLocker.writeLock().lock();

            ContribMessageListBvo fetchedList = api.queryContribMessages(fetchPolicy, from, lScreenHeightPixels, lScreenWidthPixels, lDensityDpi);
            if (list == null) {
                // With nothing cached, an empty response leaves the cache unset, so the next query
                // starts from scratch.
                if (fetchedList == null || fetchedList.getItems() == null)
                    return null;
                addUser(fetchedList.getUsers());
                resetUsers(fetchedList.getItems());
                list = fetchedList;
                return this.list;
            } else {
                // With a cache in place, an empty response keeps the existing list and cursor
                // unchanged.
                if (fetchedList == null || fetchedList.getItems() == null)
                    return this.list;
                // A from of null or "0" is a first-page request, so the fetched list replaces the
                // cache.
                if (from == null || from.equals("0")) {
                    // Users are added before names are reset, so creators listed on this same page
                    // resolve.
                    addUser(fetchedList.getUsers());
                    resetUsers(fetchedList.getItems());
                    list = fetchedList;
                } else {
                    addUser(fetchedList.getUsers());
                    resetUsers(fetchedList.getItems());
                    // For a later page, the items are appended and the cursor advances to the new
                    // page's cursor.
                    list.getItems().addAll(fetchedList.getItems());
                    list.setNext(fetchedList.getNext());
                }
                return this.list;
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    /**
     * Reset User name.
     *
     * @param items the items
     */
    private void resetUsers(List<ContribMessageBvo> items) {
        // Only posts whose non-blank creator id is found in the map get a name. Any other post
        // keeps whatever name it already had.
        if (items != null)
            for (ContribMessageBvo cvo : items) {
                // A message without a post has no creator to resolve, so it is skipped.
                if (null == cvo.getPost())
                    continue;
                String userId = cvo.getPost().getCreator();
                if (StringUtils.isNotBlank(userId)) {
                    ContribUserBvo u = users.get(userId);
                    if (null != u && null != cvo.getPost())
                        cvo.getPost().setCreaterName(u.getName());
                }
            }
    }

    /**
     * Adds the users to the map.
     *
     * @param list the list
     */
    private void addUser(List<ContribUserBvo> list) {
        if (list != null)
            for (ContribUserBvo u : list) {
                // Records with a blank id are skipped. A later record with the same id replaces
                // the earlier one.
                if (u != null && StringUtils.isNotBlank(u.getUserId()))
                    users.put(u.getUserId(), u);
            }
    }
}
