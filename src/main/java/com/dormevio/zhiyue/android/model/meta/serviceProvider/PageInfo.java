/*
 * Read-only position within a paged list.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;

public class PageInfo implements Serializable {

	int cur_page;
	int total_count;
	int total_page;

	public int getCur_page() {
		return cur_page;
	}

	public int getTotal_count() {
		return total_count;
	}


	/**
	 * Example: page 3 of 3 gives false, and page 2 of 3 gives true; both fields unset (0 and 0)
	 * gives false.
	 */
	public boolean hasMore() {
		return cur_page < total_page;
	}
}
