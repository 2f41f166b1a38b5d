/*
 * Read contract for app lists: the items, plus whether more pages exist.
 */
package com.dormevio.zhiyue.android.model.meta.app;

import java.util.List;

public interface AppInfos {
	List<AppInfo> items();
	boolean hasMore();
}
