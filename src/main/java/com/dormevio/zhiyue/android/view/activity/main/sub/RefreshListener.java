package com.dormevio.zhiyue.android.view.activity.main.sub;

/**
 * Pull-to-refresh always resets the cursor and counts as a refresh action.
 */
class RefreshListener implements PullRefreshList.OnRefreshListener {
    RefreshListener(ProductListPage page) {
        this.page = page;
    }

    final ProductListPage page;

    @Override
    public void onRefresh() {
        this.page.refresh(true, true);
    }
}
