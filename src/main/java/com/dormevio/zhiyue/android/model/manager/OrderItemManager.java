/*
 * Caches single order items fetched by id for three minutes, with a parallel map of store times,
 * both guarded by one read-write lock. Each getOrderItem call first evicts every entry older than
 * EXPIRE_TIME, then returns the cached item or fetches and caches it. updateOrderItem lets other
 * managers overwrite an entry and restart its timer.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderItemManager {

	/**
	 * 3*60*1000 = 180000 milliseconds, which is three minutes.
	 */
	private static final int EXPIRE_TIME = 3*60*1000;
	final ApiFacade api;
	
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	final Map<String,OrderItemMeta> data = new TreeMap<String,OrderItemMeta>();
	/**
	 * Time each id was last stored, from System.currentTimeMillis; data and time always receive
	 * the same keys together.
	 */
	final Map<String,Long> time = new TreeMap<String,Long>();
	
	public OrderItemManager(ApiFacade api) {
		this.api = api;
	}



	private void clearExpired() {
		try {
			rwLocker.writeLock().lock();
			Iterator<Map.Entry<String, Long>> iter = time.entrySet().iterator();
			long now = System.currentTimeMillis();
			
			while ( iter.hasNext() ) {
				Map.Entry<String, Long> entry = iter.next();
				// Entries older than 180000 ms leave both maps; for example, one stored 200000 ms
				// ago is removed while one stored 100000 ms ago stays.
				if ( ( now - entry.getValue() ) > EXPIRE_TIME ) {
					data.remove(entry.getKey());
					// Removing through the iterator keeps the walk over time valid while entries
					// are deleted.
					iter.remove();
				}
			}
		} catch (Exception e) {
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private void addToCache(String id, OrderItemMeta result) {
		try {
			rwLocker.writeLock().lock();
			data.put(id, result);
			time.put(id, new Long(System.currentTimeMillis()));
		} catch (Exception e) {
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	private OrderItemMeta findCached(String id) {

		try {
			rwLocker.readLock().lock();
			return data.get(id);
		} catch (Exception e) {
		} finally {
			rwLocker.readLock().unlock();
		}
		return null;
	}

	public OrderItemMeta getOrderItem(String itemId) throws HttpException, ApiException {

		clearExpired();
		
		OrderItemMeta result = findCached(itemId);
		if ( result == null ) {
			result = api.getOrderItem(itemId);
			// Null results are not cached, so a missing item is requested again on every call.
			if ( result != null ) {
				addToCache(itemId, result);
			}
		}
		
		return result;
	}
	
	public void updateOrderItem(OrderItemMeta orderItemMeta){
		// Null items and items without an id are ignored, so they never become cache keys.
		if(orderItemMeta == null || StringUtils.isBlank(orderItemMeta.getItemId()))return;
		addToCache(orderItemMeta.getItemId(), orderItemMeta);
	}
	
}
