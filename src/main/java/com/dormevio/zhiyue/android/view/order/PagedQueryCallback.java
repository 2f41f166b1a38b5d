/*
 * Adds to OrderLoadCallback an empty onSuccess and a flag that is fixed at construction.
 */
package com.dormevio.zhiyue.android.view.order;

/**
 * Base of the page callbacks: remembers whether it loads the first page.
 */
public class PagedQueryCallback implements OrderLoadCallback {

    public final boolean initData;

    public PagedQueryCallback(boolean initData) {
        this.initData = initData;
    }

    /**
     * Ignores the page unless a subclass overrides it.
     */
    @Override
    public void onSuccess(Object result) {
    }
}
