/*
 * Caches withdrawal record lists per status, keyed by the status number turned into a string, and
 * forwards account, bank-card, SMS and withdrawal requests straight to the API facade. loadNew
 * serves a non-empty cached list for a status, or else fetches page "0" with the coupon and
 * password. loadMore fetches the first page when nothing is cached and otherwise appends the page
 * after the stored cursor. A read-write lock guards the map; the pass-through methods touch no
 * cached state.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.okhttplib.a.e;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class OrderAccountManager {

	final ApiFacade api;
	
	/**
	 * Keys are status values as strings, so status 2 is stored under "2" and the TreeMap orders
	 * keys as text.
	 */
	TreeMap<String,OrderWithdrawMetas> data; 
	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();
	
	public OrderAccountManager(ApiFacade api) {
		this.api = api;
		data = new TreeMap<String,OrderWithdrawMetas>();
	}
	
	
	
	public void clear() {
		// Empties every status list at once.
		rwLocker.writeLock().lock();
		if ( data != null && data.size() > 0 ) {
			data.clear();
		}
		rwLocker.writeLock().unlock();
	}
	
	public void clear(int status) {

		// getItems below takes the read lock while this thread holds the write lock;
		// ReentrantReadWriteLock lets a write-lock holder also acquire the read lock, so this does
		// not block.
		rwLocker.writeLock().lock();
		
		{
			OrderWithdrawMetas items = getItems(status);
			if ( items != null && items.getItems() != null ) {
				// The map entry stays present; clear acts on the cached object itself, so a later
				// getItems for this status still returns that object.
				items.clear();
			}
		}
		
		
		
		rwLocker.writeLock().unlock();
	}

	public OrderWithdrawMetas getItems(int type) {
		try {
			rwLocker.readLock().lock();
			// type+"" builds the map key, so 3 becomes "3".
			return data.get(type+"");
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	public OrderWithdrawMetas loadNew(String coupon, int status, String pwd) throws HttpException, ApiException {
		OrderWithdrawMetas result = null;
		
		{
			OrderWithdrawMetas xdata = getItems(status);
			// A non-empty cached list returns without a request.
			if ( xdata != null && xdata.size() > 0 ) {
				return xdata;
			}
		}
		
		result = api.withdrawList(coupon, status, "0", pwd);
		try {
			rwLocker.writeLock().lock();
			// Only non-empty results are stored; an empty result is returned but leaves nothing
			// cached.
			if ( result != null && result.size() > 0 ) {
				data.put(status+"", result);	
			}
		} finally {
			rwLocker.writeLock().unlock();
		}
		return result;
	}


	public int loadMore(String coupon, int status, String pwd) throws HttpException, ApiException {
		int loadmore = 0;
		
		OrderWithdrawMetas items = getItems(status);
		if ( items == null ) {
			loadNew(coupon, status, pwd);
			// The first page is read back through the map, so a first page that was empty and
			// therefore not cached yields 0.
			items = getItems(status);
			if ( items != null ) {
				loadmore = items.size();
			}
		} else {
			// Only a positive cursor fetches more; zero or negative returns 0.
			if ( items.getLongNext() > 0 ) {
				
				OrderWithdrawMetas next = api.withdrawList(coupon, status, items.getNext(), pwd);

				{
					try {
						rwLocker.writeLock().lock();
						// Re-reads the entry under the write lock so the page is appended to
						// whatever list is cached now, not the one read before the request.
						items = getItems(status);
						if ( next != null && next.size() > 0 ) {
							items.getItems().addAll(next.getItems());
							items.setNext(next.getNext());
														
						}
						// The count is the fetched page's size, so the caller can tell how many
						// records arrived.
						loadmore = next != null ? next.getItems().size() : 0;
					} finally {
						rwLocker.writeLock().unlock();
					}
				}
			}
		}
		return loadmore;
	}

	public AccountInfoMeta accountInfo(String coupon) throws HttpException, ApiException {
		
		return api.accountInfo(coupon);
	}



	public AccountInfoMeta accountSet(String coupon, String realname, String idno,
			String bankId, String bankIdNo, String bankMobile, String checkCode) throws HttpException, ApiException {
		return api.accountSet(coupon, realname, idno, bankId, bankIdNo, bankMobile, checkCode);
	}
	
	/**
	 * Returns nothing; the facade receives tag and cb unchanged and the outcome is handled through
	 * cb.
	 */
	public void accountRemoveBankCard(Object tag, String bankCardId, e<VoActionResult> cb){
		api.accountRemoveBankCard(tag, bankCardId, cb);
	}

	public VoSendSmsResult accountSms(String account) throws HttpException, ApiException {
		
		return api.accountSms(account);
	}

	public AccountInfoMeta  withdrawApply(String smsCode, String accountId, Float amount, String pwd) throws HttpException, ApiException {
		
		return api.withdrawApply(smsCode, accountId, amount, pwd);
	}

	public List<BankInfoMeta>  withdrawBanks() throws HttpException, ApiException {
		return api.withdrawBanks();
	}

	
}
