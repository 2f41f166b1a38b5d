/*
 * Caches coupon lists per user and status in a sorted map. The key is the user id followed
 * directly by the status number, so user "u1" with status 2 gives "u12". loadNew fetches only when
 * nothing usable is cached. Submit, update and remove each call the API and then adjust the cached
 * lists in place of refetching. New and moved items go to the front of a freshly built list object
 * that replaces the cached one. A read/write lock guards the map for every method except clear().
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class CouponListManager {

    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    final Map<String, CouponItemMetas> data = new TreeMap<>();

    final ApiFacade api;

    public CouponListManager(ApiFacade api) {
        this.api = api;
    }

    /**
     * There is no separator between the user id and the status.
     */
    private String getKey(String userId, int status) {
        return userId + status;
    }

    /**
     * Empties the cache for every user and status.
     */
    public void clear() {
        data.clear();
    }

    /**
     * A blank user id does nothing.
     */
    public void clear(String userId, int status) {
        rwLocker.writeLock().lock();
        if (StringUtils.isBlank(userId)) {
        } else {
            data.remove(getKey(userId, status));
        }
        rwLocker.writeLock().unlock();
    }

    public CouponItemMetas loadNew(String userId, int status) throws HttpException, ApiException {
        CouponItemMetas items;
        String key = getKey(userId, status);
        items = getItems(key);
        // A missing or empty cached list triggers a fetch.
        if (items == null || items.size() <= 0) {
            items = api.queryCoupons(userId, status);
            try {
                rwLocker.writeLock().lock();
                // Empty results are not stored, so the next call fetches again.
                if (items != null && items.size() > 0) {
                    data.put(key, items);
                }

            } catch (Throwable e) {
                rwLocker.writeLock().unlock();
                return items;
            }
            rwLocker.writeLock().unlock();
        }
        return items;
    }

    public CouponItemMeta submitNewItem(String userId, String friendId, String clipId, String orderId, String starInfo, String msg, int fromStatus, String popId)
            throws HttpException, ApiException {
        CouponItemMeta item = api.submitCoupon(userId, friendId, clipId, orderId, starInfo, msg, fromStatus, popId);
        // The item is cached under the status the server returned, not under fromStatus.
        addItem(getKey(userId, item.getStatus()), item);
        return item;
    }

    public CouponItemMeta submitUpdateItem(String userId, String itemId, String orderId, String starInfo, String msg, String targetUserId, String targetName,
                                           int targetStatus) throws HttpException,
            ApiException {
        // updateItem then puts the returned item into the list for its new status and drops it
        // from the user's other lists.
        CouponItemMeta item = api.updateCoupon(itemId, orderId, starInfo, msg, targetUserId, targetName, targetStatus);
        updateItem(item, userId);
        return item;
    }

    public ActionMessage removeCouponItem(String userId, int status, String itemId) throws HttpException, ApiException {
        // The cached item is removed whatever the returned message says. Only the first match in
        // the list for the given status is removed.
        ActionMessage msg = api.removeCoupon(itemId);
        CouponItemMetas items = getItems(getKey(userId, status));
        if (items != null && items.getItems() != null) {
            rwLocker.writeLock().lock();
            Iterator<CouponItemMeta> it = items.getItems().iterator();
            while (it.hasNext()) {
                CouponItemMeta item = it.next();
                if (item != null && item.getId().equals(itemId)) {
                    it.remove();
                    break;
                }
            }

            rwLocker.writeLock().unlock();
        }

        return msg;
    }

    public void updateItem(CouponItemMeta itemMeta, String userId) {
        // Every cached list of the user is searched: the item is updated in the list for its
        // current status and dropped from lists for other statuses.
        String key = getKey(userId, itemMeta.getStatus());
        // Every key that starts with the user id string counts as one of this user's lists.
        String prefix = String.valueOf(userId);
        boolean found = false;
        rwLocker.writeLock().lock();
        try {
            for (Map.Entry<String, CouponItemMetas> entry : data.entrySet()) {
                CouponItemMetas items = entry.getValue();
                if (!entry.getKey().startsWith(prefix) || items == null || items.getItems() == null) {
                    continue;
                }
                Iterator<CouponItemMeta> it = items.getItems().iterator();
                while (it.hasNext()) {
                    CouponItemMeta item = it.next();
                    if (item != null && item.getId().equals(itemMeta.getId())) {
                        // In the list for the item's current status, the cached object is updated
                        // in place; in any other list, the item is removed.
                        if (entry.getKey().equals(key)) {
                            item.assgin(itemMeta);
                            found = true;
                        } else {
                            it.remove();
                        }
                        break;
                    }
                }
            }
        } finally {
            rwLocker.writeLock().unlock();
        }
        // If the item was not in its target list, it is added to the front, but only when a list
        // for that status is already cached; otherwise the next loadNew fetches it.
        if (!found && getItems(key) != null) {
            addItem(key, itemMeta);
        }
    }

    private CouponItemMetas getItems(String key) {
        try {
            rwLocker.readLock().lock();
            return data.get(key);
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    /**
     * Builds a new list with the item first, followed by any cached items. For example, cached [a,
     * b] plus c gives [c, a, b]. The new list then replaces the cached entry.
     */
    private void addItem(String key, CouponItemMeta item) {
        CouponItemMetas newer = new CouponItemMetas(null);
        newer.getItems().add(item);

        CouponItemMetas olds = getItems(key);
        if (olds != null)
            newer.getItems().addAll(olds.getItems());

        rwLocker.writeLock().lock();
        data.put(key, newer);
        rwLocker.writeLock().unlock();
    }
}
