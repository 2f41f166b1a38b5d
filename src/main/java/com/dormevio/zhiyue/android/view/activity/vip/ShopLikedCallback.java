/*
 * Receives loaded order items for MyCollectedShopFragment and passes them to the list. It shows
 * the empty view when the list then holds nothing, keeps the latest result as currentMetas and
 * asks for the like states of the loaded ids. A failed load only shows a toast with the error
 * message appended.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderItemListPresenter;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class ShopLikedCallback implements OrderItemListPresenter.OrderItemListCallback {
    final MyCollectedShopFragment  fragment;
    ShopLikedCallback(MyCollectedShopFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onItemsLoaded(OrderItemMetas orderItemMetas, boolean isFirstTime) {
        fragment.listResult.setItems(orderItemMetas.getItems(), isFirstTime);
        // The check reads the list's size after setItems, not the size of this result.
        fragment.emptyView.setVisibility(fragment.listResult.getList().size() == 0 ? View.VISIBLE
                : View.GONE);
        fragment.currentMetas = orderItemMetas;

        // No callback is passed, so nothing here reacts to the like-state result.
        new OrderItemLoader(fragment.instance.getModel()).loadLikeStates(
                orderItemMetas.getIds(), null);
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        ToastUtils.show(fragment.context,
                fragment.context.getString(R.string.shop_get_liked_list_failed)
                        + errorMessage);
    }
}
