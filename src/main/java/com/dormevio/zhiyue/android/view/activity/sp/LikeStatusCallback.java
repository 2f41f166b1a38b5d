/*
 * Applies one item's loaded like status to the detail screen. The map is keyed by item id, and
 * only the value "1" counts as liked.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.order.MapQueryTask;

import java.util.Map;

class LikeStatusCallback implements MapQueryTask.MapQueryCallback {

	final SpDetailActivity activity;
	final SpItem item;

	LikeStatusCallback(SpDetailActivity activity, SpItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void onLikeStatusLoaded(Exception e, Map<String, String> userLikeMap) {
		// On an error or a null map, the liked flag and buttons stay as they were.
		if (e != null || userLikeMap == null)
			return;

		// A missing key yields null, so "1".equals gives false and the item is shown as not liked.
		String likeStatus = userLikeMap.get(item.getId());
		activity.liked = ("1".equals(likeStatus));
		activity.bindLikeButtons(item, activity.liked);
	}

}
