/*
 * Caches the user's own order items as one paged list, plus the order defaults, under one
 * read-write lock, and keeps the shared OrderItemManager cache in step. Creating an item places it
 * at the head of a rebuilt list, and updating merges server fields into the cached entry with a
 * matching item id. Removal, opening membership, and the online-pay and cash-pay switches each
 * call the API first and then patch the matching cached entry. loadNew serves the cached list when
 * it is non-empty or fetches page "0"; loadMore appends the page after a given list's cursor.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderDefinedListManager {

	final ApiFacade api;
	
	/**
	 * Null until the first non-empty load or an addItem; clear sets it back to null so loadNew
	 * refetches.
	 */
	OrderItemMetas items;
	/**
	 * Filled by the first non-empty getOrderDefaults response; nothing here clears it.
	 */
	OrderDefaultsMeta orderDefaultsMeta;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	/**
	 * Per-item cache shared with other code; the simple-item submit and update methods push their
	 * results there.
	 */
	OrderItemManager orderItemManager;
	public OrderDefinedListManager(ApiFacade api, OrderItemManager orderItemManager) {
		this.api = api;
		this.orderItemManager = orderItemManager;
	}
	
	
	
	public void clear() {
		rwLocker.writeLock().lock();
		items = null;
		rwLocker.writeLock().unlock();
	}

	public OrderItemMetas loadNew(String userId) throws HttpException, ApiException {
		OrderItemMetas result = null;
		// A non-empty cache is returned as-is with no request.
		if ( this.items != null && this.items.size() > 0 ) {
			result = this.items;
		} else {
			// The first page is requested with cursor "0" and the user id; only a non-empty result
			// replaces the cache.
			result = api.orderDefinedItems("0", userId);
			try {
				rwLocker.writeLock().lock();
				if ( result != null && result.size() > 0 ) {
					this.items = result;
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
		return result;
	}

	public OrderItemMetas getItems() {
		try {
			rwLocker.readLock().lock();
			return items;
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public OrderItemMeta submitNewItem(String usename, String mobile, String logo, String company, String address,String desc,
			String lat, String lng, String wechat, String productName, String openingHour, String price,
			String priceVslash, String expdate, String price2, String count, 
			String count2, String coupon) throws HttpException, ApiException {
		
		OrderItemMeta result = api.orderItemCreate(usename, mobile, logo, company, address, desc, lat, lng, 
					wechat, productName, openingHour, price, priceVslash,  expdate,  
					 price2,  count, count2,  coupon);

		// Adds the new item to this list only, whereas submitNewSimpleItem also refreshes
		// orderItemManager.
		addItem(result);
		
		return result;
	}
	
	
	
	public OrderItemMeta submitNewSimpleItem(String usename, String mobile, String logo, String company, String address,String desc,
			String lat, String lng, String wechat, String productName, String openingHour, String price,
			String priceVslash, String expdate, String price2, String count, 
			String count2, String coupon) throws HttpException, ApiException {
		
		OrderItemMeta result = api.orderItemCreate(usename, mobile, logo, company, address, desc, lat, lng, 
					wechat, productName, openingHour, price, priceVslash,  expdate,  
					 price2,  count, count2,  coupon);

		addItem(result);

		orderItemManager.updateOrderItem(result);
		
		return result;
	}
	
	
	public void addItem(OrderItemMeta item){
		// Builds a new list instead of inserting into the old one: the new item first, then all
		// cached items, keeping the cached cursor. For example, cached [A, B] with next "5"
		// becomes [new, A, B] with next "5".
		OrderItemMetas result = new OrderItemMetas(null);

		result.getItems().add(item);

		if ( this.items != null ) {
			result.getItems().addAll(this.items.getItems());
			result.setNext(this.items.getNext());
		} else {
			// With nothing cached, the cursor "-1" fails loadMore's positive-cursor test, so no
			// further page is requested.
			result.setNext("-1");
		}
		
		// The list is assembled before the lock, and only the swap of the field is locked.
		rwLocker.writeLock().lock();
		this.items = result;
		rwLocker.writeLock().unlock();
	}


	public OrderItemMeta submitUpdateSimpleItem(String usename, String mobile, String logo, String company,
			String address, String desc, String lat, String lng, String wechat, String itemId, String productName,
			String openingHour, String price, String priceVslash, String expdate, String price2, String count,
			String count2, String coupon) throws HttpException, ApiException {
		
		OrderItemMeta result = api.orderItemUpdate(usename, mobile, logo, company, address, desc, lat, lng, wechat, 
						itemId, productName, openingHour, price, priceVslash,  expdate,  
						 price2,  count, count2,  coupon);

		// Merges into the cached list entry first, then refreshes the per-item cache with the same
		// result.
		updateItem(result);
		
		orderItemManager.updateOrderItem(result);
		
		return result;
	}
	
	/**
	 * 更新缓存内Item
	 * @param item
	 */
	public void updateItem(OrderItemMeta item){
		// getItems takes and releases the read lock before the write lock below; it must be
		// released first because ReentrantReadWriteLock cannot upgrade a read lock to a write
		// lock.
		OrderItemMetas orderItemMetas = getItems();
		
		if(orderItemMetas == null || orderItemMetas.getItems() == null)return;
		
		rwLocker.writeLock().lock();
		{
			for ( OrderItemMeta metas : orderItemMetas.getItems() ) {
				// Only the first entry with the same item id is updated through assgin; any later
				// duplicates keep their old values.
				if ( metas != null && metas.getItemId().equals(item.getItemId()) ) {
					metas.assgin(item);
					break;
				}
			}
		}
		rwLocker.writeLock().unlock();
	}

	public OrderRemoveMeta removeItem(String itemId, String coupon) throws HttpException, ApiException {
		// The server call runs first; the cache is pruned only when the result string is "0".
		OrderRemoveMeta result = api.orderItemRemove(itemId, coupon);

		OrderItemMetas items = getItems();
		if ( items == null || items.getItems() == null ) {
			return result;
		}
		rwLocker.writeLock().lock();
		{
			if ( result != null && "0".equals(result.getResult()) ) {
				// Iterator.remove lets the list shrink during the walk without breaking iteration.
				Iterator<OrderItemMeta> iter = items.getItems().iterator();
				while ( iter.hasNext() ) {
					OrderItemMeta item = iter.next();
					if ( item != null && item.getItemId().equals(itemId) ) {
						iter.remove();
						break;
					}
				}
			}
		}
		rwLocker.writeLock().unlock();

		return result;
	}

	/**
	 * Linear scan under the read lock; returns null when nothing is cached or no id matches.
	 */
	public OrderItemMeta findOrderItem(String orderItemId) {

		try {
			rwLocker.readLock().lock();
			if ( this.items == null ) {
				return null;
			}
			
			for ( OrderItemMeta item : this.items.getItems() ) {
				if ( item != null && item.getItemId().equals(orderItemId) ) {
					return item;
				}
			}
		} finally {
			rwLocker.readLock().unlock();
		}
		
		return null;
	}

	/**
	 * curr is the caller's list, and its cursor drives the request, but fetched items are appended
	 * to this.items. When both are null, the first page is loaded and its size returned.
	 */
	public int loadMore(OrderItemMetas curr, String coupon) throws HttpException, ApiException {
		int loadmore = 0;
		if ( this.items == null && curr == null ) {
			this.items = loadNew(coupon);
			loadmore = this.items != null ? this.items.size() : 0;
		} else if ( curr.getLongNext() > 0 ) {
			OrderItemMetas result = api.orderDefinedItems(curr.getNext(), coupon);

			{
				try {
					rwLocker.writeLock().lock();
					// A page is merged when it has items or a non-blank cursor, so an empty page
					// can still move the stored cursor.
					if ( result != null && ( result.size() > 0 || StringUtils.isNotBlank(result.getNext()) ) ) {
						this.items.getItems().addAll(result.getItems());
						this.items.setNext(result.getNext());
					}
					// The count is the fetched page's size, or 0 when nothing came back.
					loadmore = result == null ? 0 : result.size();
				} catch (Exception e) { 
				} finally {
					rwLocker.writeLock().unlock();
				}
			}
		}
		return loadmore;
	}

	public OrderItemMeta orderOpenMember(String orderItemId, String txCurrency) throws HttpException, ApiException {
		OrderItemMeta result = api.orderOpenMember(orderItemId, txCurrency);

		// A null response leaves the cache untouched and is returned as-is.
		if ( result == null ) {
			return result;
		}
		OrderItemMetas orderItems = getItems();
		if ( orderItems == null || orderItems.getItems() == null  ) {
			return result;
		}
	
		{
			try {
				rwLocker.writeLock().lock();
				Iterator<OrderItemMeta> iter = orderItems.getItems().iterator();
				
				while ( iter.hasNext() ) {
					OrderItemMeta each = iter.next();
					if ( each != null && each.getItemId().equals(orderItemId) ) {
						// The cached object is updated in place through assgin rather than
						// replaced in the list.
						each.assgin(result);
						break;
					}
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return result;
	}
	
	
	public OrderDefaultsMeta getOrderDefaults() throws ApiException, HttpException {
		
		{
			// The first phase checks the cached defaults under the read lock only; a non-empty
			// value returns without a request.
			rwLocker.readLock().lock();
			OrderDefaultsMeta result = this.orderDefaultsMeta;
			rwLocker.readLock().unlock();
			
			if ( result != null && result.size() > 0 ) {
				return result;
			}
		}
		
		{
			try {
				rwLocker.writeLock().lock();
				// The fetch runs while the write lock is held, so readers of this manager and
				// other callers that also missed the cache wait until it returns.
				OrderDefaultsMeta result = api.getOrderDefaults();
				
				if ( result != null && result.size() > 0 ) {
					this.orderDefaultsMeta = result;
				}
				
				return result;
			} finally {
				rwLocker.writeLock().unlock();
			}
		}
	}
	

	public ActionMessage orderSetOnlinePay(String orderItemId, boolean onlinePay) throws HttpException, ApiException {
		ActionMessage result = api.orderSetOnlinePay(orderItemId, onlinePay);

		// Any non-null response updates the cache; its outcome code is not examined.
		if ( result == null ) {
			return result;
		}
		OrderItemMetas orderItems = getItems();
		if ( orderItems == null || orderItems.getItems() == null  ) {
			return result;
		}
	
		{
			try {
				rwLocker.writeLock().lock();
				Iterator<OrderItemMeta> iter = orderItems.getItems().iterator();
				
				while ( iter.hasNext() ) {
					OrderItemMeta each = iter.next();
					if ( each != null && each.getItemId().equals(orderItemId) ) {
						Map<String, String> params = each.getParams();
						// A params map is created when missing so the "pay" flag can be recorded:
						// true stores "1", false stores "0".
						if ( params == null ) {
							params = new TreeMap<String, String>();
						}
						params.put("pay", onlinePay?"1":"0");
						each.setParams(params);
						break;
					}
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return result;
	}

	public ActionMessage orderSetCashPay(String orderItemId, boolean isCashPay) throws HttpException, ApiException {
		ActionMessage result = api.orderSetCashPay(orderItemId, isCashPay);

		if ( result == null ) {
			return result;
		}
		OrderItemMetas orderItems = getItems();
		if ( orderItems == null || orderItems.getItems() == null  ) {
			return result;
		}
	
		{
			try {
				rwLocker.writeLock().lock();
				Iterator<OrderItemMeta> iter = orderItems.getItems().iterator();
				
				while ( iter.hasNext() ) {
					OrderItemMeta each = iter.next();
					if ( each != null && each.getItemId().equals(orderItemId) ) {
						Map<String, String> params = each.getParams();
						if ( params == null ) {
							params = new TreeMap<String, String>();
						}
						// Cash pay writes the same "pay" key as online pay, so whichever switch
						// ran last decides the cached value.
						params.put("pay", isCashPay?"1":"0");
						each.setParams(params);
						break;
					}
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return result;
	}
}
