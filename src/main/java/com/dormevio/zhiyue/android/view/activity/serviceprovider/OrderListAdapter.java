/*
 * Binds one order to a list row: avatar, provider name, status label, and the first product's
 * image, name and price. It then picks the action buttons and refund label from the order status,
 * the list type and the refund state. The status switch runs first and the refund check after it,
 * so the refund check can override the action area's visibility. Last, it tags the row with the
 * order id and tags both buttons with the whole order.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.adapter.ServiceOrderAdapter;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMetaRefund;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.util.List;

class OrderListAdapter extends DefaultViewBinder<OrderDetailDataMeta> {
    final ServiceOrderListActivity activity;

    OrderListAdapter(ServiceOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, OrderDetailDataMeta orderDetailDataMeta) {
        super.bind(view, orderDetailDataMeta);
        ServiceOrderAdapter.ViewHolder viewHolder = (ServiceOrderAdapter.ViewHolder) view.getTag();
        if (StringUtils.isNotBlank(orderDetailDataMeta.getAvatar_image_url())) {
            ImageLoader.getInstance().displayUrlWide2(orderDetailDataMeta.getAvatar_image_url(), viewHolder.avatarImage, ImageLoader.getUserAvatarStyle());
        } else {
            // With no avatar URL, a fixed drawable resource URL is loaded instead, so the row
            // never keeps an avatar from an earlier order.
            String url = "drawable://2130837934";
            ImageLoader.getInstance().displayUrlWide2(url, viewHolder.avatarImage, ImageLoader.getUserAvatarStyle());
        }

        viewHolder.tvName.setText(orderDetailDataMeta.getProvider_name());
        viewHolder.statusText.setText(MallEnumType.OrderStatus.getOrderStatus(orderDetailDataMeta.getOrder_status_id()).getName());
        List<ProductMeta> products = orderDetailDataMeta.getProducts();
        // Only the first product is shown. With a null or empty product list, the product views
        // are left untouched and keep whatever they last showed.
        if (products != null && products.size() > 0) {
            ProductMeta product = products.get(0);
            ImageLoader.getInstance().displayUrlRound(product.getImage(), viewHolder.productImage);
            viewHolder.productName.setText(product.getName());
            viewHolder.priceText.setText("￥" + StringUtils.formatNumber(product.getPrice()));
        }

        // Every optional view is hidden first so that nothing shown for a previously bound order
        // carries over. Each case below reveals only what it needs.
        viewHolder.refundText.setVisibility(View.GONE);
        viewHolder.actionLayout.setVisibility(View.GONE);
        viewHolder.cancelButton.setVisibility(View.GONE);
        viewHolder.orderButton.setVisibility(View.GONE);
        int status = orderDetailDataMeta.getOrder_status_id();
        MallEnumType.OrderStatus orderStatus = MallEnumType.OrderStatus.getOrderStatus(status);
        // In receive mode, only WAIT_SERVICE shows an action, the service_haven_done button. In
        // any other mode, WAIT_PAY shows both buttons, WAIT_SERVICE shows only cancel and
        // WAIT_REVIEWS shows only the service_evaluate button. Every other status hides the action
        // area.
        switch (orderStatus) {
            case WAIT_PAY:
                if (TextUtils.equals("order_service_type_my_order_receive", activity.type)) {
                    viewHolder.actionLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.actionLayout.setVisibility(View.VISIBLE);
                    viewHolder.orderButton.setVisibility(View.VISIBLE);
                    viewHolder.cancelButton.setVisibility(View.VISIBLE);
                    viewHolder.orderButton.setText(R.string.product_payed_volume_title);
                    viewHolder.cancelButton.setText(R.string.order_cancel_text);
                }
                break;
            case WAIT_SERVICE:
                if (TextUtils.equals("order_service_type_my_order_receive", activity.type)) {
                    viewHolder.actionLayout.setVisibility(View.VISIBLE);
                    viewHolder.orderButton.setVisibility(View.VISIBLE);
                    viewHolder.orderButton.setText(R.string.service_haven_done);
                    viewHolder.cancelButton.setVisibility(View.GONE);
                } else {
                    viewHolder.actionLayout.setVisibility(View.VISIBLE);
                    viewHolder.orderButton.setVisibility(View.GONE);
                    viewHolder.cancelButton.setVisibility(View.VISIBLE);
                    viewHolder.cancelButton.setText(R.string.order_cancel_text);
                }
                break;
            case WAIT_REVIEWS:
                if (TextUtils.equals("order_service_type_my_order_receive", activity.type)) {
                    viewHolder.actionLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.actionLayout.setVisibility(View.VISIBLE);
                    viewHolder.orderButton.setText(R.string.service_evaluate);
                    viewHolder.orderButton.setVisibility(View.VISIBLE);
                    viewHolder.cancelButton.setVisibility(View.GONE);
                }
                break;
            default:
                viewHolder.actionLayout.setVisibility(View.GONE);
                break;
        }

        // Applies only outside receive mode and only when a refund object exists, and it sets
        // actionLayout last. Refund status 1 or 2 shows the area with its label, and any other
        // value hides the whole area, buttons included. Example: a WAIT_PAY order with refund
        // status 0 ends with neither button visible.
        if (!TextUtils.equals("order_service_type_my_order_receive", activity.type)) {
            OrderDetailDataMetaRefund refund = orderDetailDataMeta.getRefund();
            if (refund != null) {
                int refundStatus = refund.getRefund_status();
                if (1 == refundStatus) {
                    // Buttons set by the switch stay as they were, so a WAIT_SERVICE order with
                    // refund status 1 shows both cancel and the refund label.
                    viewHolder.actionLayout.setVisibility(View.VISIBLE);
                    viewHolder.refundText.setVisibility(View.VISIBLE);
                    viewHolder.refundText.setText("退款中");
                } else if (2 == refundStatus) {
                    viewHolder.actionLayout.setVisibility(View.VISIBLE);
                    viewHolder.refundText.setText("退款完成");
                    viewHolder.refundText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.refundText.setVisibility(View.GONE);
                    viewHolder.actionLayout.setVisibility(View.GONE);
                }
            }
        }

        view.setTag(activity.orderIdTagKey, orderDetailDataMeta.getOrder_id());
        view.setOnClickListener(new OrderItemClickListener(this));
        // The activity handles both buttons and tells orders apart by the order object set as each
        // button's tag.
        viewHolder.cancelButton.setOnClickListener(activity);
        viewHolder.orderButton.setOnClickListener(activity);
        viewHolder.cancelButton.setTag(orderDetailDataMeta);
        viewHolder.orderButton.setTag(orderDetailDataMeta);
    }
}
