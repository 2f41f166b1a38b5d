package com.dormevio.zhiyue.android.view.order;

public class RemoteAudioTask {

    public interface DownloadListener2 {
    }

    public static class DownloadResult {
    }
}
