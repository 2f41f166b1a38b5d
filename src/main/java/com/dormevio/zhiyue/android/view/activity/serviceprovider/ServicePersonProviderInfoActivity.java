/*
 * Editable personal service-provider info screen. It gives the base class a loader that fetches
 * provider info through AddressApiService, wrapping the supplied callback in
 * ProviderInfoQueryCallback, and canEdit always returns true.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.AddressApiService;

/**
 * 个人服务提供者信息
 */

public class ServicePersonProviderInfoActivity extends BaseServicePersonProviderInfoActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ServicePersonProviderInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void loadProvider(ProviderLoadCallback callback) {
        new AddressApiService(ZhiyueApplication.getInstance()).loadProviderInfo(new ProviderInfoQueryCallback(this, callback));
    }

    @Override
    public boolean canEdit() {
        return true;
    }
}
