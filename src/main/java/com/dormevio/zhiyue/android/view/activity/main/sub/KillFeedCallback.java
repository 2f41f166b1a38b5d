/*
 * Result callback of the dismiss request that FeedDismissCallback starts, and it keeps that
 * caller; it overrides no base method.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

class KillFeedCallback extends com.okhttplib.a.e<VoActionResult> {
    final FeedDismissCallback owner;

    KillFeedCallback(FeedDismissCallback feedDismissCallback) {
        this.owner = feedDismissCallback;
    }
}
