/*
 * Read-only recommendation card: the words text, plus avatar, name and region name strings.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class ProductRecommendInfoMeta implements Serializable {

	String words;
	String avatar;
	String name;
	String regionName;

	public String getWords() {
		return words;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public String getRegionName() {
		return regionName;
	}
}
