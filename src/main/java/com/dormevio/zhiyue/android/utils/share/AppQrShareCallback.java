/*
 * Share listener that opens the image viewer once a SocialShare arrives. The viewer shows the
 * community config's image URL, with the share description passed along as its text. A null share
 * does nothing.
 */
package com.dormevio.zhiyue.android.utils.share;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.order.ShareAppTask;

/**
 * 分享回调
 */

class AppQrShareCallback implements ShareAppTask.SocialShareListener {
    final ShareHelper manager;
    final CommunityController activity;

    AppQrShareCallback(ShareHelper manager, CommunityController communityController) {
        this.manager = manager;
        this.activity = communityController;
    }

    @Override
    public void onShare(SocialShare socialShare) {
        if(socialShare != null) {
            // manager supplies the context; the community config supplies the image, not the
            // share.
            ImageViewerLauncher.openImageViewer(manager.context, activity.config.imageUrl, "0", "应用二维码", socialShare.getDesc(), true);
        }
    }
}
