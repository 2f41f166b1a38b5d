/*
 * EventBus subscriber that ignores the event payload and calls updateAskButton(false), undoing
 * what LoadingStartCallback sets on the manager.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.utils.EventBus;

class LoadingStopCallback implements EventBus.Subscriber {
    final MutualManager fragment;

    LoadingStopCallback(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object event) {
        fragment.updateAskButton(false);
    }
}
