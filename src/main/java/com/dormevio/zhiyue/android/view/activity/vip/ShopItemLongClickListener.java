/*
 * Reacts to a long press on a collected-shop row by reading the item and choosing a dialog by
 * login state. A signed-in, non-anonymous user gets a text dialog showing the item's title, with
 * CancelCollectClickListener as its click handler. Anyone else gets a cancelable login prompt
 * handled by LoginPromptListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ShopItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyCollectedShopFragment fragment;
    ShopItemLongClickListener(MyCollectedShopFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The row position is one ahead of the list index, so position 1 reads entry 0. The item
        // is read before the login check.
        final OrderItemMeta item = (OrderItemMeta) fragment.listResult.getItem(position - 1);

        User user = fragment.instance.getModel().getUser();
        if (user != null && !user.isAnonymous()) {
            CommonDialogs.showTextDialog(
                    fragment.context,
                    fragment.getLayoutInflater(null), "是否取消收藏",
                    item.getTitle(), "", "", true,
                    new CancelCollectClickListener(this, item, position), null);
        } else {
            CommonDialogs.showSimpleCancelableDialog(
                    fragment.context,
                    null,
                    fragment.context.getString(R.string.ask_login),
                    fragment.context.getString(R.string.action_ask_login),
                    fragment.context.getString(R.string.btn_login), true,
                    new LoginPromptListener(this));
        }

        // Returning true tells the AdapterView that the long press was consumed.
        return true;
    }
}
