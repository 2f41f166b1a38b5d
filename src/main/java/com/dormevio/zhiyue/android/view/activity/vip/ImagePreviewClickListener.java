/*
 * Opens one image URL, fixed when the listener is built, in the image viewer when clicked, with
 * NBS click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {

    final UserProfileFragment owner;
    final String imageUrl;

    ImagePreviewClickListener(UserProfileFragment fragment,String url) {
        this.owner = fragment;
        this.imageUrl = url;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // A blank URL leaves the click without effect. Otherwise the viewer gets a one-item list,
        // starts at index 0 and is sized with the screen width in pixels.
        if (StringUtils.isNotBlank(imageUrl)) {
            List<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imageUrl);
            ImageViewerLauncher.openImageUrls(this.owner.activity, imageUrls, 0,
                    this.owner.resources.getDisplayMetrics().widthPixels);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
