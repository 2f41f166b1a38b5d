/*
 * Reports the outcome of a set-default request for an address. AddressAdapter.setDefault creates
 * it when a row's default checkbox becomes checked and passes it to addressApi.setDefaultAddress.
 * onBegin shows the controller's progress indicator. handle forwards to onResult, which hides the
 * indicator and routes the outcome to the controller's DefaultSetCallback, if one was given.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class DefaultSetActionCallback implements com.dormevio.zhiyue.android.view.order.AsyncQueryTask.QueryCallback {
    final AddressListController.AddressAdapter adapter;

    /**
     * Callback for the default address setting action.
     * <p></p>
     * Parameters
     * ----------
     * adapter : AddressListController.AddressAdapter
     *     The adapter for the address list.
     */
    DefaultSetActionCallback(AddressListController.AddressAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        // The query result is cast to ActionMessage, so the request must deliver that type or
        // null.
        onResult(e, (ActionMessage) result, count);
    }

    @Override
    public void onBegin() {
        if (adapter.controller.progressIndicator != null) {
            adapter.controller.progressIndicator.showProgress();
        }
    }

    public void onResult(Exception e, ActionMessage message, int count) {
        // Progress is hidden before the outcome is checked, so it is cleared on success, server
        // error and exception alike.
        if (adapter.controller.progressIndicator != null) {
            adapter.controller.progressIndicator.hideProgress();
        }
        if (e == null && message != null) {
            switch (message.getCode()) {
                // Code 0 means success; any other code passes the server's message to onError.
                case 0:

                    if (adapter.controller.defaultCallback != null) {
                        adapter.controller.defaultCallback.onSuccess();
                    }

                    break;
                default:
                    if (adapter.controller.defaultCallback != null) {
                        adapter.controller.defaultCallback.onError(message.getMessage());
                    }
                    break;
            }
        } else {
            // An exception or a null message reaches onError with a null text, so
            // DefaultSetCallback implementations must accept null.
            if (adapter.controller.defaultCallback != null) {
                adapter.controller.defaultCallback.onError(null);
            }
        }
    }
}
