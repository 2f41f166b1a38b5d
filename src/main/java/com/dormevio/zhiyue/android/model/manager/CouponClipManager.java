/*
 * Caches coupon clip pages in a sorted map, along with a map of shop records keyed by item id that
 * the pages bring with them and that is trimmed to about 50 entries. A cache entry's key is the
 * key alone when the coupon type is blank, and key + "_" + type otherwise. A blank key is never
 * stored or found. loadNew fetches the first page (cursor "0") only when nothing usable is cached,
 * then filters it and builds its headline before storing it. loadMore fetches the page after the
 * cached cursor and appends it. putItems and the private addShopInfo take no lock themselves;
 * loadNew and loadMore call them while holding the write lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class CouponClipManager {
    ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
    final Map<String, CouponClipMetas> data = new TreeMap<String, CouponClipMetas>();
    final Map<String, OrderItemMeta> shopMap = new HashMap<String, OrderItemMeta>();

    final ApiFacade api;

    public CouponClipManager(ApiFacade api) {
        this.api = api;
    }

    /**
     * A blank key does nothing. For example, ("shop1", "") removes "shop1" and ("shop1", "2")
     * removes "shop1_2".
     */
    public void clear(String key, String couponType) {
        rwLocker.writeLock().lock();
        if (StringUtils.isBlank(key)) {

        } else {
            if (StringUtils.isBlank(couponType))
                data.remove(key);
            else
                data.remove(key + "_" + couponType);
        }
        rwLocker.writeLock().unlock();
    }

    public CouponClipMetas loadNew(String key, String couponType, String popId) throws HttpException, ApiException {
        CouponClipMetas items;
        items = getItems(key, couponType);
        // An empty cached entry counts as missing, so it is fetched again.
        if (items == null || items.size() <= 0) {
            items = api.queryCouponClips(key, couponType, "0", popId);
            items.filter();
            // build the headline
            items.genHeadline();

            try {
                rwLocker.writeLock().lock();
                // Empty results are not stored, so the next call fetches again.
                if (items != null && items.size() > 0) {
                    putItems(key, couponType, items);
                    addShopInfo(items.getShops());
                }

            } catch (Throwable e) {
                rwLocker.writeLock().unlock();
                return items;
            }
            rwLocker.writeLock().unlock();
        }
        return items;
    }

    private void addShopInfo(List<OrderItemMeta> shops) {
        if (shops != null && shops.size() > 0) {
            // Trimming runs once before the batch is added, so a large batch can leave the map
            // above 50 until the next trim.
            removeOld();
            for (OrderItemMeta s : shops)
                shopMap.put(s.getItemId(), s);
        }
    }

    /**
     * Returns the backing map itself, not a copy.
     */
    public Map<String, OrderItemMeta> getShopMap() {
        return shopMap;
    }


    public OrderItemMeta getShopInfo(String id) {
        try {
            rwLocker.readLock().lock();
            return shopMap.get(id);
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public void addShopInfo(String id, OrderItemMeta shop) {
        try {
            rwLocker.writeLock().lock();
            removeOld();
            shopMap.put(id, shop);
        } finally {
            rwLocker.writeLock().unlock();
        }
    }

    private void removeOld() {
        // While the map holds more than 50 entries, removes whichever entry the HashMap iterator
        // returns first; that follows hash order, not insertion order. With 53 entries, three are
        // removed.
        while (shopMap.size() > 50) {
            Iterator<Map.Entry<String, OrderItemMeta>> it = shopMap.entrySet().iterator();
            Map.Entry<String, OrderItemMeta> old = it.next();
            shopMap.remove(old.getKey());
        }
    }


    /**
     * Uses the same key rules as putItems and returns null for a blank key.
     */
    public CouponClipMetas getItems(String key, String couponType) {
        try {
            rwLocker.readLock().lock();
            if (StringUtils.isBlank(key))
                return null;
            else {
                if (StringUtils.isBlank(couponType))
                    return data.get(key);
                else
                    return data.get(key + "_" + couponType);
            }
        } finally {
            rwLocker.readLock().unlock();
        }
    }

    public void putItems(String key, String couponType, CouponClipMetas items) {
        if (StringUtils.isBlank(key)) {

        } else {
            if (StringUtils.isBlank(couponType))
                data.put(key, items);
            else
                data.put(key + "_" + couponType, items);
        }
    }

    /**
     * Returns the number of clips in the fetched page.
     */
    public int loadMore(String key, String couponType, String popId) throws HttpException, ApiException {
        int count = 0;
        CouponClipMetas items = getItems(key, couponType);
        if (items == null) {
            loadNew(key, couponType, popId);
            if (items != null)
                count = items.size();
        } else {
            // A long cursor of 0 or less means no further page exists, so nothing is fetched and 0
            // is returned.
            if (items.getLongNext() > 0) {
                // The fetch runs outside the lock.
                CouponClipMetas newer = api.queryCouponClips(key, couponType, items.getNext(), popId);
                try {
                    rwLocker.writeLock().lock();
                    // Reads the entry again under the lock, because clear may have removed it
                    // during the fetch; in that case 0 is returned.
                    items = getItems(key, couponType);
                    if (items == null)
                        return 0;
                    // A page is merged if it has items or a non-blank cursor, so an empty page
                    // that carries a cursor still advances paging.
                    if (newer != null && (newer.size() > 0 || StringUtils.isNotBlank(newer.getNext()))) {
                        items.getItems().addAll(newer.getItems());
                        items.setNext(newer.getNext());

                        addShopInfo(newer.getShops());

                    }

                    // The filter runs over the whole merged list after each page.
                    items.filter();

                    if (newer != null)
                        count = newer.size();
                } finally {
                    rwLocker.writeLock().unlock();
                }
            }
        }

        return count;
    }

}
