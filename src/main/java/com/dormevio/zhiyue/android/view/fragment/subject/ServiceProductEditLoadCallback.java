package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 获取商品详情接口
 */
class ServiceProductEditLoadCallback implements AsyncQueryTask.QueryCallback {

    final ServiceProductEditFragment fragment;
    ServiceProductEditLoadCallback(ServiceProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBegin() {
        fragment.scrollView.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void handle(Exception e, Object result, int status) {
        handleResult(e, (ProviderRespMeta) result, status);
    }

    /**
     * Nothing is done once the fragment is no longer attached. The content
     * view is restored before any branch, so a failure still shows the form.
     */
    public void handleResult(Exception e, ProviderRespMeta meta, int status) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
        fragment.scrollView.setVisibility(View.VISIBLE);
        if (e != null) {
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.get_fail) + e.getMessage());
        } else if (meta != null
                && meta.getCode() == 0
                && meta.getData() != null) {
            // providerData must be set before initData, which fills the form from it.
            fragment.provider = meta.getData();
            fragment.initData();
        } else {
            // If meta is null here, no code is shown.
            ToastUtils.show(fragment.getActivity(), fragment.getString(R.string.get_fail) + (meta != null ? ":" + meta.getCode() : ""));
        }
    }
}
