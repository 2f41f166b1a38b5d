/*
 * Fetches the user's service orders, member cards and coupons through ServiceBase's policy-driven
 * fetch, storing each answer in the "order" folder, and lets coupon lists be written back. All
 * coupon files are named "coupons" plus an int, then an optional status or cursor. So the file
 * saveCouponMetas writes is the one getCouponMetas reads with a blank status, and the one
 * getMyCoupons reads with a blank next.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Service orders and coupons.
 */
public class OrderService extends ServiceBase {

    public OrderService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "order");
    }


    public OrderItemMetas getServiceOrders(FetchPolicy policy, String decStatus) throws ApiException, HttpException, NetworkException, IOException {
        // Keeps one stored copy per status. A null status gives the plain "orders" file.
        return fetchObject(policy, null, OrderItemMetas.class, key("orders", decStatus),
                "getServiceOrders", "decStatus", decStatus);
    }

    /**
     * The order items whose member cards the user holds.
     */
    public OrderItemMetas getMemberCards(FetchPolicy policy, String next) throws ApiException, HttpException, NetworkException, IOException {
        // The server action is "myMemberCards". Each next cursor gets its own file, and the first
        // page is "memberCards".
        return fetchObject(policy, null, OrderItemMetas.class, key("memberCards", next),
                "myMemberCards", "next", next);
    }

    public CouponItemMetas getCouponMetas(FetchPolicy policy, int scope, String decStatus) throws ApiException, HttpException, NetworkException, IOException {
        // scope is an int, so it is always in the name: scope 2 with status "used" gives
        // "coupons_2_used".
        return fetchObject(policy, null, CouponItemMetas.class, key("coupons", scope, decStatus),
                "getCouponMetas", "scope", scope, "decStatus", decStatus);
    }

    /**
     * The coupons the user has taken, of one status; the first page is stored where
     * saveCouponMetas keeps that status's list.
     */
    public CouponItemMetas getMyCoupons(FetchPolicy policy, int status, String next) throws ApiException, HttpException, NetworkException, IOException {
        // The server action is "getAllCoupons", and the cursor is sent as afterId. With next null,
        // status 1 names "coupons_1", the same file that saveCouponMetas(1, ...) writes.
        return fetchObject(policy, null, CouponItemMetas.class, key("coupons", status, next),
                "getAllCoupons", "afterId", next, "status", status);
    }

    public void saveCouponMetas(int scope, CouponItemMetas metas) throws ApiException, HttpException, NetworkException, IOException {
        try {
            // A null metas writes nothing. An IOException passes through unchanged.
            saveJson(key("coupons", scope), metas);
        } catch (JsonSerializeException e) {
            // A serialization failure is rethrown as ApiException, with the original exception
            // kept as the cause.
            throw new ApiException(e.getMessage(), e);
        }
    }
}
