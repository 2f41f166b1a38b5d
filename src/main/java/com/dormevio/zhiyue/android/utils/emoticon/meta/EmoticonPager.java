package com.dormevio.zhiyue.android.utils.emoticon.meta;

public class EmoticonPager {

	final Emoticon[] items;
	final int pageSize;
	final int pageIndex;

	public EmoticonPager(Emoticon[] items, int pageSize, int pageIndex) {
		this.items = items;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	/**
	 * Item count on this page. For example, 55 items at 20 per page give 20, 20 and 15. With 40
	 * items, the last page holds 20. With no items, the result is 0.
	 */
	public int size() {
		int cnt = items.length / pageSize;
		int last = items.length % pageSize;
		if (last > 0)
			++cnt;
		else if (cnt > 0)
			// the last page is full when the items divide evenly into pages
			last = pageSize;
		return pageIndex < --cnt ? pageSize : last;
	}

	public Emoticon getItem(int index) {
		// Offset of this page plus index. No range check is done beyond the array's own.
		return items[pageSize * pageIndex + index];
	}
}
