/*
 * Handles the person-center provider query. onBegin shows the activity's header progress view, and
 * handle casts the result to ProviderRespMeta for handleResult. handleResult hides the progress
 * view again, then either shows a failure toast or wires three of the fragment's views to click
 * listeners. Those listeners hold this callback and reach the fragment through its fragment field.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 获取个人中心
 */
class PersonCenterProviderCallback implements AsyncQueryTask.QueryCallback {

    final PersonCenterFragment fragment;

    PersonCenterProviderCallback(PersonCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
        if(fragment.getActivity() != null && fragment.getActivity().findViewById(R.id.header_progress) != null) {
            fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        handleResult(e, (ProviderRespMeta) result, status);
    }

    public void handleResult(Exception e, ProviderRespMeta meta, int status) {
        // Returns before touching any view when the fragment has no activity, the activity is
        // finishing, or the fragment is detached, so a late response never reaches views that are
        // gone.
        if(fragment.getActivity() == null || fragment.getActivity().isFinishing() || !fragment.isAdded()) {
            return;
        }
        if(fragment.getActivity() != null && fragment.getActivity().findViewById(R.id.header_progress) != null) {
            fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        }
        if (e != null) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.get_fail) + e.getMessage());
        } else if (meta != null
                && meta.getCode() == 0 && meta.getData() != null) {
            // Success needs code 0 and non-null data, which the two listeners built with meta rely
            // on when they read getData().
            fragment.productsView.setOnClickListener(new ServiceListClickListener(this, meta));
            fragment.collectionView.setOnClickListener(new ServiceCollectionsClickListener(this, meta));
            fragment.editProviderView.setOnClickListener(new VipInfoClickListener(this));
        } else {
            // A null meta shows only the failure text; a non-null meta appends a colon and its
            // code, so code 3 adds ":3".
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.get_fail) + (meta != null ? ":" + meta.getCode() : ""));
        }
    }
}
