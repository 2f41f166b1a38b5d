// The stand-in for the app's server: the actions of area `provider` (shared/server/actions.tsv).
package server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Service providers, their categories and service products, service orders and their reviews,
 * favours and likes, the service home (points), and a user's addresses and contact. Tables:
 * service_categories (seed: id, name, parent, image, font_color), address_zones and
 * address_areas (seed), providers (ProviderMeta: userId, description, location_*, telephone...),
 * provider_categories, service_products (ProductMeta: providerId, title, price, categories...),
 * service_orders (OrderDetailDataMeta: userId, providerId, status, acceptKey...),
 * service_reviews, favors, product_likes, addresses (AddressDetailMeta: userId, fullname,
 * shipping_telephone, zone, city, region, address, default...), contacts, product_reviews (the
 * reviews of a shop's products), sp_orders, sp_cats and sp_items (seed: the service points).
 * <p>
 * The parameters are read under the names that ApiClient sends them, which are not always what
 * they hold: the comment at each action says what the app puts under each name.
 */
public class Provider extends Area {

    /** Service order states, as MallEnumType.OrderStatus numbers them. */
    static final int WAIT_PAY = 30, WAIT_SERVICE = 31, WAIT_REVIEWS = 32, END = 33, CANCEL = 34, CLOSE = 35;
    static final String[] STATUS_NAME = {"待付款", "待服务", "待评价", "已完成", "用户取消", "系统关闭"};
    /** Product states, as ProductItemBinder reads them. */
    static final int EXPIRED = 0, ON_SALE = 1;

    private final Random random = new Random();

    Provider(Server server) {
        super(server);
    }

    Object answer(String action, Request r) throws Exception {
        Map<String, Object> me = user(r);
        switch (action) {
            // ---- categories ----
            case "listCategories": {
                // indexId: the parent category ("0" the top ones)
                List<Object> found = new ArrayList<Object>();
                for (Map<String, Object> c : store.find("service_categories", "parent", r.param("indexId", "0"))) {
                    found.add(categoryView(c, true));
                }
                return map("code", 0, "data", found);
            }
            case "getCategory": {
                Map<String, Object> c = store.get("service_categories", r.param("catId"));
                return c == null ? fail(1, "分类不存在") : ok("data", categoryView(c, true));
            }
            case "listProviderCategories": {
                // itemId: the provider
                Map<String, Object> p = store.get("providers", r.param("itemId"));
                return p == null ? fail(1, "服务者不存在") : map("code", 0, "data", providerCategories(p));
            }
            case "createProviderCategory": {
                // providerMetaJson: {app_id, category_id}
                Map<String, Object> p = ownProvider(me, true);
                String categoryId = str(json(r.param("providerMetaJson")).get("category_id"));
                if (p == null) {
                    return fail(1, "请先登录");
                }
                if (store.get("service_categories", categoryId) == null) {
                    return fail(1, "分类不存在");
                }
                if (providerCategory(p, categoryId) == null) {
                    store.insert("provider_categories", map("providerId", p.get("id"), "categoryId", categoryId));
                }
                return ok();
            }
            case "deleteProviderCategory": {
                Map<String, Object> p = ownProvider(me, false);
                Map<String, Object> pc = p == null ? null : providerCategory(p, r.param("id"));
                if (pc == null) {
                    return fail(1, "分类不存在");
                }
                store.remove("provider_categories", str(pc.get("id")));
                return ok();
            }

            // ---- providers ----
            case "getProvider": {
                // i: the signed-in user (their own provider account, opened on first use);
                // itemId: a provider
                Map<String, Object> p;
                if (r.param("i") != null) {
                    p = me != null && id(me).equals(r.param("i")) ? ownProvider(me, true)
                            : store.first("providers", "userId", r.param("i"));
                } else {
                    p = store.get("providers", r.param("itemId"));
                }
                return p == null ? fail(1, "服务者不存在") : ok("data", providerView(p, me));
            }
            case "modifyProvider":
            case "updateProvider": {
                // providerMetaJson: the fields to change (description, telephone, location...)
                Map<String, Object> p = ownProvider(me, true);
                if (p == null) {
                    return fail(1, "请先登录");
                }
                for (Map.Entry<String, Object> e : json(r.param("providerMetaJson")).entrySet()) {
                    if (e.getValue() != null && Arrays.asList("description", "landline", "telephone", "location_longitude",
                            "location_latitude", "location_name", "location_where", "name", "sex").contains(e.getKey())) {
                        p.put(e.getKey(), e.getValue());
                    }
                }
                return ok();
            }
            case "listProviders": {
                // scategory_id: a category; sfacets: categories, comma separated; scriteria: the
                // words searched, in the provider's name or the service's title or description;
                // page and count
                List<String> categories = ids(r.param("sfacets"));
                if (r.param("scategory_id", null) != null) {
                    categories.add(r.param("scategory_id"));
                }
                String words = r.param("scriteria", "").trim();
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> p : store.list("providers")) {
                    List<Object> products = new ArrayList<Object>();
                    for (Map<String, Object> product : onSale(p)) {
                        if ((categories.isEmpty() || inCategories(product, categories)) && (str(name(p)).contains(words)
                                || str(product.get("title")).contains(words) || str(product.get("description")).contains(words))) {
                            products.add(productView(product, me));
                        }
                    }
                    if (!products.isEmpty()) {
                        Map<String, Object> view = providerView(p, me);
                        view.put("products", products);
                        found.add(view);
                    }
                }
                return page(newestFirst(found), r.intParam("page", 0), r.intParam("count", 20));
            }
            case "addProviderCalls": {
                // spId: the provider called
                Map<String, Object> p = store.get("providers", r.param("spId"));
                if (p == null) {
                    return fail(1, "服务者不存在");
                }
                p.put("calls_number", num(p.get("calls_number")) + 1);
                return ok();
            }

            // ---- service points (the seed's sp_cats and sp_items) ----
            case "getSpCatList": {
                List<Object> cats = new ArrayList<Object>();
                for (Map<String, Object> c : store.list("sp_cats")) {
                    cats.add(map("id", c.get("id"), "name", c.get("name"), "parent", c.get("parent"), "lbs", c.get("lbs"),
                            "update", c.get("update"), "icon", c.get("icon")));
                }
                return map("showStreet", 0, "cate", cats);
            }
            case "fetchSpItems": {
                // cat: a category (its subcategories' points too); next: the offset, "0" first
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> item : store.list("sp_items")) {
                    Map<String, Object> c = store.get("sp_cats", str(item.get("cat")));
                    if (str(item.get("cat")).equals(r.param("cat")) || (c != null && str(c.get("parent")).equals(r.param("cat")))) {
                        found.add(spItemView(item));
                    }
                }
                return spItemPage(found, r.intParam("next", 0));
            }
            case "fetchLikedItems": {
                // the points that the user keeps (collects of likeItem), newest first; next: the offset
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> c : me == null ? new ArrayList<Map<String, Object>>() : newestFirst(store.find("collects", "userId", id(me)))) {
                    Map<String, Object> item = store.get("sp_items", str(c.get("articleId")));
                    if (item != null) {
                        found.add(spItemView(item));
                    }
                }
                return spItemPage(found, r.intParam("next", 0));
            }
            case "getSpMap": {
                // items: the points shown, a JSON list; "1" for each the user keeps, "0" else
                Map<String, Object> liked = new LinkedHashMap<String, Object>();
                for (Object id : Server.JSON.readValue(r.param("items", "[]"), List.class)) {
                    liked.put(str(id), me != null && store.get("collects", id + ":" + id(me)) != null ? "1" : "0");
                }
                return liked;
            }
            case "getSpShopInfo": {
                // merchantId: a service point
                Map<String, Object> item = store.get("sp_items", r.param("merchantId"));
                if (item == null) {
                    return fail(1, "商家不存在");
                }
                Map<String, Object> view = spItemView(item);
                view.put("code", 0);
                return view;
            }
            case "spOrder":
            case "spCancel": {
                // itemId: the service point the user books, or stops booking
                if (me == null) {
                    return fail(1, "请先登录");
                }
                Map<String, Object> booked = null;
                for (Map<String, Object> o : store.find("sp_orders", "userId", id(me))) {
                    if (str(o.get("itemId")).equals(r.param("itemId"))) {
                        booked = o;
                    }
                }
                if (action.equals("spOrder") && booked == null) {
                    store.insert("sp_orders", map("userId", id(me), "itemId", r.param("itemId")));
                } else if (action.equals("spCancel") && booked != null) {
                    store.remove("sp_orders", str(booked.get("id")));
                }
                return ok();
            }

            // ---- service products ----
            case "createServiceProduct": {
                // providerMetaJson: the product (ProductMeta)
                Map<String, Object> p = ownProvider(me, true);
                if (p == null) {
                    return fail(1, "请先登录");
                }
                Map<String, Object> product = new LinkedHashMap<String, Object>();
                product.put("providerId", p.get("id"));
                product.put("status", ON_SALE);
                product.put("createTime", System.currentTimeMillis());
                String message = saveProduct(product, json(r.param("providerMetaJson")));
                if (message != null) {
                    return fail(1, message);
                }
                store.insert("service_products", product);
                int rivals = 0;
                for (Map<String, Object> other : store.list("service_products")) {
                    if (!other.get("providerId").equals(p.get("id")) && num(other.get("status")) == ON_SALE
                            && !Collections.disjoint(list(other.get("categories")), list(product.get("categories")))) {
                        rivals++;
                    }
                }
                return ok("data", map("product_id", product.get("id"), "rivals_num", rivals));
            }
            case "updateServiceProduct":
            case "modifyServiceProduct": {
                // productId; productMetaJson: the whole product, or productModifyJson: its title,
                // description and suspended ("1" stops it, "0" resumes it)
                Map<String, Object> product = ownProduct(me, r.param("productId"));
                if (product == null) {
                    return fail(1, "服务不存在");
                }
                if (action.equals("updateServiceProduct")) {
                    String message = saveProduct(product, json(r.param("productMetaJson")));
                    return message == null ? ok() : fail(1, message);
                }
                Map<String, Object> change = json(r.param("productModifyJson"));
                putIfGiven(product, "title", change.get("title"));
                putIfGiven(product, "description", change.get("description"));
                if (change.get("suspended") != null) {
                    product.put("suspended", "1".equals(str(change.get("suspended"))));
                }
                return ok();
            }
            case "deleteServiceProduct": {
                // the product stays for its orders and favours, expired
                Map<String, Object> product = ownProduct(me, r.param("productId"));
                if (product == null) {
                    return fail(1, "服务不存在");
                }
                product.put("status", EXPIRED);
                return ok();
            }
            case "getProduct": {
                // itemId or id: the product
                Map<String, Object> product = store.get("service_products", r.param("itemId", r.param("id")));
                if (product == null || num(product.get("status")) == EXPIRED) {
                    return fail(1, "服务已下架");
                }
                return ok("data", productView(product, me));
            }
            case "listProducts":
            case "listProviderProducts": {
                // the products of a type in category categoryId (listProducts), or those of
                // provider providerId in category scategory_id; page and count
                boolean ofType = action.equals("listProducts");
                String providerId = ofType ? null : r.param("providerId", null);
                String category = ofType ? r.param("categoryId", null) : r.param("scategory_id", null);
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> product : store.list("service_products")) {
                    if (num(product.get("status")) == ON_SALE && !Boolean.TRUE.equals(product.get("suspended"))
                            && (providerId == null || providerId.equals(str(product.get("providerId"))))
                            && (category == null || inCategories(product, Collections.singletonList(category)))) {
                        found.add(productView(product, me));
                    }
                }
                return page(newestFirst(found), r.intParam("page", 0), r.intParam("count", 20));
            }
            case "getProductMetasPage": {
                // the signed-in provider's own products; keywordIndex: the page, evalIndex its size
                Map<String, Object> p = ownProvider(me, false);
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> product : p == null ? new ArrayList<Map<String, Object>>()
                        : store.find("service_products", "providerId", p.get("id"))) {
                    if (num(product.get("status")) != EXPIRED) {
                        found.add(productView(product, me));
                    }
                }
                return page(newestFirst(found), r.intParam("keywordIndex", 0), r.intParam("evalIndex", 20));
            }
            case "listFavorProducts": {
                // the user's favoured products, the expired ones too; page and count
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> f : mine("favors", me)) {
                    Map<String, Object> product = store.get("service_products", str(f.get("productId")));
                    if (product != null) {
                        found.add(productView(product, me));
                    }
                }
                return page(newestFirst(found), r.intParam("page", 0), r.intParam("count", 20));
            }
            case "listRecommendedProducts": {
                // params1: the product shown; the others on sale in its categories
                Map<String, Object> shown = store.get("service_products", r.param("params1"));
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> product : store.list("service_products")) {
                    if (shown != null && product != shown && num(product.get("status")) == ON_SALE
                            && !Collections.disjoint(list(product.get("categories")), list(shown.get("categories")))) {
                        found.add(productView(product, me));
                    }
                }
                return page(newestFirst(found), 0, 0);
            }

            // ---- favours and likes ----
            case "productsCanFavor":
                // i: the product
                return ok("data", map("can_favor", me != null && marked("favors", me, r.param("i")) == null));
            case "productsDoFavor":
                return mark("favors", me, r.param("i"), true);
            case "productsUndoFavor":
                return mark("favors", me, r.param("i"), false);
            case "accountFavorsInvalid": {
                // drops the user's favours of products that have expired
                for (Map<String, Object> f : mine("favors", me)) {
                    Map<String, Object> product = store.get("service_products", str(f.get("productId")));
                    if (product == null || num(product.get("status")) == EXPIRED) {
                        store.remove("favors", str(f.get("id")));
                    }
                }
                return me == null ? fail(1, "请先登录") : ok();
            }
            case "productsCanLike":
                return ok("data", map("can_like", me != null && marked("product_likes", me, r.param("productId")) == null));
            case "productsDoLike":
                return mark("product_likes", me, r.param("productId"), true);

            // ---- service orders ----
            case "createServiceOrder":
                return createOrder(me, json(r.param("orderModifyJson")));
            case "getOrder":
            case "getInOrder": {
                // i or id: the order, as its buyer (getOrder) or its provider (getInOrder) reads it
                Map<String, Object> order = store.get("service_orders", r.param("i", r.param("id")));
                boolean buyer = order != null && me != null && id(me).equals(str(order.get("userId")));
                if (order == null || !(buyer || isProviderOf(me, order))) {
                    return fail(1, "订单不存在");
                }
                return ok("data", orderView(order, action.equals("getOrder") && buyer));
            }
            case "getOrderDetailsByStatus": {
                // the user's orders as buyer: param2 the page, param3 its size, param4 the state
                // (none or -1 for all)
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : mine("service_orders", me)) {
                    if (inState(order, r.param("param4"))) {
                        found.add(orderView(order, true));
                    }
                }
                return page(newestFirst(found), r.intParam("param2", 0), r.intParam("param3", 20));
            }
            case "listInOrders": {
                // the orders placed with the user's services: state, page and count
                Map<String, Object> p = ownProvider(me, false);
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> order : p == null ? new ArrayList<Map<String, Object>>()
                        : store.find("service_orders", "providerId", p.get("id"))) {
                    if (inState(order, r.param("state"))) {
                        found.add(orderView(order, false));
                    }
                }
                return page(newestFirst(found), r.intParam("page", 0), r.intParam("count", 20));
            }
            case "cancelServiceOrder":
                // id: the buyer's order, not yet served
                return buyerMoves(me, r.param("id"), CANCEL, WAIT_PAY, WAIT_SERVICE);
            case "modifyOrder": {
                // id: the buyer's order; orderModifyJson: {order_status_id} it moves to
                int to = num(json(r.param("orderModifyJson")).get("order_status_id"));
                return to == CANCEL ? buyerMoves(me, r.param("id"), CANCEL, WAIT_PAY, WAIT_SERVICE)
                        : buyerMoves(me, r.param("id"), END, WAIT_REVIEWS);
            }
            case "modifyInOrder": {
                // id: an order placed with the provider; orderModifyJson: {order_status_id}
                int to = num(json(r.param("orderModifyJson")).get("order_status_id"));
                Map<String, Object> order = store.get("service_orders", r.param("id"));
                if (order == null || !isProviderOf(me, order)) {
                    return fail(1, "订单不存在");
                }
                int from = num(order.get("status"));
                if (!(to == CLOSE && (from == WAIT_PAY || from == WAIT_SERVICE)) && !(to == WAIT_REVIEWS && from == WAIT_SERVICE)) {
                    return fail(1, "订单状态已改变");
                }
                move(order, to);
                return ok();
            }
            case "acceptInOrder": {
                // param1: the order; param2: the key of the code its buyer shows
                Map<String, Object> order = store.get("service_orders", r.param("param1"));
                if (order == null || !isProviderOf(me, order)) {
                    return fail(1, "订单不存在");
                }
                if (!str(order.get("acceptKey")).equals(r.param("param2"))) {
                    return fail(1, "验证码错误");
                }
                if (num(order.get("status")) != WAIT_SERVICE) {
                    return fail(1, "订单状态已改变");
                }
                move(order, WAIT_REVIEWS);
                for (Object line : list(order.get("products"))) {
                    Map<String, Object> product = store.get("service_products", str(((Map<?, ?>) line).get("productId")));
                    if (product != null) {
                        product.put("total_sold", num(product.get("total_sold")) + 1);
                    }
                }
                return ok();
            }

            // ---- paying a service order: payment can't be had, so none is ever made ----
            case "payPayInfo": {
                // orderId: the buyer's service order (others are the shop's or the member area's);
                // page: its kind. The amount that remains to be paid.
                Map<String, Object> order = store.get("service_orders", r.param("orderId"));
                if (order == null) {
                    return NOT_MINE;
                }
                if (me == null || !id(me).equals(str(order.get("userId")))) {
                    return fail(1, "订单不存在");
                }
                double total = ((Number) order.get("total")).doubleValue();
                return ok("data", map("orderAmount", total, "baseAmount", total,
                        "payAmount", num(order.get("status")) == WAIT_PAY ? total : 0, "accountAmount", 0,
                        "accountRemain", 0, "transportFee", 0));
            }
            case "payPay":
            case "getPayParams":
                // body (or itemId): a service order; the order stays unpaid
                if (store.get("service_orders", r.param("body", r.param("itemId"))) == null) {
                    return NOT_MINE;
                }
                return fail(1, "在线支付暂不可用，订单未支付");

            // ---- reviews ----
            case "postReview": {
                // productReviewMetaJson: PostReviewMeta, for the buyer's served order
                Map<String, Object> review = json(r.param("productReviewMetaJson"));
                Map<String, Object> order = store.get("service_orders", str(review.get("order_id")));
                if (order == null || me == null || !id(me).equals(str(order.get("userId")))) {
                    return fail(1, "订单不存在");
                }
                if (num(order.get("status")) != WAIT_REVIEWS) {
                    return fail(1, "该订单不能评价");
                }
                String productId = review.get("product_id") != null ? str(review.get("product_id"))
                        : str(((Map<?, ?>) list(order.get("products")).get(0)).get("productId"));
                store.insert("service_reviews", map("userId", id(me), "orderId", order.get("id"), "productId", productId,
                        "providerId", order.get("providerId"), "text", review.get("text"), "images", review.get("images"),
                        "anonymous", Boolean.TRUE.equals(review.get("anonymous")), "score_1", num(review.get("score_1")),
                        "score_2", num(review.get("score_2")), "score_3", num(review.get("score_3")),
                        "createTime", System.currentTimeMillis()));
                move(order, END);
                return ok();
            }
            case "listProductReviews": {
                // product_id: the product; page and count
                List<Map<String, Object>> found = reviews("productId", r.param("product_id"));
                return page(found, r.intParam("page", 0), r.intParam("count", 20));
            }
            case "listReviews": {
                // providerId: the provider; productId: one of its products, if any; page and count
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> view : reviews("providerId", r.param("providerId"))) {
                    if (r.param("productId", null) == null || r.param("productId").equals(view.remove("productId"))) {
                        found.add(view);
                    }
                }
                return page(found, r.intParam("page", 0), r.intParam("count", 20));
            }
            case "getReviewsPage": {
                // the reviews of the signed-in provider; keywordIndex the page, evalIndex its size
                Map<String, Object> p = ownProvider(me, false);
                return page(p == null ? new ArrayList<Map<String, Object>>() : reviews("providerId", str(p.get("id"))),
                        r.intParam("keywordIndex", 0), r.intParam("evalIndex", 20));
            }
            case "deleteReview": {
                // id: a review its author or its provider removes
                Map<String, Object> review = store.get("service_reviews", r.param("id"));
                Map<String, Object> p = ownProvider(me, false);
                if (review == null || me == null || !(id(me).equals(str(review.get("userId")))
                        || (p != null && p.get("id").equals(review.get("providerId"))))) {
                    return fail(1, "评价不存在");
                }
                store.remove("service_reviews", r.param("id"));
                return ok();
            }
            case "getReviews": {
                // the reviews of a shop's product, or of one order (the order screens send the order's
                // id as productId); afterId: the last one already shown
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                boolean after = r.param("afterId") == null;
                List<Map<String, Object>> reviews = store.find("product_reviews", "productId", r.param("productId"));
                reviews.addAll(store.find("product_reviews", "orderId", r.param("productId")));
                for (Map<String, Object> review : newestFirst(reviews)) {
                    if (after) {
                        Map<String, Object> view = new LinkedHashMap<String, Object>(review);
                        view.put("creator", visible(store.get("users", str(review.get("userId")))));
                        found.add(view);
                    }
                    after = after || review.get("id").equals(r.param("afterId"));
                }
                List<Map<String, Object>> shown = slice(found, 0, 20);
                return map("code", 0, "items", shown, "total", String.valueOf(found.size()),
                        "next", shown.size() < found.size() ? shown.get(shown.size() - 1).get("reviewId") : "0");
            }
            case "addReview": {
                // productId: a shop's product; orderItemId: the user's order of it; score: stars
                if (me == null) {
                    return fail(1, "请先登录");
                }
                Map<String, Object> review = store.insert("product_reviews", map("productId", r.param("productId"),
                        "orderId", r.param("orderItemId"), "userId", id(me), "review", r.param("text"),
                        "images", imageList(r.param("images")), "rating", r.intParam("score", 5),
                        "status", "0", "createTime", System.currentTimeMillis()));
                review.put("reviewId", review.get("id"));
                return ok();
            }
            case "removeReview": {
                Map<String, Object> review = store.get("product_reviews", r.param("reviewId"));
                if (review == null || me == null || !id(me).equals(str(review.get("userId")))) {
                    return fail(1, "评价不存在");
                }
                store.remove("product_reviews", r.param("reviewId"));
                return ok();
            }

            // ---- the service home ----
            case "getCallHomeHeader": {
                // the top categories, and the tile that opens them all; no banners are kept here
                List<Object> categories = new ArrayList<Object>();
                for (Map<String, Object> c : store.find("service_categories", "parent", "0")) {
                    categories.add(map("categoryId", c.get("id"), "name", c.get("name"), "image", c.get("image")));
                }
                categories.add(map("categoryId", "-1", "name", "全部", "image", null));
                return map("code", 0, "data", map("imageList", new ArrayList<Object>(), "categoryList", categories));
            }
            case "getCallHomeSpecial":
                // specials are picked by the app's editors; none are kept here
                return map("code", 0, "data", new ArrayList<Object>());
            case "getCallHomeTopic": {
                // a topic for each top category with services on sale; page, count
                List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> top : store.find("service_categories", "parent", "0")) {
                    List<Object> subs = new ArrayList<Object>();
                    List<String> ids = new ArrayList<String>();
                    for (Map<String, Object> c : store.find("service_categories", "parent", top.get("id"))) {
                        subs.add(map("categoryId", c.get("id"), "name", c.get("name")));
                        ids.add(str(c.get("id")));
                    }
                    ids.add(str(top.get("id")));
                    List<Object> products = new ArrayList<Object>();
                    List<Object> providers = new ArrayList<Object>();
                    for (Map<String, Object> product : newestFirst(store.list("service_products"))) {
                        if (num(product.get("status")) == ON_SALE && !Collections.disjoint(ids, list(product.get("categories")))) {
                            products.add(map("productId", product.get("id"), "title", product.get("title"),
                                    "image", firstImage(product), "price", String.valueOf(product.get("price"))));
                            Map<String, Object> p = store.get("providers", str(product.get("providerId")));
                            Map<String, Object> owner = map("appCustomerId", p.get("userId"), "avatarImageUrl", avatar(p));
                            if (!providers.contains(owner)) {
                                providers.add(owner);
                            }
                        }
                    }
                    if (!products.isEmpty()) {
                        topics.add(map("title", top.get("name"), "image", top.get("image"), "link", top.get("id"),
                                "linkType", 3, "categoryList", subs, "providerList", providers, "productList", products));
                    }
                }
                int count = r.intParam("count", 5);
                return map("code", 0, "data", slice(topics, r.intParam("page", 0) * count, count),
                        "page", map("curPage", r.intParam("page", 0), "totalCount", topics.size()));
            }
            case "getSpUrl":
                // url: the page of a service topic, under this host
                return ok("data", r.param("url"));

            // ---- addresses and contact ----
            case "listAddress":
                if (me == null) {
                    return fail(1, "请先登录");
                }
                return ok("data", addressViews(me));
            case "createAddress": {
                // addressDetailMetaJson: the address (AddressDetailMeta)
                if (me == null) {
                    return fail(1, "请先登录");
                }
                Map<String, Object> address = map("userId", id(me));
                String message = saveAddress(address, json(r.param("addressDetailMetaJson")));
                if (message != null) {
                    return fail(1, message);
                }
                boolean first = mine("addresses", me).isEmpty();
                store.insert("addresses", address);
                if (first || Boolean.TRUE.equals(address.get("default"))) {
                    makeDefault(me, address);
                }
                return ok("data", addressView(address));
            }
            case "modifyAddress": {
                // addressId; json: the address as edited
                Map<String, Object> address = ownAddress(me, r.param("addressId"));
                if (address == null) {
                    return fail(1, "地址不存在");
                }
                Map<String, Object> edited = new LinkedHashMap<String, Object>(address);
                String message = saveAddress(edited, json(r.param("json")));
                if (message != null) {
                    return fail(1, message);
                }
                boolean wasDefault = Boolean.TRUE.equals(address.get("default"));
                address.putAll(edited);
                address.put("default", wasDefault);
                if (Boolean.TRUE.equals(edited.get("default"))) {
                    makeDefault(me, address);
                }
                return ok();
            }
            case "deleteAddress": {
                Map<String, Object> address = ownAddress(me, r.param("addressId"));
                if (address == null) {
                    return fail(1, "地址不存在");
                }
                store.remove("addresses", str(address.get("id")));
                return ok();
            }
            case "setDefaultAddress": {
                Map<String, Object> address = ownAddress(me, r.param("addressId"));
                if (address == null) {
                    return fail(1, "地址不存在");
                }
                makeDefault(me, address);
                return ok();
            }
            case "getAddressAreas": {
                // i: the country; its provinces (zones), and their cities and districts (areas)
                List<Map<String, Object>> zones = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> z : store.list("address_zones")) {
                    zones.add(map("zone_id", z.get("id"), "name", z.get("name")));
                }
                List<Map<String, Object>> areas = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : store.list("address_areas")) {
                    areas.add(map("area_id", a.get("id"), "parent_id", a.get("parent"), "name", a.get("name")));
                }
                return ok("data", map("zones", zones, "areas", areas));
            }
            case "contactGet":
            case "getContact":
            case "contactUpdate": {
                // name, mobile, address: the user's contact for orders (getContact: itemId, the
                // signed-in user)
                if (me == null) {
                    return fail(1, "请先登录");
                }
                Map<String, Object> contact = store.get("contacts", id(me));
                if (contact == null) {
                    contact = store.insert("contacts", map("id", id(me), "userId", id(me), "name", me.get("name"),
                            "phone", me.get("phone"), "address", null));
                }
                if (action.equals("contactUpdate")) {
                    putIfGiven(contact, "name", r.param("name"));
                    putIfGiven(contact, "phone", r.param("mobile"));
                    putIfGiven(contact, "address", r.param("address"));
                }
                Map<String, Object> view = ok();
                view.putAll(contact);
                view.remove("id");
                return view;
            }

            // ---- the user's skills and calls ----
            case "skillDesc": {
                // id: what the user can do
                if (me == null) {
                    return fail(1, "请先登录");
                }
                me.put("skillDesc", r.param("id"));
                return ok();
            }
            case "dialPhone":
                // taskId, taskName: the call a user makes from a task; nothing to keep
                return me == null ? fail(1, "请先登录") : ok();
            default:
                return NOT_MINE;
        }
    }

    // ---- categories ----

    Map<String, Object> categoryView(Map<String, Object> c, boolean withSubs) {
        Map<String, Object> view = map("category_id", c.get("id"), "name", c.get("name"), "image", c.get("image"),
                "font_color", num(c.get("font_color")));
        if (withSubs) {
            List<Object> subs = new ArrayList<Object>();
            for (Map<String, Object> sub : store.find("service_categories", "parent", c.get("id"))) {
                subs.add(categoryView(sub, false));
            }
            view.put("categories", subs);
        }
        return view;
    }

    Map<String, Object> providerCategory(Map<String, Object> p, String categoryId) {
        for (Map<String, Object> pc : store.find("provider_categories", "providerId", p.get("id"))) {
            if (str(pc.get("categoryId")).equals(categoryId)) {
                return pc;
            }
        }
        return null;
    }

    /** The categories the provider chose and those of its products on sale. */
    List<Object> providerCategories(Map<String, Object> p) {
        List<String> ids = new ArrayList<String>();
        for (Map<String, Object> pc : store.find("provider_categories", "providerId", p.get("id"))) {
            ids.add(str(pc.get("categoryId")));
        }
        for (Map<String, Object> product : onSale(p)) {
            for (Object c : list(product.get("categories"))) {
                if (!ids.contains(str(c))) {
                    ids.add(str(c));
                }
            }
        }
        List<Object> found = new ArrayList<Object>();
        for (String id : ids) {
            Map<String, Object> c = store.get("service_categories", id);
            if (c != null) {
                found.add(categoryView(c, false));
            }
        }
        return found;
    }

    // ---- providers ----

    /** The user's provider account, opened on first use when open is set. */
    Map<String, Object> ownProvider(Map<String, Object> me, boolean open) {
        if (me == null) {
            return null;
        }
        Map<String, Object> p = store.first("providers", "userId", id(me));
        if (p == null && open) {
            p = store.insert("providers", map("userId", id(me), "calls_number", 0,
                    "createTime", System.currentTimeMillis()));
        }
        return p;
    }

    boolean isProviderOf(Map<String, Object> me, Map<String, Object> order) {
        Map<String, Object> p = ownProvider(me, false);
        return p != null && p.get("id").equals(order.get("providerId"));
    }

    String name(Map<String, Object> p) {
        Map<String, Object> u = store.get("users", str(p.get("userId")));
        return p.get("name") != null ? str(p.get("name")) : u == null ? null : (String) u.get("name");
    }

    Object avatar(Map<String, Object> p) {
        Map<String, Object> u = store.get("users", str(p.get("userId")));
        return u == null ? null : u.get("avatar");
    }

    /** The age the provider gives in their dating profile, or "" when they have none. */
    Object age(Map<String, Object> p) {
        Map<String, Object> dating = store.get("datings", str(p.get("userId")));
        return dating == null ? "" : str(dating.get("age"));
    }

    List<Map<String, Object>> onSale(Map<String, Object> p) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> product : store.find("service_products", "providerId", p.get("id"))) {
            if (num(product.get("status")) == ON_SALE && !Boolean.TRUE.equals(product.get("suspended"))) {
                found.add(product);
            }
        }
        return newestFirst(found);
    }

    Map<String, Object> providerView(Map<String, Object> p, Map<String, Object> me) {
        List<Map<String, Object>> reviews = store.find("service_reviews", "providerId", p.get("id"));
        float[] scores = new float[3];
        for (Map<String, Object> review : reviews) {
            for (int i = 0; i < 3; i++) {
                scores[i] += num(review.get("score_" + (i + 1))) / (float) reviews.size();
            }
        }
        int served = 0;
        int orders = 0;
        for (Map<String, Object> order : store.find("service_orders", "providerId", p.get("id"))) {
            int status = num(order.get("status"));
            if (status == WAIT_REVIEWS || status == END) {
                orders++;
                served += me != null && id(me).equals(str(order.get("userId"))) ? 1 : 0;
            }
        }
        Map<String, Object> detail = map("location_where", p.get("location_where"), "location_name", p.get("location_name"),
                "location_latitude", p.get("location_latitude"), "location_longitude", p.get("location_longitude"),
                "telephone", p.get("telephone"), "landline", p.get("landline"), "calls_number", num(p.get("calls_number")),
                "score", Math.round((scores[0] + scores[1] + scores[2]) / 3), "score_1", scores[0], "score_2", scores[1],
                "score_3", scores[2], "total_in_orders", orders, "age", age(p));
        List<Object> products = new ArrayList<Object>();
        for (Map<String, Object> product : onSale(p)) {
            products.add(productView(product, me));
        }
        return map("provider_id", p.get("id"), "app_customer_id", p.get("userId"), "name", name(p),
                "description", p.get("description"), "sex", p.get("sex"), "avatar_image_url", avatar(p),
                "admin", false, "served_me", served,
                "detail", p.get("location_latitude") == null ? new ArrayList<Object>() : Collections.singletonList(detail),
                "products", products, "categories", providerCategories(p));
    }

    // ---- service points ----

    /** A page of points as SpItemList, from the offset that next gives ("0" first). */
    static Map<String, Object> spItemPage(List<Map<String, Object>> found, int from) {
        List<Map<String, Object>> shown = slice(found, from, 20);
        return map("total", String.valueOf(found.size()), "items", shown,
                "next", from + shown.size() < found.size() ? String.valueOf(from + shown.size()) : "-1");
    }

    /** The point as SpItem; times: the calls made to it from the app (the clicks it reports). */
    Map<String, Object> spItemView(Map<String, Object> item) {
        int times = 0;
        for (Map<String, Object> click : store.find("adClicks", "items", item.get("id"))) {
            times += "call".equals(click.get("logCode")) ? 1 : 0;
        }
        return map("id", item.get("id"), "name", item.get("name"), "tel", item.get("tel"), "firstTel", item.get("tel"),
                "address", item.get("address"), "lat", item.get("lat"), "lng", item.get("lng"), "memo", item.get("memo"),
                "times", times);
    }

    // ---- service products ----

    Map<String, Object> ownProduct(Map<String, Object> me, String productId) {
        Map<String, Object> product = store.get("service_products", productId);
        Map<String, Object> p = ownProvider(me, false);
        return product != null && p != null && p.get("id").equals(product.get("providerId"))
                && num(product.get("status")) != EXPIRED ? product : null;
    }

    /** Takes the product's fields from the app's ProductMeta; a message when one is missing. */
    String saveProduct(Map<String, Object> product, Map<String, Object> meta) {
        List<Object> categories = new ArrayList<Object>();
        for (Object c : list(meta.get("product_categories"))) {
            Object id = ((Map<?, ?>) c).get("category_id");
            if (store.get("service_categories", str(id)) != null) {
                categories.add(str(id));
            }
        }
        if (categories.isEmpty()) {
            return "请选择服务分类";
        }
        if (meta.get("title") == null || str(meta.get("title")).trim().length() == 0) {
            return "请填写服务标题";
        }
        product.put("categories", categories);
        for (String key : new String[] {"title", "description", "price", "product_images", "description_images",
                "come_to_provider", "service_time_type", "service_time_from", "service_time_to", "service_radius",
                "product_type", "app_id", "telephone", "tel_public", "landline"}) {
            if (meta.containsKey(key)) {
                product.put(key, meta.get(key));
            }
        }
        return null;
    }

    /** Whether the product is in one of the categories, or in one of their subcategories. */
    boolean inCategories(Map<String, Object> product, List<String> categories) {
        for (Object id : list(product.get("categories"))) {
            Map<String, Object> c = store.get("service_categories", str(id));
            if (categories.contains(str(id)) || (c != null && categories.contains(str(c.get("parent"))))) {
                return true;
            }
        }
        return false;
    }

    static Object firstImage(Map<String, Object> product) {
        List<Object> images = list(product.get("product_images"));
        return images.isEmpty() ? null : ((Map<?, ?>) images.get(0)).get("image");
    }

    Map<String, Object> productView(Map<String, Object> product, Map<String, Object> me) {
        Map<String, Object> p = store.get("providers", str(product.get("providerId")));
        List<Object> categories = new ArrayList<Object>();
        for (Object id : list(product.get("categories"))) {
            Map<String, Object> c = store.get("service_categories", str(id));
            Map<String, Object> parent = c == null ? null : store.get("service_categories", str(c.get("parent")));
            if (c != null) {
                categories.add(map("category_id", c.get("id"), "name", c.get("name"),
                        "parent_name", parent == null ? null : parent.get("name")));
            }
        }
        Map<String, Object> view = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : product.entrySet()) {
            if (!Arrays.asList("id", "providerId", "categories", "suspended", "createTime").contains(e.getKey())) {
                view.put(e.getKey(), e.getValue());
            }
        }
        view.put("product_id", product.get("id"));
        view.put("provider_id", product.get("providerId"));
        view.put("name", product.get("title"));
        view.put("image", firstImage(product));
        view.put("suspendedEx1", Boolean.TRUE.equals(product.get("suspended")));
        view.put("provider_name", p == null ? null : name(p));
        view.put("telephone", product.get("telephone") != null || p == null ? product.get("telephone") : p.get("telephone"));
        view.put("avatar_image_url", p == null ? null : avatar(p));
        view.put("total_review", String.valueOf(store.find("service_reviews", "productId", product.get("id")).size()));
        view.put("total_sold", num(product.get("total_sold")));
        view.put("product_categories", categories);
        return view;
    }

    // ---- favours and likes ----

    List<Map<String, Object>> mine(String table, Map<String, Object> me) {
        return me == null ? new ArrayList<Map<String, Object>>() : store.find(table, "userId", id(me));
    }

    Map<String, Object> marked(String table, Map<String, Object> me, String productId) {
        for (Map<String, Object> mark : mine(table, me)) {
            if (str(mark.get("productId")).equals(productId)) {
                return mark;
            }
        }
        return null;
    }

    Map<String, Object> mark(String table, Map<String, Object> me, String productId, boolean on) {
        if (me == null) {
            return fail(1, "请先登录");
        }
        Map<String, Object> mark = marked(table, me, productId);
        if (on && mark == null) {
            if (store.get("service_products", productId) == null) {
                return fail(1, "服务不存在");
            }
            store.insert(table, map("userId", id(me), "productId", productId));
        } else if (!on && mark != null) {
            store.remove(table, str(mark.get("id")));
        }
        return ok();
    }

    // ---- service orders ----

    Map<String, Object> createOrder(Map<String, Object> me, Map<String, Object> meta) {
        if (me == null) {
            return fail(1, "请先登录");
        }
        List<Object> lines = list(meta.get("products"));
        Map<String, Object> address = ownAddress(me, str(meta.get("address_id")));
        if (address == null) {
            return fail(1, "请选择服务地址");
        }
        if (lines.isEmpty()) {
            return fail(1, "请选择服务");
        }
        Map<?, ?> line = (Map<?, ?>) lines.get(0);
        Map<String, Object> product = store.get("service_products", str(line.get("product_id")));
        if (product == null || num(product.get("status")) != ON_SALE || Boolean.TRUE.equals(product.get("suspended"))) {
            return fail(1, "服务已下架");
        }
        Map<String, Object> p = store.get("providers", str(product.get("providerId")));
        if (id(me).equals(str(p.get("userId")))) {
            return fail(1, "不能购买自己的服务");
        }
        double price = ((Number) product.get("price")).doubleValue();
        if (price < 0) {
            return fail(1, "该服务价格面议，请联系服务者");
        }
        int quantity = Math.max(1, num(line.get("quantity")));
        String key = String.valueOf(100000 + random.nextInt(900000));
        Map<String, Object> order = store.insert("service_orders", map("userId", id(me), "providerId", p.get("id"),
                "products", Collections.singletonList(map("productId", product.get("id"), "quantity", quantity,
                        "come_to_provider", num(line.get("come_to_provider")))),
                "total", price * quantity, "comment", meta.get("comment"), "app_id", meta.get("app_id"),
                "shipping_fullname", address.get("fullname"), "shipping_telephone", address.get("shipping_telephone"),
                "shipping_address", named(address.get("zone"), "省") + named(address.get("city"), "市")
                        + named(address.get("region"), "区") + str(address.get("address")),
                "acceptKey", key, "histories", new ArrayList<Object>()));
        // a free service needs no payment and waits to be served at once
        move(order, price == 0 ? WAIT_SERVICE : WAIT_PAY);
        return ok("data", map("order_id", order.get("id")));
    }

    void move(Map<String, Object> order, int status) {
        order.put("status", status);
        List<Object> histories = list(order.get("histories"));
        histories.add(map("order_status_id", status, "order_status_name", STATUS_NAME[status - WAIT_PAY],
                "date_added", now()));
        order.put("histories", histories);
    }

    Map<String, Object> buyerMoves(Map<String, Object> me, String orderId, int to, Integer... from) {
        Map<String, Object> order = store.get("service_orders", orderId);
        if (order == null || me == null || !id(me).equals(str(order.get("userId")))) {
            return fail(1, "订单不存在");
        }
        if (!Arrays.asList(from).contains(num(order.get("status")))) {
            return fail(1, "订单状态已改变");
        }
        move(order, to);
        return ok();
    }

    static boolean inState(Map<String, Object> order, String state) {
        return state == null || state.length() == 0 || "-1".equals(state) || state.equals(str(order.get("status")));
    }

    /** The order as OrderDetailDataMeta; its buyer also gets the code that the provider scans. */
    Map<String, Object> orderView(Map<String, Object> order, boolean forBuyer) {
        Map<String, Object> p = store.get("providers", str(order.get("providerId")));
        Map<String, Object> buyer = store.get("users", str(order.get("userId")));
        List<Object> products = new ArrayList<Object>();
        for (Object line : list(order.get("products"))) {
            Map<?, ?> l = (Map<?, ?>) line;
            Map<String, Object> product = store.get("service_products", str(l.get("productId")));
            Map<String, Object> view = productView(product, null);
            view.put("come_to_provider", l.get("come_to_provider"));
            view.put("quantity", l.get("quantity"));
            products.add(view);
        }
        int status = num(order.get("status"));
        List<Object> histories = list(order.get("histories"));
        Map<String, Object> view = map("order_id", order.get("id"), "comment", order.get("comment"), "total", order.get("total"),
                "shipping_fullname", order.get("shipping_fullname"), "shipping_telephone", order.get("shipping_telephone"),
                "shipping_address", order.get("shipping_address"), "order_status_id", status,
                "order_status_name", STATUS_NAME[status - WAIT_PAY],
                "date_added", ((Map<?, ?>) histories.get(0)).get("date_added"), "provider_id", p.get("id"),
                "app_id", order.get("app_id"), "provider_where", p.get("location_where"), "provider_name", name(p),
                "provider_telephone", p.get("telephone"), "products", products, "histories", histories,
                "customer_info", map("app_customer_id", order.get("userId"), "name", buyer == null ? null : buyer.get("name")),
                "app_customer_id", forBuyer ? p.get("userId") : order.get("userId"),
                "avatar_image_url", forBuyer ? avatar(p) : buyer == null ? null : buyer.get("avatar"));
        if (forBuyer) {
            view.put("qr_code_info", "service_order://1,order_id:" + order.get("id") + ",accept_key:" + order.get("acceptKey"));
        }
        return view;
    }

    // ---- reviews ----

    /** The reviews whose field has the value, newest first, as ReviewMeta (with productId). */
    List<Map<String, Object>> reviews(String field, String value) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> review : newestFirst(store.find("service_reviews", field, value))) {
            Map<String, Object> author = store.get("users", str(review.get("userId")));
            boolean anonymous = Boolean.TRUE.equals(review.get("anonymous"));
            found.add(map("author", anonymous || author == null ? "匿名用户" : author.get("name"),
                    "avatar_image_url", anonymous || author == null ? null : author.get("avatar"),
                    "app_customer_Id", anonymous ? null : review.get("userId"), "text", review.get("text"),
                    "images", review.get("images"), "date_added", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date((Long) review.get("createTime"))), "productId", review.get("productId")));
        }
        return found;
    }

    // ---- addresses ----

    Map<String, Object> ownAddress(Map<String, Object> me, String addressId) {
        Map<String, Object> address = store.get("addresses", addressId);
        return address != null && me != null && id(me).equals(str(address.get("userId"))) ? address : null;
    }

    /** Takes the address's fields from the app's AddressDetailMeta; a message when one is missing. */
    static String saveAddress(Map<String, Object> address, Map<String, Object> meta) {
        for (String key : new String[] {"fullname", "shipping_telephone", "zone", "city", "region", "address",
                "zone_id", "city_id", "region_id", "street_id", "country_id", "default"}) {
            if (meta.containsKey(key)) {
                address.put(key, meta.get(key));
            }
        }
        if (blank(address.get("fullname"))) {
            return "请填写联系人";
        }
        if (blank(address.get("shipping_telephone"))) {
            return "请填写联系电话";
        }
        if (blank(address.get("address"))) {
            return "请填写详细地址";
        }
        return null;
    }

    void makeDefault(Map<String, Object> me, Map<String, Object> chosen) {
        for (Map<String, Object> address : mine("addresses", me)) {
            address.put("default", address == chosen);
        }
    }

    static Map<String, Object> addressView(Map<String, Object> address) {
        Map<String, Object> view = new LinkedHashMap<String, Object>(address);
        view.remove("id");
        view.remove("userId");
        view.put("address_id", address.get("id"));
        view.put("default", Boolean.TRUE.equals(address.get("default")));
        return view;
    }

    List<Object> addressViews(Map<String, Object> me) {
        List<Object> views = new ArrayList<Object>();
        for (Map<String, Object> address : mine("addresses", me)) {
            views.add(addressView(address));
        }
        return views;
    }

    // ---- helpers ----

    /** A page of a list as ProductMetas, ProviderMetas, ReviewMetas or OrderDetailMetas read it. */
    static Map<String, Object> page(List<Map<String, Object>> all, int page, int size) {
        int perPage = size <= 0 ? Math.max(1, all.size()) : size;
        int pages = (all.size() + perPage - 1) / perPage;
        return map("code", 0, "message", "", "data", slice(all, page * perPage, perPage),
                "page", map("cur_page", page, "total_count", all.size(), "total_page", pages));
    }

    static String id(Map<String, Object> user) {
        return str(user.get("id"));
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The area's name with its kind (省, 市, 区) after it, as the app shows areas; "" for none. */
    static String named(Object area, String kind) {
        return blank(area) ? "" : str(area) + kind;
    }

    static boolean blank(Object value) {
        return value == null || str(value).trim().length() == 0;
    }

    static int num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void putIfGiven(Map<String, Object> record, String key, Object value) {
        if (value != null) {
            record.put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<Object>();
    }

    static List<String> ids(String text) {
        List<String> ids = new ArrayList<String>();
        for (String id : text == null ? new String[0] : text.split(",")) {
            if (id.trim().length() > 0) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    static List<Object> imageList(String text) {
        List<Object> images = new ArrayList<Object>();
        for (String id : ids(text)) {
            images.add(map("imageId", id));
        }
        return images;
    }

    static Map<String, Object> json(String text) throws Exception {
        if (text == null || text.length() == 0) {
            return new LinkedHashMap<String, Object>();
        }
        return Server.JSON.readValue(text, new TypeReference<LinkedHashMap<String, Object>>() {
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
