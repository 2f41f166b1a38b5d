/*
 * Opens the user's avatar in the image viewer when the avatar view is clicked. The activity and
 * resources are reached through the callback's owner chain, and the click is wrapped in NBS event
 * tracing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class AvatarPreviewClickListener implements View.OnClickListener {

    final User user;
    final ProfileUserInfoLoadCallback owner;

    AvatarPreviewClickListener(ProfileUserInfoLoadCallback callback,User user) {
        this.owner = callback;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Nothing happens when the avatar string is blank. Otherwise the viewer gets a one-item
        // list, starts at index 0 and is given the screen width in pixels.
        if (StringUtils.isNotBlank(this.user.getAvatar())) {
            List<String> imageUrls = new ArrayList<String>();
            imageUrls.add(this.user.getAvatar());
            ImageViewerLauncher.openImageUrls(this.owner.owner.activity, imageUrls, 0,
                    this.owner.owner.resources.getDisplayMetrics().widthPixels);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
