/*
 * Tags a category item with a type and an optional ClipMeta, so shop entries built from clips can
 * sit in the category tree.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

public class SpCatItemExt extends SpCatItem {

	public static final int TYPE_SHOP = 1;

	int type;
	ClipMeta clipMeta = null;

	public SpCatItemExt(int type, String id, String name, String parent, String lbs, String update) {
		super(id, name, parent, lbs, update);
		this.type = type;
	}

	/**
	 * Takes id and name from the clip and leaves parent, lbs and update null; clipMeta must not be
	 * null, since getId is called on it.
	 */
	public SpCatItemExt(int type, ClipMeta clipMeta) {
		this.clipMeta = clipMeta;
		this.id = clipMeta.getId();
		this.name = clipMeta.getName();
		this.parent = null;
		this.lbs = null;
		this.update = null;
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public ClipMeta getClipMeta() {
		return clipMeta;
	}
}
