package com.dormevio.zhiyue.android.view.activity.main.sub;

/**
 * Choosing a status tab reloads the list, resetting the cursor, as a refresh action.
 */
class RefreshListener implements RefreshSource.RefreshListener {
    RefreshListener(ProductListPage page) {
        this.page = page;
    }

    final ProductListPage page;

    @Override
    public void onSelected() {
        this.page.refresh(true, true);
    }
}
