/*
 * Binds one favorited product to a list row of ServiceCollectionsActivity, using the ViewHolder
 * kept in the view's tag. It fills avatar, name, image, description and price, then picks the
 * row's buttons and status label: status 0 (expired string), 2 (checking string), suspended, or
 * otherwise active. Each listener it attaches holds this binder and, through it, the activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class ProductItemBinder implements ItemAdapterBase.ItemBinder<ProductMeta> {
    
    final ServiceCollectionsActivity activity;
    /**
     * Set true only in the status 0 branch and false in every other branch; it is read only in
     * that same branch, right after being set.
     */
    private boolean flag;

    ProductItemBinder( ServiceCollectionsActivity serviceCollectionsActivity) {
        activity = serviceCollectionsActivity;
        flag = false;
    }

    @Override
    public void bind(View view, ProductMeta productmeta, ItemAdapterBase.BindInfo bindinfo) {
        if (productmeta != null) {
            // A row tap opens the provider detail; the status 0 branch removes this listener
            // again.
            view.setOnClickListener(new ProviderDetailClickListener(this, productmeta));
            com.dormevio.zhiyue.android.feed.ProductOrderListAdapter.ProductOrderViewHolder holder = (com.dormevio.zhiyue.android.feed.ProductOrderListAdapter.ProductOrderViewHolder) view.getTag();
            if (StringUtils.isNotBlank(productmeta.getAvatar_image_url())) {
                ImageLoader.getInstance().displayUrlMedium(productmeta.getAvatar_image_url(), holder.portrait, ImageLoader.getUserAvatarStyle());
            } else {
                ImageLoader.getInstance().displayUrlMedium("drawable://2130837934", holder.portrait, ImageLoader.getUserAvatarStyle());
            }
            holder.tvName.setText(productmeta.getProvider_name());
            ImageLoader.getInstance().displayUrlRound(productmeta.getImage(), holder.portraitBig);
            holder.desc.setText(productmeta.getDescription());
            String priceText = StringUtils.formatDecimal(productmeta.getPrice());
            // If the formatted price contains '-', a fixed label replaces the amount; otherwise
            // the text gets a fixed prefix.
            if (priceText.contains("-")) {
                holder.money.setText("\u9762\u8BAE");
            } else {
                holder.money.setText((new StringBuilder("\uFFE5")).append(priceText).toString());
            }
            // All three buttons are made visible and the cancel text is reset before the branches
            // hide what they don't use. This way the row's final state depends only on this item.
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.orderButton.setVisibility(View.VISIBLE);
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setText(R.string.shop_favorited_cancel);
            // Checks run in order, so a product with status 0 or 2 is never handled as suspended.
            if (productmeta.getStatus() == 0) {
                flag = true;
                holder.orderButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setTextColor(activity.getResources().getColor(R.color.iOS7_c));
                holder.status.setText(R.string.expired);
                // With no row listener, an expired row has no tap action.
                view.setOnClickListener(null);
                // the last expired item offers to clear all expired services
                if (flag && bindinfo.getPosition() == activity.adapter.getData().size() - 1) {
                    // This runs only when the expired item sits at the adapter's last index, such
                    // as position 4 of 5 items. The button then clears every expired favorite, not
                    // just this one.
                    holder.actionLayout.setVisibility(View.VISIBLE);
                    holder.cancelButton.setText("\u6E05\u7A7A\u5931\u6548\u670D\u52A1");
                    holder.cancelButton.setOnClickListener(new ClearExpiredClickListener(this));
                } else {
                    // Any other expired row hides its whole action area, including the cancel
                    // button.
                    holder.actionLayout.setVisibility(View.GONE);
                }
            } else
            if (productmeta.getStatus() == 2) {
                flag = false;
                holder.actionLayout.setVisibility(View.VISIBLE);
                // The product id travels in the button's tag, and the listener reads it back as a
                // String.
                holder.cancelButton.setTag(productmeta.getProduct_id());
                holder.cancelButton.setOnClickListener(new RemoveFavoriteClickListener(this));
                holder.orderButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setTextColor(activity.getResources().getColor(R.color.iOS7_d0));
                holder.status.setText(R.string.service_checking);
            } else
            if (productmeta.isSuspendedEx1()) {
                flag = false;
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.cancelButton.setTag(productmeta.getProduct_id());
                holder.cancelButton.setOnClickListener(new SuspendedItemClickListener(this));
                holder.orderButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setTextColor(activity.getResources().getColor(R.color.iOS7_d0));
                holder.status.setText(R.string.btn_stop);
            } else {
                flag = false;
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                holder.cancelButton.setTag(productmeta.getProduct_id());
                holder.cancelButton.setOnClickListener(new ProductClickListener(this));
                // The order button is hidden when the provider is the activity's own providerId or
                // the price is negative. Otherwise it carries the ProductMeta for
                // OrderConfirmClickListener.
                if (StringUtils.equals(productmeta.getProvider_id(), activity.providerId) || productmeta.getPrice() < 0.0D) {
                    holder.orderButton.setVisibility(View.GONE);
                } else {
                    holder.orderButton.setTag(productmeta);
                    holder.orderButton.setOnClickListener(new OrderConfirmClickListener(this));
                }
                holder.shareButton.setTag(productmeta);
                holder.shareButton.setOnClickListener(new ShareProductClickListener(this));
            }
            // This runs after the branches, so any status other than 1 hides order and share. For
            // example, a product with status 3 that is not suspended shows only its cancel button.
            if (productmeta.getStatus() != 1) {
                holder.orderButton.setVisibility(View.GONE);
                holder.shareButton.setVisibility(View.GONE);
            }
        }
        return;
    }
}
