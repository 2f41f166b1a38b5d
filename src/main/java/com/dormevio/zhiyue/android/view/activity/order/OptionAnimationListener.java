/*
 * Runs when a row's option animation ends and toggles which product has its option panel open. If
 * the product that ends its animation is the open one, it closes and shows the down arrow; any
 * other product becomes the open one and shows the up arrow. The adapter is then refreshed so
 * every row redraws against the new optionMeta.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.animation.Animation;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class OptionAnimationListener implements Animation.AnimationListener {
    final ShopProductListActivity.ProductViewHolder holder;
    final OrderProductMeta meta;

    OptionAnimationListener(ShopProductListActivity.ProductViewHolder holder, OrderProductMeta meta) {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This is a reference comparison, so only the very same meta object counts as the open
        // one.
        if (this.holder.owner.optionMeta == this.meta) {
            this.holder.owner.optionMeta = null;
            this.holder.optionIcon.setImageResource(R.drawable.product_item_option_down);
        } else {
            this.holder.owner.optionMeta = this.meta;
            this.holder.optionIcon.setImageResource(R.drawable.product_item_option_up);
        }
        this.holder.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
