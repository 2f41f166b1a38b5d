/*
 * EventBus subscriber that starts a refresh on the manager's refreshLayout for any event and
 * ignores its payload.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.utils.EventBus;

class ReloadCallback implements EventBus.Subscriber {
    final MutualManager fragment;

    ReloadCallback(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object event) {
        fragment.refreshLayout.beginRefresh();
    }
}
