/*
 * Reports the outcome of an asynchronous action started from ServiceProviderEditFragment. onBegin
 * shows the fragment's progress bar and makes its OK button unclickable. handle casts the result
 * to ActionMessage and passes it to bindActionResult, which undoes both and then either notifies
 * the fragment's listener or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ActionResultCallback  implements AsyncQueryTask.QueryCallback{
    final ServiceProviderEditFragment providerFragment;
    ActionResultCallback(ServiceProviderEditFragment fragment)
    {
        providerFragment = fragment;
    }

    @Override
    public void handle(Exception e, Object result, int action) {
        // A result of another type throws ClassCastException here. A null result passes the cast
        // and ends in the failure toast.
        ActionMessage actionMessage = (ActionMessage) result;
        bindActionResult(e, actionMessage, action);
    }

    @Override
    public void onBegin() {
        providerFragment.progressBar.setVisibility(View.VISIBLE);
        providerFragment.okButton.setClickable(false);
    }

    public void bindActionResult(final Exception e, ActionMessage resp, int action) {
        providerFragment.progressBar.setVisibility(View.INVISIBLE);
        providerFragment.okButton.setClickable(true);
        // An exception takes precedence over any response, so its message is appended even if a
        // result also arrived.
        if (e != null) {
            ToastUtils.show(providerFragment.getActivity(), providerFragment.getString(R.string.action_fail) + e.getMessage());
        } else if (resp != null && resp.getCode() == 0) {
            if(providerFragment.listener != null){
                providerFragment.listener.onResult(true);
            }
        } else {
            // Reached when resp is null too, in which case only the failure text is shown.
            ToastUtils.show(providerFragment.getActivity(), providerFragment.getString(R.string.action_fail) + (resp != null ? ":" + resp.getCode() : ""));
        }
    }
}
