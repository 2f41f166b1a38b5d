/*
 * Handles action-dispatcher login events for a community clip view. onOpenLogin starts the
 * application's configured login activity from the host context. onLoginRequired shows a fixed
 * toast and then asks the view to open its VIP login with its local request code.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.content.Intent;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;

class PostLoginCallback implements ActionDispatcher.ActionListener {
    PostLoginCallback(CommunityClipView page) {
        this.page = page;
    }
    final CommunityClipView page;

    @Override
    public void onOpenLogin(Object data) {
        Intent intent = new Intent(this.page.host.getContext(), this.page.host.getApplication().getLoginActivityClass());
        this.page.host.getContext().startActivity(intent);
    }

    @Override
    public void onLoginRequired(Object data) {
        ToastUtils.show(this.page.host.getContext(), "必须登录才可以发布讨论");
        this.page.openVipLogin(this.page.requestCodeLocal);
    }
}
