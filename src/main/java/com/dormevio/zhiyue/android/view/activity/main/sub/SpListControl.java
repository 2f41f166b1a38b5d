/*
 * Declares, without an implementation, the calls a shop feed page makes on its list: refresh-state
 * queries, binding SpItemList pages, and forwarding Activity lifecycle and saved state.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.os.Bundle;

import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;

/**
 * What a shop feed page asks of its list: refresh state, binding result pages and lifecycle.
 */
public interface SpListControl {

    void setRefreshing();

    boolean isLoadingMore();

    boolean isRefreshing();

    void onRefreshComplete();

    void setRefreshEnabled(boolean enabled);

    /**
     * This overload adds a scrollToTop choice to the two-argument form below.
     */
    void setItems(SpItemList sfl, boolean isHitCache, boolean scrollToTop);

    void clear(boolean refresh);

    void setItems(SpItemList sfl, boolean isHitCache);

    void onResume();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    void onPause();
}
