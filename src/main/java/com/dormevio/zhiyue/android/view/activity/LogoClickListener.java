/*
 * When the logo is tapped, opens AboutActivity's community image URL in the image viewer, using
 * the share description as its text. The NBS calls bracket the handler for click tracing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogoClickListener implements View.OnClickListener {
    final AboutActivity owner;
    final SocialShare share;

    LogoClickListener(AboutActivity activity, SocialShare share) {
        this.owner = activity;
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // communityDetail is read when the click happens, not when the listener is constructed.
        ImageViewerLauncher.openImageViewer(this.owner, this.owner.communityDetail.config.imageUrl, "0", "应用二维码", this.share.getDesc(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
