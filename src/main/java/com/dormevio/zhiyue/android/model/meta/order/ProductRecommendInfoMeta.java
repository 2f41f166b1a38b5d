package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;
import java.io.Serializable;

public class ProductRecommendInfoMeta implements Serializable {

	List<Object> words;
	String avatar;
	String name;
	String regionName;

	public List<Object> getWords() {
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
