/*
 * Wraps order API calls for placing, previewing, confirming, cancelling, refunds, reviews and shop
 * info, mostly as one-line passthroughs. Placed orders and product reviews are paged. The first
 * page is fetched with cursor "0" or a caller's cursor. loadMore and getMoreReviews append the
 * next page into the caller's object in place and advance its cursor. The only cached state is the
 * cancel-reason list, fetched on demand and kept until replaced. placeOrder also stores the chosen
 * combination id in user settings when a user is logged in.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 图文订单预览列表
 */

public class OrderPlacedListManager {

	final ApiFacade api;
	final UserManager userManager;
	final UserSettings userSettings;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	/** 可取消原因列表 */
	ReentrantReadWriteLock cancelRWLocker = new ReentrantReadWriteLock();
	/**
	 * Starts empty rather than null, so the first getCancelReasons call goes to the API.
	 */
	List<String> reasons = new ArrayList<String>();

	public OrderPlacedListManager(ApiFacade api, UserManager userManager,
			UserSettings userSettings) {
		super();
		this.api = api;
		this.userManager = userManager;
		this.userSettings = userSettings;
	}

	public void clear() {
	}

	/** 最新 */
	public OrderOrderMetas loadNew(String groupId, String orderId,
                                   String productId) throws HttpException, ApiException {
		// Cursor "0" requests the first page.
		return api.loadOrderPlacedList(groupId, orderId, "0", productId);
	}

	/** 获取宝贝评论 */
	public ProductReviewMetas getReviews(String productId, String next,
                                         boolean prime) throws HttpException, ApiException {
		return api.getReviews(productId, next, prime);
	}

	public ProductReviewMetas getMoreReviews(String productId, ProductReviewMetas items,
                                             boolean prime) throws HttpException, ApiException {

		// items must not be null; its next cursor picks the page to fetch.
		ProductReviewMetas more = api.getReviews(productId, items.getNext(),
				prime);

		// Only a non-empty page is merged. An empty page leaves items and its cursor unchanged, so
		// the same cursor would be sent again.
		if (more != null && more.size() != 0) {
			items.getItems().addAll(more.getItems());
			items.setNext(more.getNext());
		}

		return items;
	}

	/** 确认收货 */
	public OrderOrderMeta confirmOrder(String orderId) throws HttpException,
            ApiException {
		return api.confirmOrder(orderId);
	}

	/** 完成订单 */
	public ActionMessage finishOrder(String orderId) throws HttpException,
            ApiException {
		return api.finishOrder(orderId);
	}

	/** 预览订单 */
	public OrderOrderMeta previewOrder(String orderMeta) throws HttpException,
            ApiException {
		return api.previewOrder(orderMeta);
	}

	/** 获取店铺信息 */
	public SpItem getSpShopInfo(String shopId) throws HttpException, ApiException {
		return api.getSpShopInfo(shopId);
	}

	/** 订单下单 */
	public ActionMessage postOrder(String orderMeta) throws HttpException,
            ApiException {
		return api.postOrder(orderMeta);
	}

	/** 申请退款 */
	public ActionMessage refundApply(String orderId) throws HttpException,
            ApiException {
		return api.refundApply(orderId);
	}

	/** 退款举报 */
	public ActionMessage refundComplain(String orderId, String msg)
			throws HttpException, ApiException {
		return api.refundComplain(orderId, msg);
	}

	/** 退款协商同意 */
	public ActionMessage refundConfirm(String orderId) throws HttpException,
            ApiException {
		return api.refundConfirm(orderId);
	}

	/** 退款协商拒绝 */
	public ActionMessage refundDeny(String orderId) throws HttpException,
            ApiException {
		return api.refundDeny(orderId);
	}

	/** 取消订单 */
	public ActionMessage orderCancel(String orderId, String option,
                                     String reason) throws HttpException, ApiException {
		return api.orderCancel(orderId, option, reason);
	}

	/** 订单可取消原因 */
	public List<String> getCancelReasons() throws HttpException, ApiException {
		// Serves the cached reasons when there are any. A null or empty cache triggers a fetch
		// whose result replaces it, so an empty result means the next call fetches again.
		List<String> cancelReasons = getReasonItems();
		if (cancelReasons == null || cancelReasons.size() == 0) {
			cancelReasons = api.getCancelReasons();
			resetReasonList(cancelReasons);
		}
		return cancelReasons;
	}

	/** 评论 */
	public ActionMessage addReview(String orderId, String productId,
                                   String text, String images, int star) throws HttpException,
            ApiException {
		return api.addReview(orderId, productId, text, images, star);
	}

	/** 删除评论 */
	public ActionMessage removeReview(String orderId, String reviewId)
			throws HttpException, ApiException {
		return api.removeReview(orderId, reviewId);
	}

	public void removeItem(String orderId, String channelId, String groupId) {
	}

	public OrderOrderMeta placeOrder(String addressId, String productId,
                                     String combId, String orderQuantity, String orderAmount,
                                     String couponId, String payType, String orderRemark)
			throws HttpException, ApiException {

		// The order is placed first. The combination id is saved only if that call returns without
		// throwing and a user is logged in.
		OrderOrderMeta order = api.placeOrder(addressId, productId, combId,
				orderQuantity, orderAmount, couponId, payType, orderRemark);

		// 用户已登录时保存到用户设置
		if (userManager.getUser() != null) {
			userSettings.saveUserCombId(userManager.getUser().getId(), combId);
		}
		return order;
	}

	public OrderOrderMeta findOrder(String pid, String orderId) {
		return null;
	}

	public OrderOrderMetas loadMore(String groupId, String orderId,
                                    OrderOrderMetas items, String productId) throws HttpException,
            ApiException {
		// Same paging as getMoreReviews: the next cursor comes from items, and an empty page
		// changes nothing.
		OrderOrderMetas more = api
				.loadOrderPlacedList(groupId, orderId, items.getNext(), productId);

		if (more != null && more.size() != 0) {
			items.getItems().addAll(more.getItems());
			items.setNext(more.getNext());
		}

		return items;
	}

	/**
	 * The items string is passed to the API as given.
	 */
	public OrderOrderMetas orderGroupOrders(String groupId, String items)
			throws HttpException, ApiException {
		return api.orderGroupOrders(groupId, items);
	}

	/**
	 * Returns the cached list object itself, so callers see whatever resetReasonList last stored.
	 */
	public List<String> getReasonItems() {
		try {
			cancelRWLocker.readLock().lock(); // 读锁保护
			return reasons;
		} finally {
			cancelRWLocker.readLock().unlock(); // 释放读锁
		}
	}

	/**
	 * Replaces the cached reference with the given list, which may be null; getCancelReasons
	 * treats null like empty.
	 */
	private void resetReasonList(List<String> items) {
		try {
			cancelRWLocker.readLock().lock(); // 读锁保护
			reasons = items;
		} finally {
			cancelRWLocker.readLock().unlock(); // 释放读锁
		}
	}

}
