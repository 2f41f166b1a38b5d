/*
 * Gate callback that ClipNavigator.dispatchByRoleWithLinks uses for clips with role 1. Accept goes
 * through dispatchColumn, so that method's link data plays no part once the gate accepts. Reject
 * toasts that only signed-in users may view and returns guestViewResult.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.ActionGateCallback;

class ClipLoginRetryCallback implements ActionGateCallback {

    final ClipNavigator owner;
    final ClipMeta meta;
    final boolean fromFeed;

    ClipLoginRetryCallback(ClipNavigator owner, ClipMeta meta, boolean fromFeed) {
        this.owner = owner;
        this.meta = meta;
        this.fromFeed = fromFeed;
    }

    @Override
    public void onAccept(Object meta) {
        this.owner.dispatchColumn(this.meta, this.fromFeed);
    }

    @Override
    public int onReject(Object meta) {
        ToastUtils.show(this.owner.activity, "仅登录用户才可以查看");
        return this.owner.guestViewResult;
    }
}
