/*
 * Listener that ClipNavigator.openOrderEdit passes to ActionDispatcher.requireLogin. On accept, it
 * opens the order detail editor with null and zero as arguments. On reject, it starts the login
 * screen for a result under the navigator's order request code.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.ActionListener;

class OrderEditCallback implements ActionListener {

    final ClipNavigator owner;

    OrderEditCallback(final ClipNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void onAccept(Object usr) {
        try {
            OrderDetailEditActivity.startEdit(this.owner.activity, null, 0);
        } catch(Exception ex) {}
    }

    @Override
    public void onReject(Object usr) {
        VipLoginActivity.startForResultDefault(this.owner.activity,
                this.owner.orderRequestCode);
    }
}
