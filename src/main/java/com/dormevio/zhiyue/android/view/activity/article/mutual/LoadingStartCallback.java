/*
 * EventBus subscriber that calls updateAskButton(true) on the manager for any event, whatever its
 * payload; LoadingStopCallback is its counterpart and passes false.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.utils.EventBus;

class LoadingStartCallback implements EventBus.Subscriber {
    final MutualManager fragment;

    LoadingStartCallback(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object event) {
        fragment.updateAskButton(true);
    }
}
