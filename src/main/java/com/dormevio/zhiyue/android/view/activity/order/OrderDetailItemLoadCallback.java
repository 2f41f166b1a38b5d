/*
 * Applies a loaded order item to the order edit screen. On success it stores the meta, rebuilds
 * the main and extra image drafts, fills the form, selects the clip and the first tag, refreshes
 * the clip and tag views and keeps the create time. On an error or a null meta, it only shows an
 * unknown-error notice.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class OrderDetailItemLoadCallback implements
		OrderItemLoader.ItemLoadCallback {
	final OrderDetailEditActivity activity;

	OrderDetailItemLoadCallback(OrderDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		// The spinner stays up until onLoaded hides it.
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoaded(Exception ex, OrderItemMeta meta) {
		// The spinner is hidden on failure as well as on success.
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		if (ex != null || meta == null) {
			activity.showNoticeRes(R.string.error_unknown);
		} else {
			activity.meta = meta;
			// The draft is cleared with false before the item's image id is added, so it then
			// holds just that image.
			activity.mainImageDraft.clearImages(false);
			activity.mainImageDraft.addImageById(meta.getImageId());
			// The extra images are rebuilt only when that draft exists and the item has pics;
			// otherwise the draft keeps its earlier content.
			if (activity.extraImageDraft != null && meta.getPics() != null) {
				activity.extraImageDraft.clearImages(false);
				for (ImageInfo imageInfo : meta.getPics()) {
					activity.extraImageDraft.addImageById(imageInfo.getImageId());
				}
			}
			activity.fillFields(meta);
			// The clip is selected before tags load, because loadTags is given the selector's
			// current clip id and hasTags value.
			activity.clipSelector.selectClip(meta.getClip().getId());
			if (!(meta.getTags() == null || meta.getTags().size() <= 0)) {
				String lastTagId = meta.getTags().get(0)
						.getId();
				// Only the first tag is selected, so tags [a, b] select a. Tags are loaded with
				// false as the second argument, unlike the spinner listener, which passes true.
				activity.tagSelector.loadTags(activity.clipSelector.getClipId(), false,
						activity.clipSelector.hasTags());
				activity.tagSelector.selectTag(lastTagId);
			}
			activity.updateClipAndTagViews();
			activity.createTime = meta.getCreateTime();
		}
	}
}
