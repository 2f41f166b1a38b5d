/*
 * Each public method builds a one-shot task, attaches a callback and executes it. Some tasks are
 * named task classes that take this loader as their host; others are anonymous AsyncQueryTask or
 * ActionTask subclasses that call the zhiyueModel managers directly. Small adapter classes turn
 * the generic QueryCallback (onBegin plus handle with exception, result and count) into narrower
 * listener interfaces. Where a listener reports hasMore, the adapter works it out from the page's
 * next marker. The only state kept between calls is placedOrders, which ties load to a later
 * loadMore for orders placed with the shop.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.manager.OrderDefinedListManager;
import com.dormevio.zhiyue.android.model.manager.OrderPlacedListManager;
import com.dormevio.zhiyue.android.model.manager.OrderShopsManager;
import com.dormevio.zhiyue.android.model.manager.OrderStatusManager;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductClipMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.OrderTasks;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;

import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;

import java.util.List;
import java.util.Map;

/**
 * Starts the shop's order, item, product and account tasks and hands their results to the
 * callbacks on the main thread.
 */
public class OrderItemLoader extends TaskHost {

    /**
     * Holds the list of placed orders from the last load or loadMore. It is null until the first
     * load, and in that case loadMore behaves like load. Each load replaces it with a fresh first
     * page, which restarts paging. loadMore hands it back to the manager so the next page can be
     * fetched.
     */
    OrderOrderMetas placedOrders;

    /**
     * Passes the model up to TaskHost. The named tasks below get this loader as their first
     * constructor argument.
     */
    public OrderItemLoader(ZhiyueModel zhiyueModel) {
        super(zhiyueModel);
    }

    /**
     * Paged products of a target, sorted by sortBy and sortOrder. refresh, clearFirst,
     * includeChildren, type and extraParam are handed to LoadOrderProducts unchanged.
     * loadShopProducts forwards here with the same arguments.
     */
    public void loadProducts(String targetId, boolean refresh, boolean clearFirst, boolean includeChildren,
            String sortBy, String sortOrder, String type, String extraParam, AsyncQueryTask.QueryCallback callback) {
        new LoadOrderProducts(this, refresh, clearFirst, targetId, includeChildren, sortBy, sortOrder, type,
                extraParam).setCallback(callback).execute();
    }

    /**
     * The products of a product clip for the tab; refresh reads the first page, clearing the held
     * one first with clearFirst, and otherwise adds the next page.
     */
    public void loadProducts(String clipId, String tab, boolean refresh, boolean clearFirst,
            AsyncQueryTask.QueryCallback callback) {
        new ProductClipGroupLoadTask(this, refresh, clearFirst, clipId, tab).setCallback(callback).execute();
    }

    /**
     * current is the ProductClipMetas the caller already holds. It goes to ProductClipLoadTask
     * together with refresh and clearFirst, and the task decides from these whether to start over
     * or extend.
     */
    public void loadProducts(String clipId, String groupId, String sort, boolean refresh, boolean clearFirst,
            String status, ProductClipMetas current, AsyncQueryTask.QueryCallback callback) {
        new ProductClipLoadTask(this, refresh, clearFirst, clipId, groupId, sort, status, current).setCallback(callback)
                .execute();
    }

    public void loadProduct(String productId, AsyncQueryTask.QueryCallback callback) {
        new LoadOrderProduct(this, productId).setCallback(callback).execute();
    }

    /**
     * Fetches the assurance info of one product through LoadCommitmentInfo. The raw result goes to
     * the callback.
     */
    public void loadAssure(String productId, AsyncQueryTask.QueryCallback callback) {
        new LoadCommitmentInfo(this, productId).setCallback(callback).execute();
    }

    /**
     * startTime is passed through unchanged as the lower bound of the refer records to load for
     * the shop.
     */
    public void loadRefers(String shopId, String startTime, AsyncQueryTask.QueryCallback callback) {
        new ProductReferTask(this, shopId, startTime).setCallback(callback).execute();
    }

    public void recommend(String productId, String comment, AsyncQueryTask.QueryCallback callback) {
        new ProductRecommendCommitTask(this, productId, comment).setCallback(callback).execute();
    }

    public void loadProductClips(String productId, boolean withClips, AsyncQueryTask.QueryCallback callback) {
        new ListProductClips(this, productId, withClips).setCallback(callback).execute();
    }

    /**
     * Both lists are raw and are passed as they are. How product ids are paired with clip ids is
     * left to ApplyProductClip.
     */
    public void applyProductClips(List productIds, List clipIds, AsyncQueryTask.QueryCallback callback) {
        new ApplyProductClip(this, productIds, clipIds).setCallback(callback).execute();
    }

    public void setProductTop(String targetId, String productId, boolean pinned, AsyncQueryTask.QueryCallback callback) {
        new PinProduct(this, targetId, productId, pinned).setCallback(callback).execute();
    }

    /**
     * The batch methods below each take the same Map of products and hand it whole to their task.
     * The boolean flag is forwarded as is.
     */
    public void setProductsTop(Map productMap, boolean pinned, AsyncQueryTask.QueryCallback callback) {
        new BatchPinProducts(this, productMap, pinned).setCallback(callback).execute();
    }

    public void setProductsStatus(Map productMap, boolean online, AsyncQueryTask.QueryCallback callback) {
        new BatchOnlineProducts(this, productMap, online).setCallback(callback).execute();
    }

    public void deleteProducts(Map productMap, AsyncQueryTask.QueryCallback callback) {
        new BatchRemoveProducts(this, productMap).setCallback(callback).execute();
    }

    /**
     * One of two loadItem overloads, chosen by argument types. This one loads an order's delivery
     * data under the given FetchPolicy, while the one taking a shop id loads shop info.
     */
    public void loadItem(ApiCachePolicy.FetchPolicy policy, String orderId, AsyncQueryTask.QueryCallback callback) {
        new OrderDeliveryFetchTask(this, policy, orderId).setCallback(callback).execute();
    }

    public void saveDeliverySetting(String orderId, OrderDeliveryMeta delivery, AsyncQueryTask.QueryCallback callback) {
        new OrderDeliverySetTask(this, orderId, delivery).setCallback(callback).execute();
    }

    public void loadCloseReasons(AsyncQueryTask.QueryCallback callback) {
        new CancelReasonsTask(this).setCallback(callback).execute();
    }

    /**
     * closeOrder, cancelOrder and updateOrder all build an OrderCancelTask from the same four
     * values, so they send the same cancel request. A change to cancelling has to be made in all
     * three.
     */
    public void closeOrder(String orderId, String reason, String detail, AsyncQueryTask.QueryCallback callback) {
        new OrderCancelTask(this, orderId, reason, detail).setCallback(callback).execute();
    }

    public void loadAccountInfo(String accountId, AsyncQueryTask.QueryCallback callback) {
        new AccountInfoTask(this, accountId).setCallback(callback).execute();
    }

    /**
     * The seven card fields are forwarded positionally to AccountSetTask. Its constructor order
     * (account, bank code, name, branch, card number, phone, id card) must stay matched to this
     * list.
     */
    public void bindCard(String accountId, String bankCode, String name, String bankBranch, String cardNo,
            String phone, String idCard, AsyncQueryTask.QueryCallback callback) {
        new AccountSetTask(this, accountId, bankCode, name, bankBranch, cardNo, phone, idCard).setCallback(callback)
                .execute();
    }

    public void loadBankList(AsyncQueryTask.QueryCallback callback) {
        new WithdrawBanksTask(this).setCallback(callback).execute();
    }

    /**
     * phone may be null when this is reached through sendVerifyCode for a model with no user. No
     * check is made here.
     */
    public void sendTypedVerifyCode(String phone, AsyncQueryTask.QueryCallback callback) {
        new AccountSmsTask(this, phone).setCallback(callback).execute();
    }

    /**
     * Cash pay and online pay are switched by two separate tasks. Setting one does not touch the
     * other here.
     */
    public void switchCashPay(String orderId, boolean payCash, AsyncQueryTask.QueryCallback callback) {
        new OrderSetCashPayTask(this, orderId, payCash).setCallback(callback).execute();
    }

    public void switchOnlinePay(String orderId, boolean payOnline, AsyncQueryTask.QueryCallback callback) {
        new OrderSetOnlinePayTask(this, orderId, payOnline).setCallback(callback).execute();
    }

    /**
     * The amount is a float and reaches WithdrawApplyTask without rounding or a range check.
     */
    public void applyWithdraw(String accountId, String accountNo, float amount, String remark,
            AsyncQueryTask.QueryCallback callback) {
        new WithdrawApplyTask(this, accountId, accountNo, amount, remark).setCallback(callback).execute();
    }

    public void loadWithdrawRecords(String accountId, boolean refresh, AsyncQueryTask.QueryCallback callback) {
        new OrderWithdrawLoadTask(this, refresh, accountId).setCallback(callback).execute();
    }

    /**
     * Six public overloads share the name load, told apart only by their parameter lists. This one
     * loads the street list with a sort, a source filter and a flag.
     */
    public void load(String type, String sort, boolean refresh, boolean clearFirst, ApiCachePolicy.ApiSource filter,
            boolean flag, AsyncQueryTask.QueryCallback callback) {
        new StreetLoadTask(this, refresh, clearFirst, type, sort, filter, flag).setCallback(callback).execute();
    }

    /**
     * Runs the same LoadMyGrabs as the LoadStatusListener overload, but hands the raw
     * QueryCallback through. A literal null callback in the fourth position matches both overloads
     * and will not compile without a cast.
     */
    public void load(String type, boolean refresh, boolean clearFirst, AsyncQueryTask.QueryCallback callback) {
        new LoadMyGrabs(this, refresh, clearFirst, type).setCallback(callback).execute();
    }

    /**
     * Loads the winners of one grab by its id.
     */
    public void load(String id, AsyncQueryTask.QueryCallback callback) {
        new GrabWinnersTask(this, id).setCallback(callback).execute();
    }

    public void subscribe(String subscribeId, AsyncQueryTask.QueryCallback callback) {
        new GrabSubscribeTask(this, subscribeId).setCallback(callback).execute();
    }

    /**
     * Makes the user a member of the order item's group; the server's message goes to the callback.
     */
    public void joinMember(final String itemId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                // The ActionMessage returned here goes to the ActionCallback. Any exception thrown
                // is left to ActionTask.
                return zhiyueModel.getMyExtensionDataManager().getMyMemberCardManager()
                        .orderJoinMember(itemId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The counterpart of joinMember. It calls orderRemoveMember with the same item id.
     */
    public void unjoinMember(final String itemId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getMyExtensionDataManager().getMyMemberCardManager()
                        .orderRemoveMember(itemId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * This callback never receives an error argument. On failure it is handed a new AccountHistory
     * carrying e.toString() through setE, so callers have to check that field instead.
     */
    public void loadAccountHistory(final String afterId, final OrderLoadCallback callback) {
        new AsyncQueryTask<AccountHistory>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // afterId is forwarded as the second argument, and the first argument is fixed.
                result.result = zhiyueModel.getAccountHistory("", afterId);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<AccountHistory>() {
            // onBegin does nothing, so the caller gets no start signal for this load.
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, AccountHistory result, int count) {
                if (e != null) {
                    result = new AccountHistory();
                    result.setE(e.toString());
                }
                // onSuccess runs on both paths. With no exception it gets whatever the model
                // returned, which may be null.
                callback.onSuccess(result);
            }
        }).execute();
    }

    /**
     * The items map and the extras map go to PlaceOrder unchanged. Wrapping the callback in
     * OrderResultAdapter lets a caller pass null and ignore the result.
     */
    public void placeOrder(String shopId, String contactName, Map extras, Map items, String couponCode,
            String remark, OrderActionCallback callback) {
        new PlaceOrder(this, items, shopId, contactName, extras, couponCode, remark)
                .setCallback(new OrderResultAdapter(callback)).execute();
    }

    /**
     * Loads one placed order. The result is adapted for OrderActionCallback, and a null callback
     * is allowed.
     */
    public void loadOrder(String orderId, OrderActionCallback callback) {
        new LoadOrderOrder(this, orderId).setCallback(new OrderResultAdapter(callback)).execute();
    }

    public void createOrder(String name, String categoryId, String subCategoryId, String unitName, String price,
            String stock, List fieldMetas, String title, String description, ImageDraftImpl coverDraft,
            String contact, String phone, String address, String remark, boolean shippable, List imageDrafts,
            String startTime, String endTime, SubmitListener callback) {
        // The arguments reach SubmitNewOrderItem in a different order than this method takes them,
        // with fieldMetas first. Adding or moving a parameter needs both lists kept in step.
        new SubmitNewOrderItem(this, fieldMetas, name, categoryId, subCategoryId, unitName, price, stock, title,
                description, coverDraft, contact, phone, address, remark, shippable, imageDrafts, startTime, endTime)
                .setCallback(new SubmitResultAdapter(callback)).execute();
    }

    /**
     * Differs from updateOrderWithImageDraft only in the cover: this one keeps an existing cover
     * by URL, while the other uploads a new ImageDraftImpl. Each runs its own task class, and
     * itemId selects the item to update.
     */
    public void updateOrderWithImageId(String name, String categoryId, String subCategoryId, String unitName,
            String price, String stock, List fieldMetas, String title, String description, String itemId,
            String coverUrl, String contact, String phone, String address, String remark, boolean shippable,
            List imageDrafts, String startTime, String endTime, SubmitListener callback) {
        new SubmitUpdateOrderItem(this, fieldMetas, name, categoryId, subCategoryId, unitName, price, stock, title,
                description, itemId, coverUrl, contact, phone, address, remark, shippable, imageDrafts, startTime,
                endTime).setCallback(new SubmitResultAdapter(callback)).execute();
    }

    public void updateOrderWithImageDraft(String name, String categoryId, String subCategoryId, String unitName,
            String price, String stock, List fieldMetas, String title, String description, String itemId,
            ImageDraftImpl coverDraft, String contact, String phone, String address, String remark,
            boolean shippable, List imageDrafts, String startTime, String endTime, SubmitListener callback) {
        // Same argument order as SubmitUpdateOrderItem, with coverDraft in the place of coverUrl.
        new SubmitUpdateOrderItemWithImage(this, fieldMetas, name, categoryId, subCategoryId, unitName, price, stock,
                title, description, itemId, coverDraft, contact, phone, address, remark, shippable, imageDrafts,
                startTime, endTime).setCallback(new SubmitResultAdapter(callback)).execute();
    }

    /**
     * A plain alias of the first loadProducts overload.
     */
    public void loadShopProducts(String targetId, boolean refresh, boolean clearFirst, boolean includeChildren,
            String sortBy, String sortOrder, String type, String extraParam, AsyncQueryTask.QueryCallback callback) {
        loadProducts(targetId, refresh, clearFirst, includeChildren, sortBy, sortOrder, type, extraParam, callback);
    }

    /**
     * Loads shop info for shopId through SpShopInfoTask.
     */
    public void loadItem(String shopId, AsyncQueryTask.QueryCallback callback) {
        new SpShopInfoTask(this, shopId).setCallback(callback).execute();
    }

    /**
     * Adapts LoadMyGrabs to LoadStatusListener. The task's count is passed on as newItemCount.
     */
    public void load(String articleId, boolean refresh, boolean clearFirst, final LoadStatusListener callback) {
        new LoadMyGrabs(this, refresh, clearFirst, articleId).setCallback(new AsyncQueryTask.QueryCallback<GrabArticleMetas>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, GrabArticleMetas result, int count) {
                callback.onLoadFinished(e, result, count);
            }
        }).execute();
    }

    /**
     * The like state (OrderStatusManager) of each order item, cached for the list.
     */
    public void loadLikeStates(List<String> itemIds, AsyncQueryTask.QueryCallback callback) {
        // The raw QueryCallback receives whatever LoadOrderStatuses produces for the whole id
        // list.
        new LoadOrderStatuses(this, itemIds).setCallback(callback).execute();
    }

    /**
     * The member state (OrderMemberStatusManager) of each order item, cached for the list.
     */
    public void loadItemDetails(List<String> itemIds, AsyncQueryTask.QueryCallback callback) {
        new MemberStatusQueryTask(this, itemIds).setCallback(callback).execute();
    }

    /**
     * Reads the like status of one order straight from OrderStatusManager. The count is dropped
     * when it is handed to LikeStatusCallback.
     */
    public void loadLikeStatus(final String orderId, final OrderTasks.LikeStatusCallback callback) {
        new AsyncQueryTask<OrderStatusManager.Status>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getOrderManagers().getOrderStatusManager().get(orderId);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<OrderStatusManager.Status>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderStatusManager.Status result, int count) {
                callback.onResult(e, result);
            }
        }).execute();
    }

    /**
     * like and unlike both go through OrderLikeManager. Each reports the server's ActionMessage to
     * its ActionCallback.
     */
    public void like(final String orderId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderLikeManager().orderLike(orderId);
            }
        }.setCallback(callback).execute();
    }

    public void unlike(final String orderId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getOrderManagers().getOrderLikeManager().orderUnlike(orderId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The user's own order items; a refresh drops the cached list first.
     */
    public void loadOrderItems(final ItemDataCallback callback, final boolean refresh) {
        new AsyncQueryTask<OrderItemMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The clear happens inside the same query and before loadNew, so the new first
                // page is not mixed with the held list.
                OrderDefinedListManager manager = zhiyueModel.getOrderManagers().getOrderDefinedListManager();
                if (refresh) {
                    manager.clear();
                }
                // The list is always loaded for the current user's id from the model.
                result.result = manager.loadNew(zhiyueModel.getUserId());
                // count is the size of the returned list, and 0 when it is null. For example, a
                // 20-item first page gives 20. ItemDataAdapter then works out hasMore from
                // getLongNext.
                result.count = result.result != null ? result.result.size() : 0;
            }
        }.setCallback(new ItemDataAdapter(callback)).execute();
    }

    public void loadMoreOrderItems(final OrderItemMetas current, final ItemDataCallback callback) {
        new AsyncQueryTask<OrderItemMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                OrderDefinedListManager manager = zhiyueModel.getOrderManagers().getOrderDefinedListManager();
                // Here count is the value loadMore returns, not a list size. The result is the
                // manager's full held list from getItems, not just the new page.
                result.count = manager.loadMore(current, zhiyueModel.getUserId());
                result.result = manager.getItems();
            }
        }.setCallback(new ItemDataAdapter(callback)).execute();
    }

    /**
     * The order items of a clip in the given sort; a refresh drops the cached page first.
     */
    public void loadOrders(final String clipId, final String sortType, final boolean refresh,
            ItemDataCallback callback) {
        new AsyncQueryTask<OrderItemMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                OrderShopsManager manager = zhiyueModel.getOrderManagers().getOrderShopsManager();
                if (refresh) {
                    // Only the cache for this clipId and sortType pair is cleared. Other clips and
                    // sorts keep their pages.
                    manager.clear(clipId, sortType);
                }
                result.result = manager.loadNew(clipId, sortType, null);
                result.count = result.result != null ? result.result.size() : 0;
            }
        }.setCallback(new ItemDataAdapter(callback)).execute();
    }

    public void loadMoreOrders(final String clipId, final String sortType, final OrderItemMetas current,
            ItemDataCallback callback) {
        new AsyncQueryTask<OrderItemMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                OrderShopsManager manager = zhiyueModel.getOrderManagers().getOrderShopsManager();
                // The clipId and sortType must be the pair used in loadOrders. Otherwise getItems
                // returns a different cached list from the one loadMore extended.
                result.count = manager.loadMore(clipId, sortType, current, null);
                result.result = manager.getItems(clipId, sortType);
            }
        }.setCallback(new ItemDataAdapter(callback)).execute();
    }

    public void loadOrderItem(final String itemId, final boolean refresh, ItemLoadCallback callback) {
        new AsyncQueryTask<OrderItemMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // With refresh false, the defined-list cache is searched first. With refresh true
                // the cache is never consulted.
                OrderItemMeta cached = refresh ? null
                        : zhiyueModel.getOrderManagers().getOrderDefinedListManager().findOrderItem(itemId);
                // The item manager is called only when no cached item was used. For example,
                // refresh false with the item cached makes no fetch, while refresh false with
                // nothing found fetches it.
                result.result = cached != null ? cached
                        : zhiyueModel.getOrderManagers().getOrderItemManager().getOrderItem(itemId);
            }
        }.setCallback(new ItemLoadAdapter(callback)).execute();
    }

    public void deleteItem(final String itemId, final String reason, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<OrderRemoveMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The reason goes to removeItem along with the id. The raw OrderRemoveMeta goes to
                // the callback.
                result.result = zhiyueModel.getOrderManagers().getOrderDefinedListManager().removeItem(itemId, reason);
            }
        }.setCallback(callback).execute();
    }

    public void updateMemberIntro(final String itemId, final String intro, ItemLoadCallback callback) {
        new AsyncQueryTask<OrderItemMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The intro is saved through orderOpenMember. The updated item comes back through
                // ItemLoadAdapter.
                result.result = zhiyueModel.getOrderManagers().getOrderDefinedListManager()
                        .orderOpenMember(itemId, intro);
            }
        }.setCallback(new ItemLoadAdapter(callback)).execute();
    }

    public void postGroupNotice(final String notice, final String orderItemId, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                // The method takes notice before orderItemId, but memberGroupNotice takes them the
                // other way round.
                return zhiyueModel.memberGroupNotice(orderItemId, notice);
            }
        }.setCallback(callback).execute();
    }

    public void loadDefaults(final DefaultsListener callback) {
        new AsyncQueryTask<OrderDefaultsMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Loads the defaults for new order items. DefaultsListener gets only the error and
                // the result.
                result.result = zhiyueModel.getOrderManagers().getOrderDefinedListManager().getOrderDefaults();
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<OrderDefaultsMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderDefaultsMeta result, int count) {
                callback.onDefaultsLoaded(e, result);
            }
        }).execute();
    }

    public void updateProduct(final String productId, final String clipId, final List<ImageDraftImpl> images,
            final String name, final String desc, final double price, final double originalPrice, final int quantity,
            final int prizeMode, final String postage, final int status, final int itemMode, final int virtualShip,
            final String customShip, final String notice, final String shipCheck, final int type, final String coupons,
            final int virtualFlag, final ProductCallback callback) {
        new AsyncQueryTask<OrderProductMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // productId and clipId are passed to createProduct. Both prices become strings, so
                // 12.5 gives "12.5" and 10 gives "10.0".
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager().createProduct(productId,
                        clipId, name, desc, String.valueOf(price), String.valueOf(originalPrice),
                        uploadImages(images), quantity, prizeMode, postage, status, itemMode, virtualShip,
                        customShip, notice, shipCheck, type, coupons, virtualFlag);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<OrderProductMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderProductMeta result, int count) {
                callback.onResult(e, result);
            }
        }).execute();
    }

    public void deleteProduct(final String productId, final String clipId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Removes the product from the given clip. The raw ActionMessage goes to the
                // callback.
                result.result = zhiyueModel.getOrderManagers().getOrderProductManager().productRemove(productId, clipId);
            }
        }.setCallback(callback).execute();
    }

    public void queryShareStat(final String productId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ShareStatMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Fetches share statistics for one product from the model.
                result.result = zhiyueModel.orderGetShareStat(productId);
            }
        }.setCallback(callback).execute();
    }

    public void loadShareInfo(String productId, AsyncQueryTask.QueryCallback callback) {
        new LoadShareInfo(this, productId).setCallback(callback).execute();
    }

    /**
     * notifyType is passed to RequestProductNotice unchanged.
     */
    public void wantGroup(String productId, int notifyType, AsyncQueryTask.QueryCallback callback) {
        new RequestProductNotice(this, productId, notifyType).setCallback(callback).execute();
    }

    /**
     * Reviews of a product; with the list already shown, the next page is added to it.
     */
    public void loadProductReviews(final String productId, final boolean refresh, final ProductReviewMetas current,
            final boolean prime, final ReviewCallback callback) {
        new AsyncQueryTask<ProductReviewMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                OrderPlacedListManager manager = zhiyueModel.getOrderManagers().getOrderPlacedListManager();
                // With current null the first page is fetched, with a null second argument.
                // Otherwise getMoreReviews continues from current. prime is passed either way.
                result.result = current == null ? manager.getReviews(productId, null, prime)
                        : manager.getMoreReviews(productId, current, prime);
                result.count = result.result != null ? result.result.size() : 0;
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<ProductReviewMetas>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, ProductReviewMetas result, int count) {
                // The next marker decides hasMore. For example, null or blank gives false, "-1"
                // gives false, and any other value such as "42" gives true.
                boolean hasMore = result != null && StringUtils.isNotBlank(result.getNext())
                        && !StringUtils.equals(result.getNext(), "-1");
                callback.onResult(e, result, count, hasMore);
            }
        }).execute();
    }

    public void submitComment(String productId, String orderId, String content, List imageDrafts, int rating,
            AsyncQueryTask.QueryCallback callback) {
        // The rating is an int, forwarded with the image drafts to AddReviewTask.
        new AddReviewTask(this, productId, orderId, content, imageDrafts, rating).setCallback(callback).execute();
    }

    public void submitLike(String commentId, int likeState, AsyncQueryTask.QueryCallback callback) {
        // Runs the same LikeCommentDefaultTask as toggleLike, but hands the raw QueryCallback
        // through.
        new LikeCommentDefaultTask(this, commentId, likeState).setCallback(callback).execute();
    }

    /**
     * Likes the comment, or takes the like back when ups is 1; the callback gets the server's
     * answer on the main thread.
     */
    public void toggleLike(String commentId, int ups, final LikeCallback callback) {
        new LikeCommentDefaultTask(this, commentId, ups).setCallback(
                new AsyncQueryTask.QueryCallback<LikeCommentMeta>() {
                    // onBegin does nothing here. LikeCallback has only onResult, and the count is
                    // dropped.
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void handle(Exception e, LikeCommentMeta result, int count) {
                        callback.onResult(e, result);
                    }
                }).execute();
    }

    /**
     * Gets the exception and the comment's LikeCommentMeta from toggleLike.
     */
    public interface LikeCallback {
        void onResult(Exception e, LikeCommentMeta result);
    }

    /**
     * Orders placed with the shop, by type and status; loadMore adds the next page to them.
     */
    public void load(final String type, final String status, LoadListener callback) {
        new AsyncQueryTask<OrderOrderMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // A fresh first page replaces placedOrders, so a later loadMore continues from
                // this list. count is the size of the whole list.
                placedOrders = zhiyueModel.getOrderManagers().getOrderPlacedListManager().loadNew(type, status, null);
                result.result = placedOrders;
                result.count = placedOrders != null ? placedOrders.size() : 0;
            }
        }.setCallback(new LoadListenerAdapter(callback)).execute();
    }

    public void loadMore(final String type, final String status, LoadListener callback) {
        new AsyncQueryTask<OrderOrderMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                OrderPlacedListManager manager = zhiyueModel.getOrderManagers().getOrderPlacedListManager();
                // When nothing is held yet, this falls back to loadNew. Otherwise the held list
                // goes to loadMore and whatever comes back is stored. type and status should match
                // the earlier load, because they are not checked against it.
                placedOrders = placedOrders == null ? manager.loadNew(type, status, null)
                        : manager.loadMore(type, status, placedOrders, null);
                result.result = placedOrders;
                // count is the size of the list the manager returns, not the number of orders just
                // added.
                result.count = placedOrders != null ? placedOrders.size() : 0;
            }
        }.setCallback(new LoadListenerAdapter(callback)).execute();
    }

    public void loadProductOrders(final String groupId, final String status, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<OrderOrderMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Loads the orders of one group filtered by status. The raw result goes to the
                // callback.
                result.result = zhiyueModel.getOrderManagers().getOrderPlacedListManager()
                        .orderGroupOrders(groupId, status);
            }
        }.setCallback(callback).execute();
    }

    public void confirmOrder(String orderId, AsyncQueryTask.QueryCallback callback) {
        // This runs FinishOrder, whereas confirm and verifyOrder run ConfirmOrder.
        new FinishOrder(this, orderId).setCallback(callback).execute();
    }

    public void confirm(String orderId, OrderActionCallback callback) {
        new ConfirmOrder(this, orderId).setCallback(new OrderResultAdapter(callback)).execute();
    }

    public void confirmByShop(String orderId, OrderCallback callback) {
        // OrderCallback extends OrderActionCallback with nothing added, so it is passed straight
        // to confirm and the same request is sent.
        confirm(orderId, callback);
    }

    /**
     * The shop scans the order's code and confirms that order.
     */
    public void verifyOrder(String orderId, AsyncQueryTask.QueryCallback callback) {
        // Runs the same ConfirmOrder as confirm, but hands the raw QueryCallback through without
        // OrderResultAdapter, so the callback must not be null here.
        new ConfirmOrder(this, orderId).setCallback(callback).execute();
    }

    public void cancelOrder(String orderId, String reason, String detail, AsyncQueryTask.QueryCallback callback) {
        new OrderCancelTask(this, orderId, reason, detail).setCallback(callback).execute();
    }

    /**
     * The buyer's list sends its cancel dialog through here (the confirm-receipt listener that
     * also names it is built but given to no button), so it cancels the order.
     */
    public void updateOrder(String orderId, String reason, String detail, AsyncQueryTask.QueryCallback callback) {
        new OrderCancelTask(this, orderId, reason, detail).setCallback(callback).execute();
    }

    /**
     * The shop refunds the order to its customer; the request carries no reason.
     */
    public void refund(String orderId, String reason, String detail, AsyncQueryTask.QueryCallback callback) {
        // Builds the same RefundConfirmTask as agreeRefund, so refund and agreeRefund send the
        // same request.
        new RefundConfirmTask(this, orderId).setCallback(callback).execute();
    }

    public void deleteComment(String productId, String reviewId, AsyncQueryTask.QueryCallback callback) {
        new RemoveReviewTask(this, productId, reviewId).setCallback(callback).execute();
    }

    /**
     * Whether the user is a member of the order item's group.
     */
    public void loadMemberStatus(String itemId, final StatusCallback callback) {
        // Adapts the member status to StatusCallback and drops the count.
        new MemberStatusLoader(this, itemId).setCallback(new AsyncQueryTask.QueryCallback<OrderMemberStatusManager.Status>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, OrderMemberStatusManager.Status result, int count) {
                callback.onStatusLoaded(e, result);
            }
        }).execute();
    }

    /**
     * The discount that the code gives on the product for the count bought.
     */
    public void load(final String productId, final String code, final int count, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<DiscountMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The product, the code and the count go to the model together. The raw
                // DiscountMeta reaches the callback.
                result.result = zhiyueModel.orderGetDiscount(productId, code, count);
            }
        }.setCallback(callback).execute();
    }

    public void refund(String orderId, AsyncQueryTask.QueryCallback callback) {
        // Delegates to the four-argument refund with empty reason and detail.
        refund(orderId, "", "", callback);
    }

    public void applyRefund(String orderId, AsyncQueryTask.QueryCallback callback) {
        // applyRefund, agreeRefund and denyRefund each use their own task for the order.
        new RefundApply(this, orderId).setCallback(callback).execute();
    }

    public void agreeRefund(String orderId, AsyncQueryTask.QueryCallback callback) {
        new RefundConfirmTask(this, orderId).setCallback(callback).execute();
    }

    public void denyRefund(String orderId, AsyncQueryTask.QueryCallback callback) {
        new RefundDeny(this, orderId).setCallback(callback).execute();
    }

    public void submitCustomerAppeal(String orderId, String reason, AsyncQueryTask.QueryCallback callback) {
        // The appeal reason is forwarded unchanged to RefundComplainTask.
        new RefundComplainTask(this, orderId, reason).setCallback(callback).execute();
    }

    /**
     * The code goes to the phone that the user's account holds.
     */
    public void sendVerifyCode(AsyncQueryTask.QueryCallback callback) {
        User user = zhiyueModel.getUser();
        // A model with no user gives a null phone to sendTypedVerifyCode.
        sendTypedVerifyCode(user != null ? user.getPhone() : null, callback);
    }

    /**
     * Turns order item pages into ItemDataCallback calls. callback is not null-checked, unlike the
     * order and submit adapters, so it must be set.
     */
    static class ItemDataAdapter implements AsyncQueryTask.QueryCallback<OrderItemMetas> {
        final ItemDataCallback callback;

        ItemDataAdapter(ItemDataCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBegin() {
            callback.onBegin();
        }

        @Override
        public void handle(Exception e, OrderItemMetas result, int count) {
            // hasMore needs a result whose getLongNext is above 0. For example, a next of 0 or a
            // null result gives false.
            callback.onLoaded(e, result, count, result != null && result.getLongNext() > 0);
        }
    }

    /**
     * Passes the single item and the error on, and drops the count.
     */
    static class ItemLoadAdapter implements AsyncQueryTask.QueryCallback<OrderItemMeta> {
        final ItemLoadCallback callback;

        ItemLoadAdapter(ItemLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBegin() {
            callback.onBegin();
        }

        @Override
        public void handle(Exception e, OrderItemMeta result, int count) {
            callback.onLoaded(e, result);
        }
    }

    /**
     * Used by load and loadMore. It applies the same next-marker rule as the review list, where
     * blank or "-1" means no more pages.
     */
    static class LoadListenerAdapter implements AsyncQueryTask.QueryCallback<OrderOrderMetas> {
        final LoadListener callback;

        LoadListenerAdapter(LoadListener callback) {
            this.callback = callback;
        }

        @Override
        public void onBegin() {
            callback.onBegin();
        }

        @Override
        public void handle(Exception e, OrderOrderMetas result, int count) {
            callback.onLoadResult(e, result, count, result != null && StringUtils.isNotBlank(result.getNext())
                    && !StringUtils.equals(result.getNext(), "-1"));
        }
    }

    /**
     * A null callback is allowed. onBegin and handle then do nothing, so the order call runs
     * without reporting back.
     */
    static class OrderResultAdapter implements AsyncQueryTask.QueryCallback<OrderOrderMeta> {
        final OrderActionCallback callback;

        OrderResultAdapter(OrderActionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onBegin() {
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        public void handle(Exception e, OrderOrderMeta result, int count) {
            if (callback != null) {
                callback.onOrderLoaded(e, result);
            }
        }
    }

    /**
     * Same null tolerance as OrderResultAdapter, for the create and update item submits.
     */
    static class SubmitResultAdapter implements AsyncQueryTask.QueryCallback<OrderItemMeta> {
        final SubmitListener callback;

        SubmitResultAdapter(SubmitListener callback) {
            this.callback = callback;
        }

        @Override
        public void onBegin() {
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        public void handle(Exception e, OrderItemMeta result, int count) {
            if (callback != null) {
                callback.onSubmitResult(e, result);
            }
        }
    }

    public interface ItemLoadCallback {
        void onBegin();

        void onLoaded(Exception e, OrderItemMeta meta);
    }

    public interface SubmitListener {
        void onBegin();

        void onSubmitResult(Exception e, OrderItemMeta data);
    }

    public interface ItemDataCallback {
        void onBegin();

        /**
         * total is the count the adapter received, and hasMore comes from getLongNext.
         */
        void onLoaded(Exception e, OrderItemMetas metas, int total, boolean hasMore);
    }

    public interface OrderActionCallback {
        void onBegin();

        void onOrderLoaded(Exception e, OrderOrderMeta order);
    }

    /**
     * Adds no methods. It lets confirmByShop accept the same listeners as confirm.
     */
    public interface OrderCallback extends OrderActionCallback {
    }

    public interface LoadListener {
        void onBegin();

        /**
         * hasMore is false when the next marker is blank or "-1".
         */
        void onLoadResult(Exception e, OrderOrderMetas orderMetas, int total, boolean hasMore);
    }

    public interface ProductCallback {
        void onBegin();

        void onResult(Exception e, OrderProductMeta productMeta);
    }

    public interface ReviewCallback {
        void onBegin();

        /**
         * count is the size of the page returned, and hasMore comes from its next marker.
         */
        void onResult(Exception e, ProductReviewMetas reviews, int count, boolean hasMore);
    }

    public interface DefaultsListener {
        void onBegin();

        void onDefaultsLoaded(Exception e, OrderDefaultsMeta orderDefaults);
    }

    public interface StatusCallback {
        void onBegin();

        void onStatusLoaded(Exception e, OrderMemberStatusManager.Status status);
    }

    public interface LoadStatusListener {
        void onBegin();

        /**
         * newItemCount is the count LoadMyGrabs reported, passed on unchanged.
         */
        void onLoadFinished(Exception e, GrabArticleMetas grabArticleMetas, int newItemCount);
    }
}
