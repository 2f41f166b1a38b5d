/*
 * Turns the result of loading the user's order items into navigation. One item opens its product
 * detail editor, several open the grouped product list, none opens the create-order screen, and a
 * failure shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailEditActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderLoadListener implements OrderItemLoader.ItemDataCallback {
        final LoginRequiredClickListener listener;

        OrderLoadListener(LoginRequiredClickListener loginRequiredClickListener) {
          listener = loginRequiredClickListener;
        }

        @Override
        public void onBegin() {
          // Shown when loading starts, before onLoaded is called.
          ToastUtils.show(listener.fragment.controllerContext.getContext(), R.string.loading_location);
        }

        @Override
        public void onLoaded(Exception e, OrderItemMetas orderItemMetas, int totalOrder, boolean isCache) {
          // A null list is treated as a failure even when there is no exception.
          if (e == null && orderItemMetas != null) {
            if (orderItemMetas.size() == 1) {
              // The order list is started first, so the product detail editor opens above it.
              OrderListActivity.start(listener.fragment.getActivity());

              OrderItemMeta item = orderItemMetas.get(0);
              // The sales count is turned into a string by concatenating it with an empty string.
              OrderProductDetailEditActivity.launchForShop(listener.fragment.getActivity(), null, item.getItemId(),
                      item.getOwnerAvatar(), item.getOwnerUserName(), "" + item.getSellStat().getSells(), item
                              .getSellStat().getRate(), item.canPay(), item.canCash(), true,
                      22);
            } else if (orderItemMetas.size() > 1) {
              OrderListActivity.startForGroupProduct(listener.fragment.getActivity(), true);
            } else {
              // Reached for a successful but empty result.
              OrderDetailEditActivity.startCreate(listener.fragment.getActivity(), null, true, true,
                      23);
            }
          } else {
            // The exception message is appended when there is one; a null list with no exception
            // shows only the generic text.
            listener.fragment.showToast(listener.fragment.getString(R.string.load_data_failed)
                    + (e != null ? e.getMessage() : ""));
          }
        }
      }
