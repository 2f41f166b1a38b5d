/*
 * Converts a ClipInfo reply into a ClipMeta, turning the clip id into a string by appending an
 * empty string.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

public class ClipBuilder {

	public static ClipMeta build(ClipInfo clipInfo) {
		return new ClipMeta(clipInfo.getClipId() + "", clipInfo.getName(),
				clipInfo.getImage());
	}

}
