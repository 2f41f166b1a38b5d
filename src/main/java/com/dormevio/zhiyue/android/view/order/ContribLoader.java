package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;

public class ContribLoader {

    public interface ContribLoadCallback {
        void onLoadStart();
        void onResult(ApiCachePolicy.FetchPolicy policy, ContribLoadResult result);
    }

    public static class ContribLoadResult {
    }
}
