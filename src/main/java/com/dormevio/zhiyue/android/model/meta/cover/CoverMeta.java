/*
 * A cover entry that shares the clip fields and can take updated values from a newer copy.
 */
package com.dormevio.zhiyue.android.model.meta.cover;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class CoverMeta extends ClipMeta {

	public CoverMeta(String id, String name, String image) {
		super(id, name, image);
	}

	public CoverMeta() {

	}

	/**
	 * Copies name and image only when they are not blank, so a partial update keeps the current
	 * values. The id is never changed.
	 */
	public void meger(CoverMeta newMeta) {
		if (StringUtils.isNotBlank(newMeta.getName())) {
			setName(newMeta.getName());
		}
		if (StringUtils.isNotBlank(newMeta.getImage())) {
			setImage(newMeta.getImage());
		}
	}
}
