/*
 * Click listener that opens the image viewer on the row's image list, at the index stored in the
 * tapped view's tag, with the screen width in pixels.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Opens the image viewer on all of the row's images, at the thumbnail that was tapped (its index
 * is the view's R.id.image_delete tag).
 */
@NBSInstrumented
class ImageClickListener implements View.OnClickListener {
	final MixFeedArticleHolder holder;
	final Context context;
	final List<String> imageUrls;

	ImageClickListener(MixFeedArticleHolder holder, Context context, List<String> imageUrls) {
		this.holder = holder;
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// A missing tag, or one that is not an Integer, gives index 0, so the viewer starts at the
		// first image; a tag of 2 opens the third URL.
		Object index = view.getTag(R.id.image_delete);
		ImageViewerLauncher.openImageUrls(context, imageUrls,
				index instanceof Integer ? (Integer) index : 0,
				ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels);
		NBSEventTraceEngine.onClickEventExit();
	}
}
