// Stand-in for a Huawei Mobile Services pending result: hands its result to the callback.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
