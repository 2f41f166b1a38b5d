/*
 * Caches message pages for one user in a map keyed by message type, and fetches more pages through
 * the API. queryNewUserMessages replaces the cached page for a type, while queryMoreUserMessage
 * uses that page's cursor to fetch the next one and appends it via concat. Network calls run
 * outside the lock; only map access and merging hold it.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.model.meta.order.OrderMessageMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

public class MessageManager {

	/**
	 * Type keys passed to the API; setOrderStatus looks only at the MESSAGES_ALL page.
	 */
	public static final String MESSAGES_ALL = "-1";
	public static final String MESSAGES_COMMENT = "3";
	public static final String MESSAGES_PUSH = "10";

	final HashMap<String, Messages> messages;
	final ApiFacade zhiyueApi;
	final String uid;
	final ReentrantReadWriteLock rwLocker;

	public MessageManager(final ApiFacade zhiyueApi, String uid) {
		super();
		this.messages = new HashMap<String, Messages>();
		this.rwLocker = new ReentrantReadWriteLock();
		this.zhiyueApi = zhiyueApi;
		this.uid = uid;
	}

	public Messages getUserMessages(String type) {
		try {
			rwLocker.readLock().lock();
			return messages.get(type);
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/**
	 * Stores whatever the API returns under the type, even null, replacing any pages loaded
	 * earlier for it.
	 */
	public Messages queryNewUserMessages(ApiCachePolicy.FetchPolicy fetch, String type, String dst) throws HttpException, NetworkException,
			ApiException, IOException {
		Messages _messages = zhiyueApi.getUserMessages(fetch, uid, type, null, dst);
		try {
			rwLocker.writeLock().lock();
			messages.put(type, _messages);
		} finally {
			rwLocker.writeLock().unlock();
		}
		return _messages;
	}

	/**
	 * Returns the number of items in the fetched page, or 0 when no page is cached for the type,
	 * its cursor is "-1", or the API returns null. The cursor is read under the read lock, the
	 * fetch runs unlocked, and the result is appended to the Messages object read before the
	 * fetch.
	 */
	public int queryMoreUserMessage(String type, String dst) throws HttpException, IOException, ApiException, NetworkException {
		Messages _messages = null;
		try {
			rwLocker.readLock().lock();
			_messages = messages.get(type);
			if (null == _messages)
				return 0;
			if (_messages.getNext().equals("-1"))
				return 0;

		} finally {
			rwLocker.readLock().unlock();
		}

		Messages messages = zhiyueApi.getUserMessages(ApiCachePolicy.FetchPolicy.REMOTE_ONLY, uid, type, _messages.getNext(), dst);

		try {
			rwLocker.writeLock().lock();
			if (null == messages)
				return 0;
			_messages.concat(messages);
			
			return messages.getItems().size();
			
		} finally {
			rwLocker.writeLock().unlock();
		}
	}

	/**
	 * Updates in place the status of each order message with the given id in the cached
	 * MESSAGES_ALL page, storing the enum's ordinal. That page must already be loaded.
	 */
	public void setOrderStatus(String orderId, OrderMessageMeta.OrderStatus status) {
		List<Message> items = getUserMessages(MESSAGES_ALL).getItems();
		for (int i = 0; i < items.size(); i++) {
			Message msg = items.get(i);
			// type 4 is an order message
			if (msg.getEnumType() == 4 && msg.getOrder() != null) {
				if (StringUtils.equals(msg.getOrder().getId(), orderId)) {
					msg.getOrder().setStatus(status.ordinal());
				}
			}
		}
	}
}
