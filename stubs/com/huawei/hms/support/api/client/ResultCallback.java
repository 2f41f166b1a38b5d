// Stand-in for the Huawei Mobile Services result callback.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {

    void onResult(R result);
}
