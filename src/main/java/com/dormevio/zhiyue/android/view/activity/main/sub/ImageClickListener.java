/*
 * Opens the image viewer for a community item's images. The clicked view's tag supplies the item
 * and the offset of the tapped image, and each image id becomes a URL sized to the screen width.
 * The viewer starts at that offset with the item's id, title and share URL, and shows a clips menu
 * depending on the application's clip count.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.view.activity.community.CommunityItemView;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final ArticleListController controller;

    ImageClickListener(final ArticleListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tag must be an image tag; any other type fails the cast.
        CommunityItemView.ImageTag holder = (CommunityItemView.ImageTag) view.getTag();
        CommunityItem item = holder.item;
        List<ImageInfo> images = item.getContent().getImageInfos();
        // A null or empty image list opens nothing.
        if (images != null && images.size() > 0) {
            List<String> imageUrls = new ArrayList<>(images.size());
            for (ImageInfo image : images) {
                // Every URL is built with this value fixed at 0 and the width from the adapter
                // helper's display metrics, so all images request the same width.
                int dilvierer = 0;
                imageUrls.add(ImageUrlBuilder.buildSizedUrl(image.getImageId(),
                        this.controller.cardAdapterHelper.getMetrics().widthPixels,
                        dilvierer));
            }
            boolean clipsMenu;
            // Any nonzero clip count enables the menu, so a single clip is enough.
            if (((ZhiyueApplication) this.controller.cardAdapterHelper.getApplicationContext()).getClipCount() != 0) {
                clipsMenu = true;
            } else {
                clipsMenu = false;
            }
            ImageViewerLauncher.openImageList(
                    this.controller.host.context, imageUrls,
                    holder.offset, item.getId(),
                    item.getTitle(), item.getShareUrl(), clipsMenu);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
