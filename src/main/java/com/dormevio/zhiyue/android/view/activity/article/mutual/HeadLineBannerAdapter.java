/*
 * Auto-scrolling banner pager for headline ads. For each HeadLine it builds a rounded,
 * center-cropped image of width by height and loads the headline's image into it. It also wires a
 * HeadLineClickListener that carries the item's position and the full model list.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.widget.AutoScrollPager;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

/**
 * 头条 广告适配器
 */
class HeadLineBannerAdapter extends AutoScrollPager<HeadLine> {
    /**
     * Owning manager; HeadLineClickListener reaches clipId and activity through this field.
     */
    final MutualManager fragment;
    final int width;
    final int height;

    HeadLineBannerAdapter(MutualManager fragment, LinearLayout parent, Context context, List model, LinearLayout.LayoutParams params, int width, int height) {
        super(parent, context, model, params);
        this.fragment = fragment;
        this.width = width;
        this.height = height;
    }

    @Override
    public ImageView createItemView(Context context, ViewGroup parent, int position, List<HeadLine> model) {
        // A null headline still yields an ImageView, but that view is never added to parent, has
        // no click handler and shows no image.
        RoundImageView imageView = new RoundImageView(context);
        HeadLine model1 = model.get(position);
        if (model1 != null) {
            imageView.setOnClickListener(new HeadLineClickListener(this, model1, position, model));
            imageView.setBorderRadius(4);
            imageView.setType(1);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            parent.addView(imageView, width, height);
            // The image load is skipped when the image id is null or empty, which leaves the view
            // blank but still clickable. getShow() must be non-null for any non-null headline.
            if (!TextUtils.isEmpty(model1.getShow().getImageId())) {
                ImageLoader.getInstance().displaySized(imageView, model1.getShow().getImageId(), width, height);
            }
        }
        return imageView;
    }
}
