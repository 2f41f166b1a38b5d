/*
 * Click handler for the add-image button. It opens the image selector with a cap of nine and the
 * draft's current images, or shows a toast when the draft already holds too many.
 */
package com.dormevio.zhiyue.android.view.activity.sub;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 添加图片按钮点击监听类
 */
@NBSInstrumented
class ImageAddClickListener implements View.OnClickListener {

	final ImageDraftGallery owner;
	final Activity activity;

	final AvatarSelector callback;

	ImageAddClickListener(ImageDraftGallery owner, Activity activity, AvatarSelector callback) {
		this.owner = owner;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A draft with no image list counts as zero images.
		int imageSize = owner.draft.getImages() == null ? 0 : owner.draft.getImages().size();
		// Only a count above nine shows the toast; at exactly nine images the selector still opens
		// as show(true, 9, images).
		if (imageSize > 9) {
			ToastUtils.show(activity, "图片不能大于9张");
		} else {
			callback.show(true, 9, owner.draft.getImages());
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
