/*
 * Implemented by PagedQueryCallback in this package; the type of result is left to each
 * implementation.
 */
package com.dormevio.zhiyue.android.view.order;

/**
 * Receives one page of a paged list on the main thread; null when the page could not be read.
 */
public interface OrderLoadCallback {
    void onSuccess(Object result);
}
