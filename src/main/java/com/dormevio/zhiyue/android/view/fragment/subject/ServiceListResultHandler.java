/*
 * Handles the service provider list query for the product edit fragment. onBegin shows the
 * progress bar. onResult hides it, then either opens the service list with the returned data,
 * marks publishing done and resets the form, or shows a load-failure toast. The hosting activity
 * is finished in both cases.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceListActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ServiceListResultHandler implements AsyncQueryTask.QueryCallback {
    final ServiceProductEditFragment fragment;

    ServiceListResultHandler(ServiceProductEditFragment ServiceProductEditFragment) {
        this.fragment = ServiceProductEditFragment;
    }

    @Override
    public void handle(Exception exception, Object data, int tokenId) {
        onResult(exception, (ProviderRespMeta) data, tokenId);
    }

    @Override
    public void onBegin() {
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    public void onResult(Exception e, ProviderRespMeta result, int tokenId) {
        // Returns early if the fragment is detached or its activity is closing, so no view update
        // or finish call reaches a closing activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        this.fragment.progressBar.setVisibility(View.GONE);
        // The exception argument is not read. An error shows up here only as a null result or null
        // data.
        if (result == null || result.getData() == null) {
            ToastUtils.show(this.fragment.getActivity(), fragment.getString(R.string.load_fail));
        } else {
            ServiceListActivity.start(this.fragment.getActivity(), result.getData(), true);
            this.fragment.onPublishDone();
            this.fragment.resetForm();
        }
        fragment.getActivity().finish();
    }

}
