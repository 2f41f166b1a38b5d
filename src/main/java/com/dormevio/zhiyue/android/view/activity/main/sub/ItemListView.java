/*
 * Contract for a list controller, covering lifecycle and saved instance state, refresh and
 * load-more status, clearing, and two overloads for supplying an SpItemList.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;

import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

public interface ItemListView {

	void onDestroy();

	boolean isLoadingMore();

	void clear(boolean clearFooter);

	void setRefreshEnabled(boolean on);

	void setItems(SpItemList itemList, boolean isLocal, boolean reStyle);

	void setItems(SpItemList itemList, boolean append);

	void setRefreshing();

	boolean isRefreshing();

    void onRefreshComplete();

    void onSaveInstanceState(Bundle outState);

	void onPause();

	void onResume();

}
