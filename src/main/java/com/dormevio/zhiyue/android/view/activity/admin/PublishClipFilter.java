/*
 * Publishing clip filter that accepts a clip when its type is non-zero or its editable value is
 * not 1. Only clips with type 0 and editable 1 are rejected. The held activity is never read.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.ClipSelector;

/**
 * 发布帖子时使用的剪辑过滤器
 * 
 */
class PublishClipFilter implements ClipSelector.ClipFilter {

	private final PublishActivity publishActivity;

	PublishClipFilter(PublishActivity publishActivity) {
		this.publishActivity = publishActivity;
	}

	@Override
	public boolean accept(ClipMeta clip) {
		return (clip.getType() != 0)
				|| (clip.getEditable() != 1);
	}
}
