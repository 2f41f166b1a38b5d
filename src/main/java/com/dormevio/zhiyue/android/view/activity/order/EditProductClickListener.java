/*
 * Click handler on a product row that opens the product edit screen. It first checks that the
 * owner's selected product can be edited and shows a notice if not. Otherwise it copies each field
 * of that selected product, together with the owner's shop and payment details, into the edit
 * screen's launch arguments.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditProductClickListener implements View.OnClickListener {
    final ShopProductListActivity.ProductViewHolder holder;
    final OrderProductMeta product;

    EditProductClickListener(ShopProductListActivity.ProductViewHolder holder, OrderProductMeta product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The check uses owner.optionMeta, while the row's own product only supplies the editable
        // flag passed near the end.
        if (!holder.owner.optionMeta.isProductEditable()) {
            holder.owner.notice(R.string.product_can_not_eidt);
            // Closed here as well so the enter call is matched by an exit on the early return.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Stock is passed as text by concatenating with an empty string, so 12 becomes "12". The
        // type is split into two flags, group and rush, so any other type passes false for both.
        // The trailing false and 2 are fixed.
        OrderProductDetailEditActivity.launchForProduct(holder.owner.getActivity(),
                holder.owner.optionMeta.getId(), holder.owner.itemId,
                holder.owner.shopImageId, holder.owner.shopName,
                holder.owner.shopSalesVolume, holder.owner.shopScore,
                holder.owner.canPay, holder.owner.canCash,
                holder.owner.optionMeta.getImages(),
                holder.owner.optionMeta.getName(),
                holder.owner.optionMeta.getDesc(),
                holder.owner.optionMeta.getPrice(),
                holder.owner.optionMeta.getRegularPrice(),
                holder.owner.optionMeta.getStock() + "",
                holder.owner.optionMeta.isProductPin(),
                holder.owner.optionMeta.getType() == OrderProductMeta.PRODUCT_TYPE_GROUP,
                holder.owner.optionMeta.getType() == OrderProductMeta.PRODUCT_TYPE_RUSH,
                holder.owner.optionMeta.getGroupPrice(),
                holder.owner.optionMeta.getGroupMinAmount(),
                holder.owner.optionMeta.getGroupMaxAmount(),
                holder.owner.optionMeta.getGroupLimit(),
                holder.owner.optionMeta.getGroupStartTime(),
                holder.owner.optionMeta.getGroupCloseTime(),
                holder.owner.optionMeta.getGroupNotice(),
                holder.owner.optionMeta.getDeliveryTime(),
                holder.owner.optionMeta.getDeliveryArea(),
                holder.owner.optionMeta.getGroupStatus(),
                product.isProductEditable(),
                false, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
