package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.OrderMemberStatusManager;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderDefaultsMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;

/**
 * Starts the shop's order, item, product and account tasks and hands their results to the
 * callbacks on the main thread.
 */
public class OrderItemLoader extends TaskHost {

    public OrderItemLoader(ZhiyueModel zhiyueModel) {
        super(zhiyueModel);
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
