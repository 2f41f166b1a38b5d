/*
 * Opens the image viewer for a tapped image in a community item. The view's tag carries the item
 * and the tapped image's offset. Each image id of the item is turned into a URL sized to the
 * screen width, and the viewer starts at that offset. It is also given the item's id, title and
 * share URL, and whether the application holds any clips.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final ContribListController owner;

    ImageClickListener(ContribListController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, ImageClickListener.this);
        CommunityItemView.ImageTag tag = (CommunityItemView.ImageTag) v.getTag();
        CommunityItem item = tag.item;

        List<ImageInfo> imageInfos = item.getContent().getImageInfos();
        // An item with a null or empty image list opens nothing; only the trace calls run.
        if (imageInfos != null && imageInfos.size() > 0) {
            List<String> urls = new ArrayList<>(imageInfos.size());
            for (ImageInfo imageInfo : imageInfos) {
                // The width comes from the display metrics and the height argument is 0; on a
                // 1080-pixel-wide screen, for example, every URL is built for width 1080.
                urls.add(ImageUrlBuilder.buildSizedUrl(imageInfo.getImageId(),
                        owner.pageContext.getMetrics().widthPixels, 0));
            }
            // Any nonzero clip count, including a negative one, sets the flag.
            boolean hasClips = ((ZhiyueApplication) owner.pageContext.getApplicationContext())
                    .getClipCount() != 0;
            ImageViewerLauncher.openImageList(owner.pageContext.context, urls, tag.offset,
                    item.getId(), item.getTitle(), item.getShareUrl(),
                    hasClips);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
