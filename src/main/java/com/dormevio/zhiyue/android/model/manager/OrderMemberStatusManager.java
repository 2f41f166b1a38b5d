/*
 * Caches product membership status strings from the API in a sorted map behind a read-write lock.
 * get reads the cache first. On a missing or blank value it queries the API for that single
 * product, reads the cache again, and falls back to NONE. query merges non-empty API results into
 * the cache. set only rewrites products already cached.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class OrderMemberStatusManager {

	ApiFacade api;
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	Map<String,String> status;

	public OrderMemberStatusManager(ApiFacade api) {
		super();
		this.api = api;
		status = new TreeMap<String, String>();
	}

	public void clear(){
		rwLocker.writeLock().lock(); // 写锁保护
		status.clear();
		rwLocker.writeLock().unlock(); // 释放写锁
	}

	public Map<String,String> query(List<String> productIds){

		try {
			// The API is called before locking. If anything in this block throws, the whole cache
			// is returned instead.
			Map<String,String> status = api.queryOrderMemberStatus(productIds);
			rwLocker.writeLock().lock(); // 写锁保护

			if(status != null)
				if(status.size() > 0 )
					this.status.putAll(status);

			rwLocker.writeLock().unlock(); // 释放写锁
			// Returns the API's own map, not the merged cache, so it may be null or hold only the
			// requested products.
			return status;
		} catch (Exception ex){
			// 请求失败时返回本地缓存的状态
		}
		return this.status;
	}

	public Status get(String productId){
		rwLocker.readLock().lock(); // 读锁保护
		String s = status.get(productId);

		rwLocker.readLock().unlock(); // 释放读锁

		Status st;
		if(StringUtils.isNotBlank(s)){
			st = new Status(s);
		} else{
			List<String> temp = new ArrayList<String>();
			temp.add(productId);
			query(temp);

			rwLocker.readLock().lock(); // 读锁保护
			s = status.get(productId);
			rwLocker.readLock().unlock(); // 释放读锁

			if(StringUtils.isNotBlank(s)){
				st = new Status(s);
			}else {
				st = new Status(Status.NONE);
			}
		}

		return st;
	}

	public void set(String productId, boolean joined){
		rwLocker.writeLock().lock(); // 写锁保护

		// A product not already cached is ignored, so set cannot add a new entry.
		if(status.containsKey(productId)){
			if(joined)
				status.put(productId, Status.JOINED);
			else
				status.put(productId, Status.NONE);
		}

		rwLocker.writeLock().unlock(); // 释放写锁
	}

	public class Status {

		public static final String NONE = "0";
		public static final String JOINED = "1";

		String val;
		public Status(String val){
			this.val = val;
		}

		public boolean isJoined(){
			// Only the exact value "1" counts as joined; any other string, for example "2", reads
			// as not joined.
			return val.equals(JOINED);
		}
	}
}
