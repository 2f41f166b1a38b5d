/*
 * Click listener that opens the image viewer on the about screen's community config imageUrl. It
 * passes a fixed title and the share's description as text.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SocialShareClickListener implements View.OnClickListener {
    final AboutSocialShareCallback shareCallback;
    final SocialShare socialShare;

    SocialShareClickListener(AboutSocialShareCallback aboutSocialShareCallback, SocialShare socialShare) {
        this.shareCallback = aboutSocialShareCallback;
        this.socialShare = socialShare;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the handler for the instrumentation library, so
        // the exit call stays after the body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The URL is read from the about activity's communityDetail at click time, not when the
        // listener is built.
        ImageViewerLauncher.openImageViewer(this.shareCallback.aboutActivity, this.shareCallback.aboutActivity.communityDetail.config.imageUrl, "0", "应用二维码", this.socialShare.getDesc(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
