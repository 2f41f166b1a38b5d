package com.dormevio.zhiyue.android.model.meta.second_hand;

import java.util.List;
import java.io.Serializable;

public class SecondHandPortalData implements Serializable {

	List<Object> articles;

	public List<Object> getArticles() {
		return articles;
	}
}
