// Stand-in for the PLDroid short video SDK's uploader to Qiniu cloud storage, which can't be
// reached here: every upload fails, on the main thread, with a network error.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PLShortVideoUploader {
    /** Status reported when the storage service can't be reached. */
    public static final int ERROR_NETWORK = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLUploadResultListener resultListener;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        // no bytes are ever sent, so there is no progress to report
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(String filePath, String key, String token) {
        final PLUploadResultListener listener = resultListener;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadVideoFailed(ERROR_NETWORK, "network unavailable");
            }
        });
    }
}
