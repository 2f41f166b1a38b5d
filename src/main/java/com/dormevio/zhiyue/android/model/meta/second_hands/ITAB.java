/*
 * Callback contract for changing the list's sort order, area, main category, subcategory and
 * filter tag. Each is a separate method taking that choice's values.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.view.activity.region.FilterCondition;

public interface ITAB {

	//切换排序值
	void switch1(String orderkey,String orderASC);

	//切换商圈
	void switch2(String qid,String addressArea);

	//切换主分类
	void switch3(String stype,String sorttype);

	//切换子分类
	void switch4(int index, String title);

	//切换筛选标签
	void switch5(FilterCondition filterCondition);
}
