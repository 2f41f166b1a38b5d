package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.AutoScrollPager;

import java.util.List;

/**
 * Builds one rounded image per banner, sized to the width and height fixed at construction.
 */
class BannerImageAdapter extends AutoScrollPager<MixFeedItemBvo> {
    TopicPageController owner;
    private final int width;
    private final int height;

    BannerImageAdapter(TopicPageController owner, LinearLayout parentView, Context context, List<MixFeedItemBvo> banners, LinearLayout.LayoutParams lp, int width, int height) {
        super(parentView, context, banners, lp);
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public ImageView createItemView(Context context, ViewGroup parent, final int position, final List<MixFeedItemBvo> bannersData) {

        RoundImageView image = new RoundImageView(context);
        // A null banner still yields an image view, but it is never added to the parent, has no
        // click handler and gets no picture.
        final MixFeedItemBvo banner = bannersData.get(position);
        if (banner != null) {
            image.setOnClickListener(new BannerLinkClickListener(this, banner, position, bannersData));
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setBorderRadius(4);
            image
                    .setType(1);
            // Adding the image with explicit width and height keeps every banner the same size.
            // This matches the size requested from ImageLoader below.
            parent.addView(image, width, height);
            // Without a show object or a non-empty image id the view stays blank, but it is still
            // clickable.
            if (banner.getShow() != null
                    && !TextUtils.isEmpty(banner.getShow()
                    .getImageId())) {
                ImageLoader
                        .getInstance().displaySized(image, banner.getShow().getImageId(), width, height);
            }
        }
        return image;
    }

}
