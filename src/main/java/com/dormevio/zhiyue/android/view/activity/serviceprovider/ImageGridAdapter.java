/*
 * Auto-scrolling pager of product images for the detail activity. Each page is a square ImageView
 * sized to the screen width, and a tap opens the full-screen viewer through
 * ImagePreviewClickListener, which reaches the activity through this adapter's field.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.view.widget.AutoScrollPager;

import java.util.List;

class ImageGridAdapter extends AutoScrollPager<ImageStruct> {
	final ServiceDetailInfoActivity activity;
	
	ImageGridAdapter(ServiceDetailInfoActivity activity,LinearLayout pagerLayout, Context context,
			List<ImageStruct> imgUrls, LinearLayout.LayoutParams layoutParams) {
		super(pagerLayout, context, imgUrls, layoutParams);
		this.activity =activity;
	}

	@Override
	public ImageView createItemView(Context context, ViewGroup parent,
			int position, List<ImageStruct> list) {
		ImageView imageView = new ImageView(context);
		// The listener keeps this page's position so the viewer opens on the same image.
		imageView.setOnClickListener(new ImagePreviewClickListener(this, position));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		int width = parent.getResources().getDisplayMetrics().widthPixels;
		// The view is added to parent here at width by width, for example 1080 by 1080 on a
		// 1080-pixel-wide screen, and the image is then requested at that same size.
		parent.addView(imageView, width, width);
		ImageLoader.getInstance().displaySized(imageView, list.get(position).getImage(), width, width);
				
		return imageView;
	}
}
