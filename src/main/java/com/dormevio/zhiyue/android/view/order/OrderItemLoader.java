package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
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

import java.util.List;
import java.util.Map;

/**
 * Starts the shop's order, item, product and account tasks and hands their results to the
 * callbacks on the main thread.
 */
public class OrderItemLoader extends TaskHost {

    public OrderItemLoader(ZhiyueModel zhiyueModel) {
        super(zhiyueModel);
    }

    public void load(String targetId, boolean refresh, boolean clearFirst, boolean includeChildren, String sortBy,
            String sortOrder, String type, String extraParam, AsyncQueryTask.QueryCallback callback) {
        new LoadOrderProducts(this, refresh, clearFirst, targetId, includeChildren, sortBy, sortOrder, type,
                extraParam).setCallback(callback).execute();
    }

    public void loadProducts(String targetId, boolean refresh, boolean clearFirst, boolean includeChildren,
            String sortBy, String sortOrder, String type, String extraParam, AsyncQueryTask.QueryCallback callback) {
        load(targetId, refresh, clearFirst, includeChildren, sortBy, sortOrder, type, extraParam, callback);
    }

    public void queryProducts(String targetId, boolean refresh, boolean clearFirst, boolean includeChildren,
            String sortBy, String sortOrder, String type, String extraParam, AsyncQueryTask.QueryCallback callback) {
        load(targetId, refresh, clearFirst, includeChildren, sortBy, sortOrder, type, extraParam, callback);
    }

    public void loadProduct(String productId, AsyncQueryTask.QueryCallback callback) {
        new LoadOrderProduct(this, productId).setCallback(callback).execute();
    }

    public void loadAssure(String productId, AsyncQueryTask.QueryCallback callback) {
        new LoadCommitmentInfo(this, productId).setCallback(callback).execute();
    }

    public void loadRefers(String shopId, String startTime, AsyncQueryTask.QueryCallback callback) {
        new ProductReferTask(this, shopId, startTime).setCallback(callback).execute();
    }

    public void recommend(String productId, String comment, AsyncQueryTask.QueryCallback callback) {
        new ProductRecommendCommitTask(this, productId, comment).setCallback(callback).execute();
    }

    public void loadProductClips(String productId, boolean withClips, AsyncQueryTask.QueryCallback callback) {
        new ListProductClips(this, productId, withClips).setCallback(callback).execute();
    }

    public void applyProductClips(List productIds, List clipIds, AsyncQueryTask.QueryCallback callback) {
        new ApplyProductClip(this, productIds, clipIds).setCallback(callback).execute();
    }

    public void load(String targetId, String productId, boolean pinned, AsyncQueryTask.QueryCallback callback) {
        setProductTop(targetId, productId, pinned, callback);
    }

    public void setProductTop(String targetId, String productId, boolean pinned, AsyncQueryTask.QueryCallback callback) {
        new PinProduct(this, targetId, productId, pinned).setCallback(callback).execute();
    }

    public void setProductsTop(Map productMap, boolean pinned, AsyncQueryTask.QueryCallback callback) {
        new BatchPinProducts(this, productMap, pinned).setCallback(callback).execute();
    }

    public void setProductsOffline(Map productMap, boolean online, AsyncQueryTask.QueryCallback callback) {
        new BatchOnlineProducts(this, productMap, online).setCallback(callback).execute();
    }

    public void deleteProducts(Map productMap, AsyncQueryTask.QueryCallback callback) {
        new BatchRemoveProducts(this, productMap).setCallback(callback).execute();
    }

    public void loadItem(ApiCachePolicy.FetchPolicy policy, String orderId, AsyncQueryTask.QueryCallback callback) {
        new OrderDeliveryFetchTask(this, policy, orderId).setCallback(callback).execute();
    }

    public void saveDeliverySetting(String orderId, OrderDeliveryMeta delivery, AsyncQueryTask.QueryCallback callback) {
        new OrderDeliverySetTask(this, orderId, delivery).setCallback(callback).execute();
    }

    public void loadCloseReasons(AsyncQueryTask.QueryCallback callback) {
        new CancelReasonsTask(this).setCallback(callback).execute();
    }

    public void closeOrder(String orderId, String reason, String detail, AsyncQueryTask.QueryCallback callback) {
        new OrderCancelTask(this, orderId, reason, detail).setCallback(callback).execute();
    }

    public void loadAccountInfo(String accountId, AsyncQueryTask.QueryCallback callback) {
        new AccountInfoTask(this, accountId).setCallback(callback).execute();
    }

    public void bindCard(String accountId, String bankCode, String name, String bankBranch, String cardNo,
            String phone, String idCard, AsyncQueryTask.QueryCallback callback) {
        new AccountSetTask(this, accountId, bankCode, name, bankBranch, cardNo, phone, idCard).setCallback(callback)
                .execute();
    }

    public void loadBankList(AsyncQueryTask.QueryCallback callback) {
        new WithdrawBanksTask(this).setCallback(callback).execute();
    }

    public void loadBankInfos(AsyncQueryTask.QueryCallback callback) {
        loadBankList(callback);
    }

    public void sendTypedVerifyCode(String phone, AsyncQueryTask.QueryCallback callback) {
        new AccountSmsTask(this, phone).setCallback(callback).execute();
    }

    public void switchCashPay(String orderId, boolean payCash, AsyncQueryTask.QueryCallback callback) {
        new OrderSetCashPayTask(this, orderId, payCash).setCallback(callback).execute();
    }

    public void switchOnlinePay(String orderId, boolean payOnline, AsyncQueryTask.QueryCallback callback) {
        new OrderSetOnlinePayTask(this, orderId, payOnline).setCallback(callback).execute();
    }

    public void applyWithdraw(String accountId, String accountNo, float amount, String remark,
            AsyncQueryTask.QueryCallback callback) {
        new WithdrawApplyTask(this, accountId, accountNo, amount, remark).setCallback(callback).execute();
    }

    public void loadWithdrawRecords(String accountId, boolean refresh, AsyncQueryTask.QueryCallback callback) {
        new OrderWithdrawLoadTask(this, refresh, accountId).setCallback(callback).execute();
    }

    public void load(String type, String sort, boolean refresh, boolean clearFirst, ApiCachePolicy.ApiSource filter,
            boolean flag, AsyncQueryTask.QueryCallback callback) {
        new StreetLoadTask(this, refresh, clearFirst, type, sort, filter, flag).setCallback(callback).execute();
    }

    public void load(String type, boolean refresh, boolean clearFirst, AsyncQueryTask.QueryCallback callback) {
        new LoadMyGrabs(this, refresh, clearFirst, type).setCallback(callback).execute();
    }

    public void load(String id, AsyncQueryTask.QueryCallback callback) {
        new GrabWinnersTask(this, id).setCallback(callback).execute();
    }

    public void subscribe(String subscribeId, AsyncQueryTask.QueryCallback callback) {
        new GrabSubscribeTask(this, subscribeId).setCallback(callback).execute();
    }

    public void loadAccountHistory(final String afterId, final OrderLoadCallback callback) {
        new AsyncQueryTask<AccountHistory>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getAccountHistory("", afterId);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<AccountHistory>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, AccountHistory result, int count) {
                callback.onSuccess(result);
            }
        }).execute();
    }

    public void placeOrder(String shopId, String contactName, Map extras, Map items, String couponCode,
            String remark, OrderActionCallback callback) {
        new PlaceOrder(this, items, shopId, contactName, extras, couponCode, remark)
                .setCallback(new OrderResultAdapter(callback)).execute();
    }

    public void loadOrder(String orderId, OrderActionCallback callback) {
        new LoadOrderOrder(this, orderId).setCallback(new OrderResultAdapter(callback)).execute();
    }

    public void createOrder(String name, String categoryId, String subCategoryId, String unitName, String price,
            String stock, List fieldMetas, String title, String description, ImageDraftImpl coverDraft,
            String contact, String phone, String address, String remark, boolean shippable, List imageDrafts,
            String startTime, String endTime, SubmitListener callback) {
        new SubmitNewOrderItem(this, fieldMetas, name, categoryId, subCategoryId, unitName, price, stock, title,
                description, coverDraft, contact, phone, address, remark, shippable, imageDrafts, startTime, endTime)
                .setCallback(new SubmitResultAdapter(callback)).execute();
    }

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
        new SubmitUpdateOrderItemWithImage(this, fieldMetas, name, categoryId, subCategoryId, unitName, price, stock,
                title, description, itemId, coverDraft, contact, phone, address, remark, shippable, imageDrafts,
                startTime, endTime).setCallback(new SubmitResultAdapter(callback)).execute();
    }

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

        void onLoaded(Exception e, OrderItemMetas metas, int total, boolean hasMore);
    }

    public interface OrderActionCallback {
        void onBegin();

        void onOrderLoaded(Exception e, OrderOrderMeta order);
    }

    public interface OrderCallback {
        void onBegin();

        void onOrderLoaded(Exception e, OrderOrderMeta order);
    }

    public interface LoadListener {
        void onBegin();

        void onLoadResult(Exception e, OrderOrderMetas orderMetas, int total, boolean hasMore);
    }

    public interface ProductCallback {
        void onBegin();

        void onResult(Exception e, OrderProductMeta productMeta);
    }

    public interface ReviewCallback {
        void onBegin();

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

        void onLoadFinished(Exception e, GrabArticleMetas grabArticleMetas, int newItemCount);
    }
}
