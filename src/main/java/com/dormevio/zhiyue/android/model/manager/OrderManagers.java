/*
 * Builds one instance of each order-related manager, all sharing the same ApiFacade, and hands out
 * the same instances through its getters for its whole life. Most managers need only the API. The
 * placed-list and shops managers also get the user manager and settings. The product clip and
 * street managers get the transform, the HTML parser and the thumbnail size. clear fans out to
 * each manager's own clear, except orderItemManager, orderShopsManager and couponClipManager,
 * which keep their state.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.UserSettings;

/**
 * 图文订单
 */
public class OrderManagers {

	OrderItemManager orderItemManager;
	OrderDefinedListManager orderDefinedListManager;
	OrderPlacedListManager orderPlacedListManager;

	OrderProductManager orderProductManager;
	OrderShopsManager orderShopsManager;
	OrderLikeManager orderLikeManager;
	OrderStatusManager orderStatusManager;
	OrderMemberStatusManager orderMemberStatusManager;
	CouponListManager couponListManager;
	CouponClipManager couponClipManager;
	UserOrderManager userOrderManager;

	OrderAccountManager orderAccountManager;

	OrderWxPayResultManager orderWxPayResultManager;

	ProductClipManager productClipManager;

	StreetManager streetManager;

	public OrderManagers(UserManager userManager, UserSettings userSettings,
			ArticleAbstractTransform articleAbstractTransform,
			HtmlParserImpl htmlParserImpl, int thumbnailSize, ApiFacade api) {
		super();
		// Created first because orderDefinedListManager takes it as a constructor argument, so
		// both share this one instance.
		orderItemManager = new OrderItemManager(api);
		orderDefinedListManager = new OrderDefinedListManager(api,
				orderItemManager);

		orderPlacedListManager = new OrderPlacedListManager(api, userManager,
				userSettings);

		orderProductManager = new OrderProductManager(api);
		orderShopsManager = new OrderShopsManager(api, userManager, userSettings);
		orderLikeManager = new OrderLikeManager(api);
		orderStatusManager = new OrderStatusManager(api);
		orderMemberStatusManager = new OrderMemberStatusManager(api);
		couponListManager = new CouponListManager(api);
		couponClipManager = new CouponClipManager(api);
		userOrderManager = new UserOrderManager(api);
		orderAccountManager = new OrderAccountManager(api);
		// The only manager here built without the API.
		orderWxPayResultManager = new OrderWxPayResultManager();

		// thumbnailSize is passed unchanged to both this manager and streetManager.
		productClipManager = new ProductClipManager(api,
				articleAbstractTransform, htmlParserImpl, thumbnailSize);

		streetManager = new StreetManager(api, articleAbstractTransform,
				htmlParserImpl, thumbnailSize);

	}

	/**
	 * Runs each manager's clear in turn; an exception from one stops the managers after it from
	 * being cleared.
	 */
	public void clear() {

		orderDefinedListManager.clear();

		orderPlacedListManager.clear();

		orderProductManager.clear();

		orderLikeManager.clear();

		orderStatusManager.clear();

		orderMemberStatusManager.clear();

		couponListManager.clear();

		userOrderManager.clear();

		orderAccountManager.clear();

		orderWxPayResultManager.clear();

		productClipManager.clear();

		streetManager.clear();

	}

	/**
	 * Getters create nothing; each returns the instance built in the constructor.
	 */
	public OrderItemManager getOrderItemManager() {
		return orderItemManager;
	}

	public CouponClipManager getCouponClipManager() {
		return couponClipManager;
	}

	/** 图文订单用户状态管理 */
	public OrderMemberStatusManager getOrderMemberStatusManager() {
		return orderMemberStatusManager;
	}

	public OrderStatusManager getOrderStatusManager() {
		return orderStatusManager;
	}

	public OrderLikeManager getOrderLikeManager() {
		return orderLikeManager;
	}

	public OrderShopsManager getOrderShopsManager() {
		return orderShopsManager;
	}

	public OrderDefinedListManager getOrderDefinedListManager() {
		return orderDefinedListManager;
	}

	public OrderPlacedListManager getOrderPlacedListManager() {
		return orderPlacedListManager;
	}

	public OrderProductManager getOrderProductManager() {
		return orderProductManager;
	}

	public CouponListManager getCouponListManager() {
		return couponListManager;
	}

	public UserOrderManager getUserOrderManager() {
		return userOrderManager;
	}

	public OrderAccountManager getOrderAccountManager() {
		return orderAccountManager;
	}

	public OrderWxPayResultManager getOrderWxPayResultManager() {
		return orderWxPayResultManager;
	}

	/** 获取商品剪辑列表管理 */
	public ProductClipManager getProductClipManager() {
		return productClipManager;
	}

	public StreetManager getStreetManager() {
		return streetManager;
	}
}
