package com.dormevio.zhiyue.android.view.order;

public class ContribMessageTask {

    public static class LoadResult {
    }

    public interface LoadResultListener {
        void onBeginLoad();
        void onLoadFinished(LoadResult result);
    }
}
