package com.dormevio.zhiyue.android.view.order;

public class RemoteAudioTask {

    public interface DownloadListener2 {
        void onDownloadFinished(DownloadResult result);
    }

    public static class DownloadResult {
    }
}
