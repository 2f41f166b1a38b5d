package com.dormevio.zhiyue.android.view.order;

/**
 * Receives one page of a paged list on the main thread; when the page could not be read, one
 * holding only the error.
 */
public interface OrderLoadCallback {
    void onSuccess(Object result);
}
