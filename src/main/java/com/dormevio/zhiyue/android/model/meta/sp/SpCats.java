/*
 * Input for SpCatList: the flat category list and the showStreet flag it copies onto the root.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

public class SpCats {
	List<SpCatItem> cate;
	int showStreet;

	public List<SpCatItem> getCate() {
		return cate;
	}

	public int getShowStreet() {
		return showStreet;
	}
}
