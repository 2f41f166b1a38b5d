// The stand-in for the app's server: the actions of area `shop` (shared/server/actions.tsv).
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shops and their products, orders and their states, payment (none can be made), coupons, shop
 * members and notices. Tables: shops (OrderItemMeta), products (OrderProductMeta), orders
 * (OrderOrderMeta), coupons (CouponItemMeta), couponUses (a customer's taken coupon),
 * shopMembers, orderLikes, notices, payLogs, productViews, recommends, shopSettings. The reviews
 * of products (product_reviews) and of services (postReview) are the provider area's.
 * <p>
 * The parameters are read under the names that ApiClient sends them, which are not always what
 * they hold: the comment at each action says what the app puts under each name.
 */
public class Shop extends Area {

    /** Order states, as OrderOrderMeta.OrderOrderMetaStatus names them. */
    static final int PLACED = 0, DISPATCHED = 1, UNPAID = 2, PAID = 3, RECEIVED = 10, DONE = 11,
            USER_CANCEL = 12, SHOP_CANCEL = 13, UNREVIEWED = 14, REVIEWED = 15, REFUNDING = 20,
            REFUNDED = 23, COMPLAINED = 24;
    static final String[] STATUS_TEXT = new String[30];
    /** A product's status is flags (OrderProductMeta): 1 off sale, 2 awaiting review; 0 is on sale. */
    static final int OFFLINE = 1;
    /** A product's type: 0 plain, 1 a rush buy, 2 a group buy. */
    static final int GROUP = 2;

    static {
        STATUS_TEXT[PLACED] = "待商家确认";
        STATUS_TEXT[DISPATCHED] = "商家已发货";
        STATUS_TEXT[UNPAID] = "待付款";
        STATUS_TEXT[PAID] = "已付款，待商家确认";
        STATUS_TEXT[RECEIVED] = "已收货";
        STATUS_TEXT[DONE] = "已完成";
        STATUS_TEXT[USER_CANCEL] = "已取消";
        STATUS_TEXT[SHOP_CANCEL] = "商家已关闭";
        STATUS_TEXT[UNREVIEWED] = "待评价";
        STATUS_TEXT[REVIEWED] = "已评价";
        STATUS_TEXT[REFUNDING] = "退款中";
        STATUS_TEXT[21] = "商家同意退款";
        STATUS_TEXT[22] = "商家拒绝退款";
        STATUS_TEXT[REFUNDED] = "已退款";
        STATUS_TEXT[COMPLAINED] = "已申诉";
    }

    static final String NO_PAYMENT = "在线支付暂不可用，请选择货到付款";

    Shop(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        Map<String, Object> me = user(r);
        switch (action) {
            // ---- shops ----
            case "getOrderDefaults":
                return map("fields", list(field("name", "姓名", 0), field("tel", "电话", 0), field("addr", "地址", 1)));
            case "createOrderItem":
            case "orderItemUpdate":
                return saveShop(me, r);
            case "getOrderItem": {
                Map<String, Object> shop = store.get("shops", r.param("orderItemId", r.param("itemId")));
                return shop == null ? fail(1, "店铺不存在") : shopView(shop);
            }
            case "orderDefinedItems":
                // the shops that the user owns (userId), newest first, paged by next
                return page(shopViews(newestFirst(store.find("shops", "ownerId", r.param("userId", id(me))))),
                        r.param("next"), "items");
            case "getOrderItems":
            case "getOrderItemsPage":
            case "getOrderItemsByStatus":
            case "getOrderItemMetas":
            case "loadShopItems":
            case "loadOrderLikes":
                return shopList(action, me, r);
            case "orderItemRemove":
                return removeShop(me, r.param("itemId"));
            case "orderSetCashPay":
                // rechargeFee: the shop; canCash: whether it takes cash on delivery
                return setShopParam(me, r.param("rechargeFee"), "cash", r.boolParam("canCash"));
            case "orderSetOnlinePay":
                return setShopParam(me, r.param("rechargeFee"), "pay", r.boolParam("allPayments"));
            case "getOrderDelivery": {
                // deliveryId: the shop
                Map<String, Object> shop = store.get("shops", r.param("deliveryId"));
                if (shop == null) {
                    return fail(1, "店铺不存在");
                }
                Map<String, Object> params = params(shop);
                return map("self", params.get("self"), "address", params.get("address"), "toHome",
                        params.get("toHome"), "minAmount", params.get("minAmount"), "area", params.get("area"));
            }
            case "setOrderDelivery": {
                // orderId: the shop; meta: its delivery (OrderDeliveryMeta)
                Map<String, Object> shop = ownShop(me, r.param("orderId"));
                if (shop == null) {
                    return fail(1, "无权修改该店铺");
                }
                Map<String, Object> delivery = json(r.param("meta"));
                for (String key : Arrays.asList("self", "address", "toHome", "minAmount", "area")) {
                    if (delivery.get(key) != null) {
                        params(shop).put(key, String.valueOf(delivery.get(key)));
                    }
                }
                // a blank pickup place is none: pickup orders are fetched at the owner's address
                if (String.valueOf(params(shop).get("address")).trim().isEmpty()) {
                    params(shop).remove("address");
                }
                return ok("message", "保存成功");
            }
            case "setAutoConfirm":
            case "setAutoRefund":
            case "setAutoReceive": {
                if (me == null) {
                    return fail(1, "请先登录");
                }
                Map<String, Object> settings = settings(me);
                settings.put(action, r.param("paymentInfoJson"));
                return ok();
            }
            case "orderOpenMember":
            case "orderJoinMember":
            case "orderRemoveMember":
            case "orderMembers":
            case "queryOrderMemberStatus":
            case "myMemberCards":
                return members(action, me, r);
            case "orderNotice":
            case "orderReminder":
            case "memberGroupNotice": {
                if (me == null) {
                    return fail(1, "请先登录");
                }
                store.insert("notices", map("action", action, "userId", id(me), "key", r.param("key"),
                        "text", r.param("deliveryFrom", r.param("body")), "createTime", System.currentTimeMillis()));
                return ok();
            }

            // ---- products ----
            case "createProduct":
                return saveProduct(me, r);
            case "removeProduct":
                return removeProducts(me, Collections.singletonList(r.param("productId")));
            case "batchRemoveProducts":
                return removeProducts(me, ids(r.param("ids")));
            case "pinProduct":
                return setProducts(me, Collections.singletonList(r.param("productId")), "pin", r.boolParam("isPin") ? "1" : "0");
            case "batchPinProducts":
                return setProducts(me, ids(r.param("ids")), "pin", r.boolParam("isPin") ? "1" : "0");
            case "batchOnlineProducts":
                // isOn true takes the products off sale (the list's 下架 sends it), false puts them back
                return setProducts(me, ids(r.param("ids")), "status", r.boolParam("isOn") ? OFFLINE : 0);
            case "getOrderProductMetas":
            case "getProductClips":
            case "getGroupProductClips":
                return productList(action, me, r);
            case "productInfo": {
                Map<String, Object> product = store.get("products", r.param("productId"));
                return product == null ? fail(1, "商品不存在") : productView(product, true);
            }
            case "getProductPrices":
            case "getProductStocks": {
                Map<String, String> values = new LinkedHashMap<String, String>();
                for (String pid : ids(r.param("productList"))) {
                    Map<String, Object> product = store.get("products", pid);
                    if (product != null) {
                        values.put(pid, String.valueOf(product.get(action.equals("getProductPrices") ? "price" : "stock")));
                    }
                }
                return values;
            }
            case "queryOrderStatus": {
                // each product's state for the user: "1" where the user has an order of it
                Map<String, String> values = new LinkedHashMap<String, String>();
                for (String pid : ids(r.param("productIds"))) {
                    values.put(pid, me != null && !ordersOf(id(me), pid).isEmpty() ? "1" : "0");
                }
                return values;
            }
            case "viewProduct": {
                store.insert("productViews", map("userId", r.param("userId"), "clipId", r.param("cid"),
                        "productId", r.param("pid"), "time", System.currentTimeMillis()));
                return true;
            }
            case "loadProductClips": {
                List<Object> clips = new ArrayList<Object>();
                for (Map<String, Object> clip : store.list("clips")) {
                    clips.add(clip);
                }
                return clips;
            }
            case "productListClips": {
                Map<String, Object> product = store.get("products", r.param("productId"));
                if (product == null) {
                    return fail(1, "商品不存在");
                }
                List<Object> clips = new ArrayList<Object>();
                for (Object clipId : list(product.get("clips"))) {
                    Map<String, Object> clip = store.get("clips", String.valueOf(clipId));
                    clips.add(clip != null ? clip : map("id", clipId));
                }
                return map("status", clips.isEmpty() ? 0 : 1, "clips", clips, "approved", clips,
                        "all", store.list("clips"), "applyTime", product.get("applyTime"));
            }
            case "productApplyClip": {
                Map<String, Object> product = ownProduct(me, r.param("productId"));
                if (product == null) {
                    return fail(1, "无权修改该商品");
                }
                List<Object> clips = list(product.get("clips"));
                if (!clips.contains(r.param("clipId"))) {
                    clips.add(r.param("clipId"));
                }
                product.put("clips", clips);
                product.put("applyTime", System.currentTimeMillis());
                return ok();
            }
            case "commitProductRecommend": {
                if (me == null || store.get("products", r.param("productId")) == null) {
                    return fail(1, "商品不存在");
                }
                long time = System.currentTimeMillis();
                store.insert("recommends", map("userId", id(me), "productId", r.param("productId"),
                        "entry", r.param("entry"), "time", time));
                return ok("time", time);
            }
            case "getProductRefer": {
                // the referrals of the user's products: who recommended them, and to whom
                List<Object> owner = new ArrayList<Object>();
                List<Object> observer = new ArrayList<Object>();
                for (Map<String, Object> rec : store.list("recommends")) {
                    Map<String, Object> product = store.get("products", String.valueOf(rec.get("productId")));
                    if (product != null && String.valueOf(rec.get("userId")).equals(r.param("userId", id(me)))) {
                        observer.add(map("product", productView(product, false), "time", rec.get("time")));
                    } else if (product != null && String.valueOf(product.get("ownerId")).equals(id(me))) {
                        owner.add(map("product", productView(product, false), "time", rec.get("time"),
                                "user", visible(store.get("users", String.valueOf(rec.get("userId"))))));
                    }
                }
                return map("owner", owner, "observer", observer);
            }
            case "fetchStreet":
                return street(r);
            case "getShareInfo": {
                Map<String, Object> product = store.get("products", r.param("productId"));
                if (product == null) {
                    return fail(1, "商品不存在");
                }
                return ok("data", map("title", product.get("name"), "desc", product.get("desc"),
                        "url", server.getHost() + "/product/" + product.get("id")));
            }
            case "productRequestNotice":
            case "productReceiveNotice": {
                // orderId: the product whose arrival the user asks to be told of
                if (me == null) {
                    return fail(1, "请先登录");
                }
                store.insert("notices", map("action", action, "userId", id(me), "productId", r.param("orderId"),
                        "enable", r.param("enable_notice"), "createTime", System.currentTimeMillis()));
                return ok();
            }

            // ---- orders ----
            case "createOrder":
                return placeOrder(me, r);
            case "previewOrder": {
                // param: the order as the app would place it; answered with its lines and amount
                Map<String, Object> order = json(r.param("param"));
                return ok("products", order.get("products"), "amount", order.get("amount"));
            }
            case "getOrderOrder":
            case "getOrderOrderMeta": {
                Map<String, Object> order = store.get("orders", r.param("parentOrderId", r.param("orderId")));
                if (order == null || !mayRead(me, order)) {
                    return fail(1, "订单不存在");
                }
                return orderView(order);
            }
            case "getOrderOrders":
                // groupId: "0" the orders the user's shops received, "1" those the user placed;
                // orderId: the state asked for (the app's QUERY_* codes, none for all); next: paging
                return orderList(me, r.param("groupId"), r.param("orderId", null), r.param("next"), null);
            case "orderGroupOrders":
                // parentId: a group buy's row (its product); n: the state of the list it is in
                return orderList(me, "0", r.param("n"), null, r.param("parentId"));
            case "confirmOrder":
                // the shop takes the order and dispatches it; a group buy's row (its product's id)
                // dispatches the group's orders that wait for the shop, all together
                if (store.get("orders", r.param("orderId")) == null && ownProduct(me, r.param("orderId")) != null) {
                    return confirmGroup(r.param("orderId"));
                }
                return shopMoves(me, r.param("orderId"), DISPATCHED, PLACED, PAID);
            case "finishOrder":
                // the customer confirms receipt (orderItemId: the order); it waits for a review
                return customerMoves(me, r.param("orderItemId"), UNREVIEWED, DISPATCHED);
            case "postOrder":
                return customerMoves(me, r.param("orderItemId"), DONE, RECEIVED, UNREVIEWED, REVIEWED);
            case "orderCancel":
                return cancelOrder(me, r.param("orderId"), r.param("reason"), r.param("notice"));
            case "getCancelReasons":
                return Arrays.asList("不想要了", "信息填写错误", "商家缺货", "其他原因");
            case "refundApply":
                return customerMoves(me, r.param("orderId"), REFUNDING, DISPATCHED, PAID);
            case "refundComplain":
                return customerMoves(me, r.param("orderId"), COMPLAINED, 22);
            case "refundConfirm":
                // the shop refunds what the customer asked back, or of its own accord a dispatched order
                return shopMoves(me, r.param("orderId"), REFUNDED, REFUNDING, DISPATCHED);
            case "refundDeny":
                return shopMoves(me, r.param("orderId"), 22, REFUNDING);
            case "orderLike":
            case "orderUnlike": {
                // orderId: the shop liked
                if (me == null) {
                    return fail(1, "请先登录");
                }
                Map<String, Object> like = null;
                for (Map<String, Object> l : store.find("orderLikes", "userId", id(me))) {
                    if (String.valueOf(l.get("itemId")).equals(r.param("orderId"))) {
                        like = l;
                    }
                }
                if (action.equals("orderLike") && like == null) {
                    store.insert("orderLikes", map("userId", id(me), "itemId", r.param("orderId")));
                } else if (action.equals("orderUnlike") && like != null) {
                    store.remove("orderLikes", String.valueOf(like.get("id")));
                }
                return ok();
            }
            case "orderGetShareStat": {
                int invites = store.find("orders", "sharedBy", r.param("parentItemId")).size();
                return map("inviteCount", invites, "inviteAmount", "0");
            }
            case "orderGetDiscount":
                return discount(me, r.param("couponId"));
            case "acceptedRecord":
                return ok("items", orderViews(newestFirst(store.find("orders", "buyerId", r.param("uid")))));

            // ---- payment: billing can't be had, so no payment is ever made ----
            case "payPayInfo": {
                // orderId: a shop's order (others are the member area's); page: its kind. The
                // amounts that remain to be paid.
                Map<String, Object> order = store.get("orders", r.param("orderId"));
                if (order == null) {
                    return NOT_MINE;
                }
                if (!mayRead(me, order)) {
                    return fail(1, "订单不存在");
                }
                float amount = Float.parseFloat(String.valueOf(order.get("amount")));
                return ok("data", map("orderAmount", amount, "baseAmount", amount, "payAmount", paid(order) ? 0 : amount,
                        "accountAmount", 0, "accountRemain", 0, "transportFee", 0));
            }
            case "payPay":
            case "getPayParams":
                // body (or itemId): a shop's order; those of others are the member area's
                if (store.get("orders", r.param("body", r.param("itemId"))) == null) {
                    return NOT_MINE;
                }
                store.insert("payLogs", map("action", action, "userId", id(me), "orderId", r.param("body",
                        r.param("itemId")), "method", r.param("java"), "time", System.currentTimeMillis()));
                return fail(1, NO_PAYMENT);
            case "payReportPayResult":
            case "orderPayResult":
                // nothing was paid, whatever the app reports
                return fail(1, "未收到付款");
            case "collectPayLog":
                store.insert("payLogs", map("action", action, "userId", r.param("userId"), "extend", r.param("extend"),
                        "time", System.currentTimeMillis()));
                return ok();

            // ---- coupons ----
            case "createCoupon":
                return createCoupon(me, r);
            case "updateCoupon": {
                // itemId the coupon; orderId its title, starInfo its images, msg its text,
                // targetUserId and targetName its first and last day, targetStatus how many
                Map<String, Object> coupon = store.get("coupons", r.param("itemId"));
                if (coupon == null || !String.valueOf(coupon.get("ownerId")).equals(id(me))) {
                    return fail(1, "优惠券不存在");
                }
                putIfGiven(coupon, "title", r.param("orderId"));
                coupon.put("images", images(r.param("starInfo")));
                putIfGiven(coupon, "desc", r.param("msg"));
                putIfGiven(coupon, "from", r.param("targetUserId"));
                putIfGiven(coupon, "to", r.param("targetName"));
                int total = r.intParam("targetStatus", ((Number) coupon.get("total")).intValue());
                int taken = ((Number) coupon.get("total")).intValue() - ((Number) coupon.get("left")).intValue();
                if (total < taken) {
                    return fail(1, "数量不能少于已领取的" + taken + "张");
                }
                coupon.put("total", total);
                coupon.put("left", total - taken);
                return couponView(coupon, null);
            }
            case "updateCouponParam":
            case "updateCouponStatus": {
                // orderId the coupon; param its state (updateCouponStatus) or its text
                Map<String, Object> coupon = store.get("coupons", r.param("orderId"));
                if (coupon == null || !String.valueOf(coupon.get("ownerId")).equals(id(me))) {
                    return fail(1, "优惠券不存在");
                }
                if (action.equals("updateCouponStatus")) {
                    coupon.put("status", r.intParam("param", 0));
                    return ok();
                }
                putIfGiven(coupon, "desc", r.param("param"));
                return couponView(coupon, null);
            }
            case "cancelCoupon": {
                Map<String, Object> coupon = store.get("coupons", r.param("itemId"));
                if (coupon == null || !String.valueOf(coupon.get("ownerId")).equals(id(me))) {
                    return fail(1, "优惠券不存在");
                }
                coupon.put("status", 2);
                return ok();
            }
            case "getCouponInfo":
            case "previewCoupon": {
                // a shop's coupon, by its id (itemId, or param)
                Map<String, Object> coupon = store.get("coupons", r.param("itemId", r.param("param")));
                return coupon == null ? fail(1, "优惠券不存在") : couponView(coupon, me);
            }
            case "getCouponById": {
                // one the user has taken, by its number (couponId)
                Map<String, Object> use = store.get("couponUses", r.param("couponId"));
                if (use == null || !String.valueOf(use.get("userId")).equals(id(me))) {
                    return fail(1, "优惠券不存在");
                }
                return couponView(store.get("coupons", String.valueOf(use.get("couponId"))), me);
            }
            case "getCouponForCustomer":
                return takeCoupon(me, r.param("clipId"));
            case "removeCouponForCustomer": {
                Map<String, Object> use = taken(me, r.param("couponId"));
                if (use == null) {
                    return fail(1, "优惠券不存在");
                }
                store.remove("couponUses", String.valueOf(use.get("id")));
                return couponView(store.get("coupons", r.param("couponId")), null);
            }
            case "verifyCoupon":
                return verifyCoupon(me, r.param("parentOrderId"));
            case "getCouponList":
            case "getAllCoupons":
            case "getCouponUsers":
            case "getCouponClips":
                return couponList(action, me, r);

            default:
                return NOT_MINE;
        }
    }

    // ---- shops ----

    /**
     * createOrderItem (a new shop; itemId, an own shop, when orderItemUpdate comes here), as the
     * shop's edit screen sends it: usename the owner's name, mobile the
     * phone, address the address, desc the owner's memo, lat the order form's field names
     * ("a;b;"), lng the title, wechat the shop's memo, productName the logo's image id,
     * openingHour the column, price the tag, priceVslash and expdate the opening and closing
     * times, price2 "1" when public, count the pictures' ids, count2 and coupon its place.
     */
    Map<String, Object> saveShop(Map<String, Object> me, Request r) {
        if (me == null) {
            return fail(1, "请先登录");
        }
        String itemId = r.param("itemId");
        Map<String, Object> shop;
        if (itemId == null) {
            shop = map("ownerId", id(me), "status", 1, "createTime", System.currentTimeMillis(),
                    "params", map("pay", "0", "cash", "1", "self", "1", "toHome", "1", "member_enabled", "1"), "rev", 0);
        } else {
            shop = ownShop(me, itemId);
            if (shop == null) {
                return fail(1, "无权修改该店铺");
            }
        }
        shop.put("owner", map("name", r.param("usename"), "tel", r.param("mobile"), "address", r.param("address"),
                "memo", r.param("desc"), "user", visible(me)));
        shop.put("title", r.param("lng"));
        shop.put("memo", r.param("wechat"));
        putIfGiven(shop, "imageId", r.param("productName"));
        shop.put("clip", map("id", r.param("openingHour")));
        shop.put("tags", r.param("price") == null ? new ArrayList<Object>()
                : Collections.singletonList(map("id", r.param("price"))));
        shop.put("openTime", r.param("priceVslash"));
        shop.put("closeTime", r.param("expdate"));
        shop.put("lat", r.param("count2"));
        shop.put("lng", r.param("coupon"));
        shop.put("pics", images(r.param("count")));
        List<Object> fields = new ArrayList<Object>();
        for (String name : ids(r.param("lat"))) {
            fields.add(map("name", name, "title", name));
        }
        shop.put("fields", fields);
        shop.put("updateTime", System.currentTimeMillis());
        shop.put("rev", Integer.parseInt(String.valueOf(shop.get("rev"))) + 1);
        store.insert("shops", shop);
        shop.put("itemId", shop.get("id"));
        return shopView(shop);
    }

    Map<String, Object> shopView(Map<String, Object> shop) {
        Map<String, Object> view = new LinkedHashMap<String, Object>(shop);
        int sells = 0;
        for (Map<String, Object> product : store.find("products", "shopId", shop.get("id"))) {
            sells += ((Number) product.get("sells")).intValue();
        }
        view.put("itemId", shop.get("id"));
        params(shop).put("coupon", String.valueOf(store.find("coupons", "itemId", shop.get("id")).size()));
        view.put("rev", String.valueOf(shop.get("rev")));
        view.put("sellStat", map("sells", sells));
        view.put("stat", map("likes", store.find("orderLikes", "itemId", shop.get("id")).size()));
        view.put("code", 0);
        return view;
    }

    List<Map<String, Object>> shopViews(List<Map<String, Object>> shops) {
        List<Map<String, Object>> views = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> shop : shops) {
            views.add(shopView(shop));
        }
        return views;
    }

    Object shopList(String action, Map<String, Object> me, Request r) {
        List<Map<String, Object>> shops = newestFirst(store.list("shops"));
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        String name = r.param("itemName");
        for (Map<String, Object> shop : shops) {
            boolean keep = Integer.valueOf(1).equals(shop.get("status"));
            if (action.equals("loadOrderLikes")) {
                keep = false;
                for (Map<String, Object> like : store.find("orderLikes", "itemId", shop.get("id"))) {
                    keep |= me != null && String.valueOf(like.get("userId")).equals(id(me));
                }
            }
            if (name != null && !String.valueOf(shop.get("title")).contains(name)) {
                keep = false;
            }
            if (keep) {
                found.add(shopView(shop));
            }
        }
        return page(found, r.param("next", r.param("afterId", r.param("pageStart"))), "items");
    }

    Map<String, Object> ownShop(Map<String, Object> me, String shopId) {
        Map<String, Object> shop = store.get("shops", shopId);
        return shop != null && me != null && String.valueOf(shop.get("ownerId")).equals(id(me)) ? shop : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> params(Map<String, Object> shop) {
        return (Map<String, Object>) shop.get("params");
    }

    Map<String, Object> setShopParam(Map<String, Object> me, String shopId, String key, boolean on) {
        Map<String, Object> shop = ownShop(me, shopId);
        if (shop == null) {
            return fail(1, "无权修改该店铺");
        }
        params(shop).put(key, on ? "1" : "0");
        return ok();
    }

    Map<String, Object> settings(Map<String, Object> me) {
        Map<String, Object> settings = store.get("shopSettings", id(me));
        return settings != null ? settings : store.insert("shopSettings", map("id", id(me)));
    }

    Object members(String action, Map<String, Object> me, Request r) {
        if (action.equals("queryOrderMemberStatus")) {
            Map<String, String> values = new LinkedHashMap<String, String>();
            for (String shopId : ids(r.param("productIds"))) {
                values.put(shopId, membership(me, shopId) != null ? "1" : "0");
            }
            return values;
        }
        if (action.equals("orderMembers")) {
            List<Object> items = new ArrayList<Object>();
            for (Map<String, Object> m : newestFirst(store.find("shopMembers", "shopId", r.param("parentId")))) {
                Map<String, Object> u = store.get("users", String.valueOf(m.get("userId")));
                items.add(map("userId", m.get("userId"), "name", u == null ? null : u.get("name"),
                        "avatar", u == null ? null : u.get("avatar"), "time", m.get("time")));
            }
            return page(items, r.param("n"), "items");
        }
        if (me == null) {
            return fail(1, "请先登录");
        }
        if (action.equals("myMemberCards")) {
            // the shops whose member the user is (their member cards), latest joined first, paged by next
            List<Object> cards = new ArrayList<Object>();
            for (Map<String, Object> m : newestFirst(store.find("shopMembers", "userId", id(me)))) {
                Map<String, Object> shop = store.get("shops", String.valueOf(m.get("shopId")));
                if (shop != null) {
                    cards.add(shopView(shop));
                }
            }
            return page(cards, r.param("next"), "items");
        }
        if (action.equals("orderOpenMember")) {
            // productId: the shop that opens membership; tagId: the members' intro
            Map<String, Object> shop = ownShop(me, r.param("productId"));
            if (shop == null) {
                return fail(1, "无权修改该店铺");
            }
            params(shop).put("member", "1");
            putIfGiven(params(shop), "memberIntro", r.param("tagId"));
            return shopView(shop);
        }
        String shopId = r.param("parentId", r.param("orderItemId"));
        Map<String, Object> membership = membership(me, shopId);
        if (action.equals("orderJoinMember")) {
            if (store.get("shops", shopId) == null) {
                return fail(1, "店铺不存在");
            }
            if (membership == null) {
                store.insert("shopMembers", map("shopId", shopId, "userId", id(me), "time", System.currentTimeMillis()));
            }
        } else if (membership != null) {
            store.remove("shopMembers", String.valueOf(membership.get("id")));
        }
        return ok();
    }

    Map<String, Object> membership(Map<String, Object> me, String shopId) {
        for (Map<String, Object> m : store.find("shopMembers", "shopId", shopId)) {
            if (me != null && String.valueOf(m.get("userId")).equals(id(me))) {
                return m;
            }
        }
        return null;
    }

    // ---- products ----

    /**
     * createProduct, as the product's edit screen sends it: productType the product (blank for a
     * new one), productName its shop, productStatus its name, desc, expire the price, startTime
     * the former price, endTime the images' ids, enablePackages the stock, packageDay its type
     * (0 plain, 1 a rush buy, 2 a group buy), listPrice the rush or group price, canCancel the
     * group's least amount, cancelApplyDay the most that is sold, autoCancelMinutes the most one
     * may buy, contactJson and tagId the start and close (a day, or a day and time), areaId the
     * group's notice, isHot the days to delivery, contents the delivery area. A new product is on
     * sale.
     */
    Map<String, Object> saveProduct(Map<String, Object> me, Request r) {
        String productId = r.param("productType");
        Map<String, Object> product = store.get("products", productId);
        Map<String, Object> shop = ownShop(me, product != null ? String.valueOf(product.get("shopId")) : r.param("productName"));
        if (shop == null) {
            return fail(1, "无权修改该店铺");
        }
        double price;
        double former;
        int stock;
        try {
            price = Double.parseDouble(r.param("expire", "0"));
            former = Double.parseDouble(r.param("startTime", "0"));
            stock = Integer.parseInt(r.param("enablePackages", "0"));
        } catch (NumberFormatException e) {
            return fail(1, "价格或库存有误");
        }
        if (product == null) {
            product = map("shopId", shop.get("id"), "ownerId", id(me), "sells", 0, "pin", "0", "status", 0,
                    "type", 0, "createTime", System.currentTimeMillis(), "clips", new ArrayList<Object>());
            if (productId != null && productId.length() > 0) {
                product.put("id", productId);
            }
        }
        product.put("name", r.param("productStatus"));
        product.put("desc", r.param("desc"));
        product.put("price", money(price));
        // the form sends a former price of 0 for a product that has none
        if (former > 0) {
            product.put("regularPrice", r.param("startTime"));
        } else {
            product.remove("regularPrice");
        }
        product.put("stock", stock);
        product.put("type", r.intParam("packageDay", 0));
        putIfGiven(product, "groupPrice", r.param("listPrice"));
        product.put("groupMinAmount", r.intParam("canCancel", 0));
        product.put("groupMaxAmount", r.intParam("cancelApplyDay", 0));
        product.put("groupLimit", r.intParam("autoCancelMinutes", 0));
        if (Integer.valueOf(GROUP).equals(product.get("type"))) {
            // a group buy comes with no stock (0): its stock is what is left of its most sold, or
            // of the most that the form takes (9999) where it sets none
            int most = r.intParam("cancelApplyDay", 0);
            product.put("stock", (most > 0 ? most : 9999) - ((Number) product.get("sells")).intValue());
        }
        product.put("groupStartTime", r.param("contactJson"));
        product.put("groupCloseTime", r.param("tagId"));
        product.put("groupNotice", r.param("areaId"));
        product.put("deliveryTime", r.intParam("isHot", 0));
        product.put("deliveryArea", r.param("contents"));
        List<Object> images = images(r.param("endTime"));
        product.put("images", images);
        product.put("imageId", images.isEmpty() ? null : ((Map<?, ?>) images.get(0)).get("imageId"));
        store.insert("products", product);
        Map<String, Object> view = productView(product, false);
        view.put("code", 0);
        return view;
    }

    Map<String, Object> productView(Map<String, Object> product, boolean withShop) {
        Map<String, Object> view = new LinkedHashMap<String, Object>(product);
        view.put("productId", product.get("id"));
        view.put("itemId", product.get("shopId"));
        int reviews = store.find("product_reviews", "productId", product.get("id")).size();
        view.put("stat", map("total", product.get("sells"), "finishTotal", product.get("sells"), "reviews", reviews));
        if (!Integer.valueOf(0).equals(product.get("type"))) {
            // a rush or group buy: waiting (1) before its start, on (2) until its close, then over (3)
            long now = System.currentTimeMillis(), start = groupTime(product.get("groupStartTime"), false);
            long close = groupTime(product.get("groupCloseTime"), true);
            view.put("groupStatus", now < start ? 1 : now < close ? 2 : 3);
            view.put("groupStartDateTime", start);
            // the seconds to its start and to its close, which the app counts from on receipt
            view.put("remainSeconds", Math.max(0, (start - now) / 1000));
            view.put("endSeconds", Math.max(0, (close - now) / 1000));
            view.put("groupSellAmount", product.get("sells"));
            // its extras (a share discount...), which nothing that the app sends sets
            view.put("data", new LinkedHashMap<String, Object>());
        }
        // the first image, as the street's rows show it
        view.put("imageInfo", list(product.get("images")).isEmpty() ? null : list(product.get("images")).get(0));
        Map<String, Object> shop = store.get("shops", String.valueOf(product.get("shopId")));
        if (withShop && shop != null) {
            view.put("shop", shopView(shop));
        }
        view.put("code", 0);
        return view;
    }

    /** A group's start or close as the form gives it, in ms; a close given as a day ends with it. */
    static long groupTime(Object text, boolean close) {
        String time = String.valueOf(text);
        try {
            return time.length() > 10 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime()
                    : new SimpleDateFormat("yyyy-MM-dd").parse(time).getTime() + (close ? 86400000L : 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    Object productList(String action, Map<String, Object> me, Request r) {
        // the products of a shop (getOrderProductMetas: clipId or userId; others: itemId) or of a
        // column (the columns a product was applied to); the shop's owner sees them off sale too
        // (getOrderProductMetas: clipId the shop, desc the order, next the page's start, name its size,
        // endDate the product type that LoadOrderProducts names type: -1 any, 2 the group buys;
        // getGroupProductClips: cid the shop, next and size)
        String shopId = r.param("clipId", r.param("itemId", r.param("productId", r.param("cid"))));
        String type = r.param("endDate", "-1");
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> product : store.list("products")) {
            if (!"-1".equals(type) && !type.equals(String.valueOf(product.get("type")))) {
                continue;
            }
            boolean inShop = String.valueOf(product.get("shopId")).equals(shopId)
                    || String.valueOf(product.get("shopId")).equals(r.param("userId"));
            boolean inClip = list(product.get("clips")).contains(shopId);
            boolean mine = me != null && String.valueOf(product.get("ownerId")).equals(id(me));
            boolean onSale = Integer.valueOf(0).equals(product.get("status"));
            if ((inShop || inClip || (shopId == null && mine)) && (onSale || mine)) {
                found.add(productView(product, !inShop));
            }
        }
        // pinned first, then newest first (or oldest first when asked: desc false)
        final boolean oldestFirst = "false".equals(r.param("desc"));
        Collections.sort(found, new Comparator<Map<String, Object>>() {
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int pin = String.valueOf(b.get("pin")).compareTo(String.valueOf(a.get("pin")));
                if (pin != 0) {
                    return pin;
                }
                int time = Long.valueOf(String.valueOf(a.get("createTime"))).compareTo(Long.valueOf(String.valueOf(b.get("createTime"))));
                return oldestFirst ? time : -time;
            }
        });
        return page(found, r.param("next", r.param("afterId", r.param("keywordIndex"))), "items",
                r.intParam("name", r.intParam("elemsPerPage", r.intParam("size", 20))));
    }

    /**
     * The street, as its lists send it: cid the list ("1" the shops' products on sale, "6" their
     * group and rush buys: isSell those on, else those waiting), next the page's start, streetCode its size. Each product carries its
     * shop (simpleShop); the columns are those the listed shops are in.
     */
    Map<String, Object> street(Request r) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        List<Object> columns = new ArrayList<Object>();
        for (Map<String, Object> product : newestFirst(store.list("products"))) {
            Map<String, Object> shop = store.get("shops", String.valueOf(product.get("shopId")));
            boolean group = !Integer.valueOf(0).equals(product.get("type"));
            if (shop == null || !Integer.valueOf(0).equals(product.get("status")) || group != "6".equals(r.param("cid"))) {
                continue;
            }
            Map<String, Object> view = productView(product, false);
            if (group && !Integer.valueOf(r.boolParam("isSell") ? 2 : 1).equals(view.get("groupStatus"))) {
                continue;
            }
            Map<?, ?> owner = (Map<?, ?>) shop.get("owner");
            view.put("simpleShop", map("ownerAddress", owner.get("address"), "ownerId", shop.get("ownerId"),
                    "lat", shop.get("lat"), "lng", shop.get("lng"), "ownerAvatar", ((Map<?, ?>) owner.get("user")).get("avatar")));
            found.add(view);
            Map<String, Object> clip = store.get("clips", String.valueOf(((Map<?, ?>) shop.get("clip")).get("id")));
            if (clip != null && !columns.contains(clip)) {
                columns.add(clip);
            }
        }
        Map<String, Object> page = page(found, r.param("next"), "products", r.intParam("streetCode", 20));
        page.put("columns", columns);
        return page;
    }

    Map<String, Object> ownProduct(Map<String, Object> me, String productId) {
        Map<String, Object> product = store.get("products", productId);
        return product != null && me != null && String.valueOf(product.get("ownerId")).equals(id(me)) ? product : null;
    }

    Map<String, Object> removeProducts(Map<String, Object> me, List<String> productIds) {
        for (String pid : productIds) {
            if (ownProduct(me, pid) == null) {
                return fail(1, "无权修改该商品");
            }
        }
        for (String pid : productIds) {
            store.remove("products", pid);
        }
        return ok();
    }

    Map<String, Object> setProducts(Map<String, Object> me, List<String> productIds, String key, Object value) {
        for (String pid : productIds) {
            if (ownProduct(me, pid) == null) {
                return fail(1, "无权修改该商品");
            }
        }
        for (String pid : productIds) {
            store.get("products", pid).put(key, value);
        }
        return ok();
    }

    // ---- orders ----

    /**
     * createOrder, as the order form sends it: addressId the shop, combId the buyer's contact
     * (name, tel, addr, self or toHome, as JSON), orderQuantity the products' ids and
     * orderAmount their counts (each ";"-separated), payType a coupon's code, orderRemark "1"
     * for online payment and "0" for cash on delivery.
     */
    Map<String, Object> placeOrder(Map<String, Object> me, Request r) {
        if (me == null) {
            return fail(1, "请先登录");
        }
        Map<String, Object> shop = store.get("shops", r.param("addressId"));
        if (shop == null) {
            return fail(1, "店铺不存在");
        }
        boolean online = "1".equals(r.param("orderRemark"));
        if (online ? !"1".equals(params(shop).get("pay")) : !"1".equals(params(shop).get("cash"))) {
            return fail(1, online ? NO_PAYMENT : "该店铺不支持货到付款");
        }
        List<String> productIds = ids(r.param("orderQuantity"));
        List<String> counts = ids(r.param("orderAmount"));
        if (productIds.isEmpty() || productIds.size() != counts.size()) {
            return fail(1, "请选择商品");
        }
        List<Object> lines = new ArrayList<Object>();
        double amount = 0;
        Object groupId = null;
        for (int i = 0; i < productIds.size(); i++) {
            Map<String, Object> product = store.get("products", productIds.get(i));
            int num = Integer.parseInt(counts.get(i));
            if (product == null || !String.valueOf(product.get("shopId")).equals(shop.get("id"))
                    || !Integer.valueOf(0).equals(product.get("status"))) {
                return fail(1, "商品已下架");
            }
            if (num <= 0) {
                return fail(1, "请选择商品");
            }
            // a group buy is sold at its group price, each order up to its limit
            boolean group = Integer.valueOf(GROUP).equals(product.get("type"));
            int limit = ((Number) product.get("groupLimit")).intValue();
            if (group && limit > 0 && num > limit) {
                return fail(2, "每人限购" + limit + "件");
            }
            if (group && groupId == null) {
                groupId = product.get("id");
            }
            if (num > ((Number) product.get("stock")).intValue()) {
                return fail(2, product.get("name") + "库存不足，仅剩" + product.get("stock") + "件");
            }
            double price = Double.parseDouble(String.valueOf(product.get(group ? "groupPrice" : "price")));
            amount += price * num;
            // a line's id is its product's: the order's review screens match reviews (by productId) to it
            lines.add(map("id", product.get("id"), "productId", product.get("id"), "name", product.get("name"), "price", money(price),
                    "num", num, "total", money(price * num), "image", product.get("imageId"), "status", 0));
        }
        Map<String, Object> use = null;
        double discount = 0;
        if (r.param("payType") != null) {
            use = usable(me, r.param("payType"), String.valueOf(shop.get("id")));
            if (use == null) {
                return fail(3, "优惠券不可用");
            }
            discount = Math.min(amount, couponValue(store.get("coupons", String.valueOf(use.get("couponId")))));
        }
        for (int i = 0; i < productIds.size(); i++) {
            Map<String, Object> product = store.get("products", productIds.get(i));
            int num = Integer.parseInt(counts.get(i));
            product.put("stock", ((Number) product.get("stock")).intValue() - num);
            product.put("sells", ((Number) product.get("sells")).intValue() + num);
        }
        if (use != null) {
            use.put("used", 1);
        }
        // a pickup order is fetched at the shop's pickup place, else at its owner's address, as the order form shows it
        Map<String, Object> data = json(r.param("combId"));
        if ("1".equals(data.get("self"))) {
            Object address = params(shop).get("address");
            data.put("fetchAddress", address != null ? address : ((Map<?, ?>) shop.get("owner")).get("address"));
        }
        // an order of a group buy is of type 2, kept with its group (the product)
        Map<String, Object> order = map("itemId", shop.get("id"), "buyerId", id(me), "status", online ? UNPAID : PLACED,
                "type", groupId != null ? 2 : 0, "groupId", groupId, "products", lines, "amount", money(amount - discount), "discount", money(discount),
                "data", data, "pay", map("type", online ? 1 : 0),
                "createTime", System.currentTimeMillis());
        store.insert("orders", order);
        order.put("num", order.get("id"));
        return orderView(order);
    }

    boolean paid(Map<String, Object> order) {
        return Boolean.TRUE.equals(order.get("paid"));
    }

    /**
     * Billing's word that the shop's order was paid online, which only a test's own call may give
     * (no payment is made here): an unpaid order then waits for the shop.
     */
    public static void paid(Server server, String orderId) {
        Map<String, Object> order = server.store.get("orders", orderId);
        if (order != null && Integer.valueOf(UNPAID).equals(order.get("status"))) {
            order.put("paid", true);
            order.put("status", PAID);
        }
    }

    /**
     * The order's state: one received waits for its review until the buyer has reviewed one of
     * its products (the provider area's product_reviews, with orderId the order).
     */
    int status(Map<String, Object> order) {
        int status = ((Number) order.get("status")).intValue();
        return status == UNREVIEWED && !store.find("product_reviews", "orderId", order.get("id")).isEmpty() ? REVIEWED : status;
    }

    Map<String, Object> orderView(Map<String, Object> order) {
        Map<String, Object> view = new LinkedHashMap<String, Object>(order);
        int status = status(order);
        view.put("status", status);
        view.put("orderId", order.get("id"));
        view.put("turnover", order.get("amount"));
        view.put("statusMessage", STATUS_TEXT[status]);
        Map<String, Object> shop = store.get("shops", String.valueOf(order.get("itemId")));
        if (shop != null) {
            view.put("item", shopView(shop));
            view.put("title", shop.get("title"));
        }
        view.put("buyer", visible(store.get("users", String.valueOf(order.get("buyerId")))));
        Map<String, Object> group = store.get("products", String.valueOf(order.get("groupId")));
        if (group != null) {
            // the group buy's times (ms), the least amount that makes it and how many it sold
            view.put("group", map("startTime", groupTime(group.get("groupStartTime"), false),
                    "closeTime", groupTime(group.get("groupCloseTime"), true), "minAmount", String.valueOf(group.get("groupMinAmount")),
                    "sellAmount", String.valueOf(group.get("sells")), "notice", group.get("groupNotice")));
        }
        boolean online = ((Number) ((Map<?, ?>) order.get("pay")).get("type")).intValue() == 1;
        view.put("pay", map("type", online ? 1 : 0, "payStatusMessage",
                online ? (paid(order) ? "已在线支付" : "未付款") : "货到付款"));
        view.put("code", 0);
        return view;
    }

    List<Map<String, Object>> orderViews(List<Map<String, Object>> orders) {
        List<Map<String, Object>> views = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : orders) {
            views.add(orderView(order));
        }
        return views;
    }

    boolean mayRead(Map<String, Object> me, Map<String, Object> order) {
        return me != null && (String.valueOf(order.get("buyerId")).equals(id(me))
                || ownShop(me, String.valueOf(order.get("itemId"))) != null);
    }

    List<Map<String, Object>> ordersOf(String buyerId, String productId) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> order : store.find("orders", "buyerId", buyerId)) {
            for (Object line : list(order.get("products"))) {
                if (String.valueOf(((Map<?, ?>) line).get("productId")).equals(productId)) {
                    found.add(order);
                }
            }
        }
        return found;
    }

    /**
     * A side's orders in the states that the query asks for, newest first; the shop's orders of a
     * group buy come as one row for the group, unless groupId asks for that group's own orders.
     */
    Object orderList(Map<String, Object> me, String side, String query, String next, String groupId) {
        if (me == null) {
            return fail(1, "请先登录");
        }
        List<Integer> states = states(query);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        Map<String, Map<String, Object>> groups = new LinkedHashMap<String, Map<String, Object>>();
        Map<String, String> badge = new LinkedHashMap<String, String>();
        for (Map<String, Object> order : newestFirst(store.list("orders"))) {
            boolean received = ownShop(me, String.valueOf(order.get("itemId"))) != null;
            boolean placed = String.valueOf(order.get("buyerId")).equals(id(me));
            boolean mine = "0".equals(side) ? received : placed;
            if (groupId != null && !groupId.equals(String.valueOf(order.get("groupId")))) {
                mine = false;
            }
            int status = status(order);
            if (mine && (states == null || states.contains(status))) {
                if ("0".equals(side) && groupId == null && order.get("groupId") != null) {
                    addToGroupRow(found, groups, order, status);
                } else {
                    found.add(orderView(order));
                }
            }
            // the badge: how many orders each of the side's tabs (its query codes) holds
            for (int code = "0".equals(side) ? 101 : 201; mine && code <= ("0".equals(side) ? 105 : 204); code++) {
                if (states(String.valueOf(code)).contains(status)) {
                    String key = String.valueOf(code);
                    badge.put(key, String.valueOf(Integer.parseInt(badge.containsKey(key) ? badge.get(key) : "0") + 1));
                }
            }
        }
        Map<String, Object> page = page(found, next, "items");
        page.put("badge", badge);
        return page;
    }

    /**
     * Counts the order in its group buy's row (OrderGroupViewHolder), made at the group's newest
     * order: the product at its group price, how many the orders took and their amount; its id is
     * the product's, which orderGroupOrders and confirmOrder take. groupStatus "1": the group has
     * sold its least amount; action "1": some of its orders wait for the shop.
     */
    @SuppressWarnings("unchecked")
    void addToGroupRow(List<Map<String, Object>> found, Map<String, Map<String, Object>> groups, Map<String, Object> order, int status) {
        String productId = String.valueOf(order.get("groupId"));
        Map<String, Object> row = groups.get(productId);
        Map<?, ?> line = null;
        for (Object l : list(order.get("products"))) {
            if (productId.equals(String.valueOf(((Map<?, ?>) l).get("productId")))) {
                line = (Map<?, ?>) l;
            }
        }
        if (row == null) {
            Map<String, Object> product = store.get("products", productId);
            boolean made = product != null && ((Number) product.get("sells")).intValue() >= ((Number) product.get("groupMinAmount")).intValue();
            row = map("orderId", productId, "type", 3, "turnover", money(0), "products", Collections.singletonList(map("id", productId,
                    "name", line.get("name"), "price", line.get("price"), "num", 0, "image", line.get("image"))),
                    "data", map("groupStatus", made ? "1" : "0", "action", "0"));
            groups.put(productId, row);
            found.add(row);
        }
        Map<String, Object> first = (Map<String, Object>) list(row.get("products")).get(0);
        first.put("num", ((Number) first.get("num")).intValue() + ((Number) line.get("num")).intValue());
        row.put("turnover", money(Double.parseDouble(String.valueOf(row.get("turnover"))) + Double.parseDouble(String.valueOf(order.get("amount")))));
        if (status == PLACED || status == PAID) {
            ((Map<String, Object>) row.get("data")).put("action", "1");
        }
    }

    /** The shop dispatches the orders of its group buy (the product) that wait for it. */
    Object confirmGroup(String productId) {
        int dispatched = 0;
        for (Map<String, Object> order : store.find("orders", "groupId", productId)) {
            if (Arrays.asList(PLACED, PAID).contains(status(order))) {
                move(order, DISPATCHED, PLACED, PAID);
                dispatched++;
            }
        }
        return dispatched > 0 ? ok() : fail(4, "没有待确认的订单");
    }

    /** The states that a list's query code (OrderOrderMetaStatus.QUERY_*) stands for; null for all. */
    static List<Integer> states(String query) {
        if (query == null || query.equals("-99")) {
            return null;
        }
        switch (query) {
            case "101":
                return Arrays.asList(PLACED, PAID);
            case "102":
                return Arrays.asList(DISPATCHED);
            case "103":
                return Arrays.asList(RECEIVED, DONE, UNREVIEWED, REVIEWED, REFUNDED);
            case "104":
            case "203":
                return Arrays.asList(USER_CANCEL, SHOP_CANCEL, REFUNDED);
            case "105":
            case "202":
                return Arrays.asList(REFUNDING, 21, 22, COMPLAINED);
            case "201":
                return Arrays.asList(PLACED, DISPATCHED, UNPAID, PAID);
            case "204":
                return Arrays.asList(UNREVIEWED);
            default:
                return Arrays.asList(Integer.parseInt(query));
        }
    }

    /** The shop's owner moves its order to the state, from one of the states given. */
    Object shopMoves(Map<String, Object> me, String orderId, int to, Integer... from) {
        Map<String, Object> order = store.get("orders", orderId);
        if (order == null || me == null || ownShop(me, String.valueOf(order.get("itemId"))) == null) {
            return fail(1, "订单不存在");
        }
        return move(order, to, from);
    }

    /** The buyer moves the order to the state, from one of the states given. */
    Object customerMoves(Map<String, Object> me, String orderId, int to, Integer... from) {
        Map<String, Object> order = store.get("orders", orderId);
        if (order == null || me == null || !String.valueOf(order.get("buyerId")).equals(id(me))) {
            return fail(1, "订单不存在");
        }
        return move(order, to, from);
    }

    Object move(Map<String, Object> order, int to, Integer... from) {
        if (!Arrays.asList(from).contains(status(order))) {
            return fail(4, "订单状态已改变：" + STATUS_TEXT[status(order)]);
        }
        order.put("status", to);
        if (to == DISPATCHED) {
            order.put("confirmTime", System.currentTimeMillis());
        }
        return orderView(order);
    }

    Map<String, Object> cancelOrder(Map<String, Object> me, String orderId, String reason, String notice) {
        Map<String, Object> order = store.get("orders", orderId);
        if (order == null || !mayRead(me, order)) {
            return fail(1, "订单不存在");
        }
        boolean byShop = ownShop(me, String.valueOf(order.get("itemId"))) != null
                && !String.valueOf(order.get("buyerId")).equals(id(me));
        int status = status(order);
        if (status != PLACED && status != UNPAID && status != PAID && !(byShop && status == DISPATCHED)) {
            return fail(4, "订单状态已改变：" + STATUS_TEXT[status]);
        }
        order.put("status", byShop ? SHOP_CANCEL : USER_CANCEL);
        order.put("reason", reason);
        order.put("notice", notice);
        // what was taken from the stock goes back
        for (Object line : list(order.get("products"))) {
            Map<String, Object> product = store.get("products", String.valueOf(((Map<?, ?>) line).get("productId")));
            if (product != null) {
                int num = ((Number) ((Map<?, ?>) line).get("num")).intValue();
                product.put("stock", ((Number) product.get("stock")).intValue() + num);
                product.put("sells", ((Number) product.get("sells")).intValue() - num);
            }
        }
        return ok();
    }

    /**
     * Deletes one of the owner's shops (itemId; reason "0" asks, "1" confirms) with its products. A
     * shop with orders still open is kept (result 2); result 1 would ask first to settle what its
     * account holds, but no payment is ever made here, so it holds nothing.
     */
    Map<String, Object> removeShop(Map<String, Object> me, String shopId) {
        Map<String, Object> shop = ownShop(me, shopId);
        if (shop == null) {
            return fail(3, "店铺不存在");
        }
        for (Map<String, Object> order : store.find("orders", "itemId", shopId)) {
            if (Arrays.asList(PLACED, DISPATCHED, UNPAID, PAID, REFUNDING).contains(status(order))) {
                return fail(2, "店铺还有未完成的订单，不能删除");
            }
        }
        for (Map<String, Object> product : store.find("products", "shopId", shopId)) {
            store.remove("products", String.valueOf(product.get("id")));
        }
        store.remove("shops", shopId);
        return ok("amount", "0.00");
    }

    // ---- coupons ----

    /**
     * createCoupon, as the shop's coupon screen sends it: userId the shop, friendId the title,
     * clipId the images' ids, orderId its text, starInfo and msg its first and last day,
     * fromStatus how many there are, popId when it starts.
     */
    Map<String, Object> createCoupon(Map<String, Object> me, Request r) {
        Map<String, Object> shop = ownShop(me, r.param("userId"));
        if (shop == null) {
            return fail(1, "无权为该店铺发券");
        }
        int count = r.intParam("fromStatus", 0);
        if (count <= 0 || r.param("friendId") == null) {
            return fail(1, "请填写优惠券名称和数量");
        }
        Map<String, Object> coupon = store.insert("coupons", map("itemId", shop.get("id"), "ownerId", id(me),
                "title", r.param("friendId"), "desc", r.param("orderId"), "images", images(r.param("clipId")),
                "from", r.param("starInfo"), "to", r.param("msg"), "total", count, "left", count, "status", 0,
                "startTime", r.longParam("popId", System.currentTimeMillis())));
        return couponView(coupon, null);
    }

    Map<String, Object> couponView(Map<String, Object> coupon, Map<String, Object> me) {
        Map<String, Object> view = new LinkedHashMap<String, Object>(coupon);
        Map<String, Object> shop = store.get("shops", String.valueOf(coupon.get("itemId")));
        if (shop != null) {
            Map<?, ?> owner = (Map<?, ?>) shop.get("owner");
            view.put("shop", map("itemId", shop.get("id"), "name", shop.get("title"), "tel", owner.get("tel"),
                    "ownerId", shop.get("ownerId"), "owner", owner.get("user"), "params", params(shop)));
        }
        // a shop's coupon is no rush: it has no window to count down
        view.put("clientStartTime", -1);
        view.put("clientEndTime", -1);
        view.put("picked", store.find("couponUses", "couponId", coupon.get("id")).size());
        int used = 0;
        for (Map<String, Object> use : store.find("couponUses", "couponId", coupon.get("id"))) {
            used += ((Number) use.get("used")).intValue();
        }
        view.put("used", used);
        Map<String, Object> use = taken(me, String.valueOf(coupon.get("id")));
        if (use != null) {
            // the customer's own: its number, the code its QR shows, and whether it was used
            view.put("num", use.get("id"));
            view.put("qr", use.get("id"));
            view.put("status", use.get("used"));
            view.put("user", visible(me));
        }
        view.put("result", 0);
        return view;
    }

    Map<String, Object> taken(Map<String, Object> me, String couponId) {
        if (me == null) {
            return null;
        }
        for (Map<String, Object> use : store.find("couponUses", "couponId", couponId)) {
            if (String.valueOf(use.get("userId")).equals(id(me))) {
                return use;
            }
        }
        return null;
    }

    /** A customer takes a coupon (clipId: the coupon): one each, while some are left. */
    Map<String, Object> takeCoupon(Map<String, Object> me, String couponId) {
        if (me == null) {
            return fail(1, "请先登录");
        }
        Map<String, Object> coupon = store.get("coupons", couponId);
        if (coupon == null || !Integer.valueOf(0).equals(coupon.get("status"))) {
            return fail(1, "优惠券已失效");
        }
        if (taken(me, couponId) == null) {
            int left = ((Number) coupon.get("left")).intValue();
            if (left <= 0) {
                return fail(2, "优惠券已领完");
            }
            coupon.put("left", left - 1);
            store.insert("couponUses", map("couponId", couponId, "userId", id(me), "used", 0,
                    "key", Long.toHexString(Double.doubleToLongBits(Math.random())), "time", System.currentTimeMillis()));
        }
        return couponView(coupon, me);
    }

    /**
     * The shop verifies a customer's coupon. Scanning its code (the number the customer shows)
     * answers the coupon, unchanged: status 0 not yet used, 1 used; its qr is then the code that
     * confirms it. Confirming uses it, once only.
     */
    Map<String, Object> verifyCoupon(Map<String, Object> me, String code) {
        String[] parts = String.valueOf(code).split("-");
        Map<String, Object> use = store.get("couponUses", parts[0]);
        Map<String, Object> coupon = use == null ? null : store.get("coupons", String.valueOf(use.get("couponId")));
        if (coupon == null || ownShop(me, String.valueOf(coupon.get("itemId"))) == null) {
            return fail(1, "无效的优惠券");
        }
        Map<String, Object> customer = store.get("users", String.valueOf(use.get("userId")));
        if (parts.length == 1) {
            Map<String, Object> view = couponView(coupon, customer);
            view.put("qr", use.get("id") + "-" + use.get("key"));
            return view;
        }
        if (!parts[1].equals(String.valueOf(use.get("key")))) {
            return fail(1, "无效的优惠券");
        }
        if (((Number) use.get("used")).intValue() != 0) {
            return fail(2, "该优惠券已使用");
        }
        use.put("used", 1);
        use.put("usedTime", System.currentTimeMillis());
        return couponView(coupon, customer);
    }

    Map<String, Object> usable(Map<String, Object> me, String code, String shopId) {
        Map<String, Object> use = store.get("couponUses", code);
        if (use == null || !String.valueOf(use.get("userId")).equals(id(me)) || ((Number) use.get("used")).intValue() != 0) {
            return null;
        }
        Map<String, Object> coupon = store.get("coupons", String.valueOf(use.get("couponId")));
        return coupon != null && String.valueOf(coupon.get("itemId")).equals(shopId) ? use : null;
    }

    static double couponValue(Map<String, Object> coupon) {
        try {
            return Double.parseDouble(String.valueOf(coupon.get("value")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Map<String, Object> discount(Map<String, Object> me, String code) {
        Map<String, Object> use = store.get("couponUses", code);
        if (me == null || use == null || !String.valueOf(use.get("userId")).equals(id(me)) || ((Number) use.get("used")).intValue() != 0) {
            return fail(1, "优惠券不可用");
        }
        return ok("discount", (int) couponValue(store.get("coupons", String.valueOf(use.get("couponId")))));
    }

    Object couponList(String action, Map<String, Object> me, Request r) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> coupon : newestFirst(store.list("coupons"))) {
            boolean keep;
            if (action.equals("getCouponList")) {
                // the coupons of a shop (sent as userId): status 0 those that can be taken, 1 the others
                boolean valid = Integer.valueOf(0).equals(coupon.get("status")) && ((Number) coupon.get("left")).intValue() > 0;
                keep = String.valueOf(coupon.get("itemId")).equals(r.param("userId")) && valid == (r.intParam("status", 0) == 0);
            } else if (action.equals("getAllCoupons")) {
                // the coupons the user has taken (status: 0 unused, 1 used, none for all)
                Map<String, Object> use = taken(me, String.valueOf(coupon.get("id")));
                keep = use != null && (r.param("status") == null || r.param("status").equals(String.valueOf(use.get("used"))));
            } else if (action.equals("getCouponUsers")) {
                // the coupons of a shop (queryId) that customers can take
                keep = String.valueOf(coupon.get("itemId")).equals(r.param("queryId"))
                        && Integer.valueOf(0).equals(coupon.get("status"));
            } else {
                // the coupons of a clip (clipId), of those shops that carry the clip's tag
                // couponType when one is given
                keep = Integer.valueOf(0).equals(coupon.get("status"))
                        && (r.param("clipId") == null || clipOf(coupon).equals(r.param("clipId")))
                        && (r.param("couponType", null) == null || tagsOf(coupon).contains(r.param("couponType")));
            }
            if (keep) {
                found.add(couponView(coupon, me));
            }
        }
        String from = action.equals("getCouponList") ? null : r.param("afterId", r.param("next"));
        int size = r.intParam("limit", 20);
        Map<String, Object> page = page(found, from, "items", size);
        if (action.equals("getCouponClips")) {
            // the shops of the coupons on the page, which the column's rows name
            Map<Object, Object> shops = new LinkedHashMap<Object, Object>();
            for (Object coupon : (List<?>) page.get("items")) {
                Map<String, Object> shop = store.get("shops", String.valueOf(((Map<?, ?>) coupon).get("itemId")));
                if (shop != null) {
                    shops.put(shop.get("id"), shopView(shop));
                }
            }
            page.put("shops", new ArrayList<Object>(shops.values()));
        }
        return page;
    }

    String clipOf(Map<String, Object> coupon) {
        Map<String, Object> shop = store.get("shops", String.valueOf(coupon.get("itemId")));
        return shop == null ? "" : String.valueOf(((Map<?, ?>) shop.get("clip")).get("id"));
    }

    /** The ids of the tags that the coupon's shop carries. */
    List<String> tagsOf(Map<String, Object> coupon) {
        List<String> tags = new ArrayList<String>();
        Map<String, Object> shop = store.get("shops", String.valueOf(coupon.get("itemId")));
        for (Object tag : list(shop == null ? null : shop.get("tags"))) {
            tags.add(String.valueOf(((Map<?, ?>) tag).get("id")));
        }
        return tags;
    }

    // ---- plain helpers ----

    static String id(Map<String, Object> user) {
        return user == null ? null : String.valueOf(user.get("id"));
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    static void putIfGiven(Map<String, Object> record, String key, String value) {
        if (value != null && value.length() > 0) {
            record.put(key, value);
        }
    }

    static Map<String, Object> field(String name, String title, int optional) {
        return map("name", name, "title", title, "optional", optional, "fix", 1, "type", 0);
    }

    static List<Object> list(Object... items) {
        return new ArrayList<Object>(Arrays.asList(items));
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<Object>();
    }

    /** The ids of a ";"- or ","-separated list (or a JSON array of them). */
    static List<String> ids(String text) {
        List<String> ids = new ArrayList<String>();
        if (text == null) {
            return ids;
        }
        for (String part : text.replaceAll("[\\[\\]\"]", "").split("[;,]")) {
            if (part.trim().length() > 0) {
                ids.add(part.trim());
            }
        }
        return ids;
    }

    /** The images (ImageInfo) of a list of image ids. */
    static List<Object> images(String ids) {
        List<Object> images = new ArrayList<Object>();
        for (String imageId : ids(ids)) {
            images.add(map("imageId", imageId));
        }
        return images;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> json(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return new LinkedHashMap<String, Object>();
        }
        try {
            return Server.JSON.readValue(text, LinkedHashMap.class);
        } catch (java.io.IOException e) {
            return new LinkedHashMap<String, Object>();
        }
    }

    static Map<String, Object> page(List<?> all, String from, String key) {
        return page(all, from, key, 20);
    }

    /** A page of the list from the offset that from gives ("0" or none for the first); next is -1 at the end. */
    static Map<String, Object> page(List<?> all, String from, String key, int size) {
        int offset = 0;
        try {
            offset = Math.max(0, Integer.parseInt(from));
        } catch (NumberFormatException e) {
            offset = 0;
        }
        List<?> items = slice(all, offset, size);
        int next = offset + items.size();
        return ok(key, items, "total", String.valueOf(all.size()), "next", next < all.size() ? String.valueOf(next) : "-1");
    }
}
