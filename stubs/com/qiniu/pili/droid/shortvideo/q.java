// Stand-in for the PLDroid short video SDK's trimmer (shortened name), a video transcoder not
// rebuilt here: a trim reports, on the main thread, that the video could not be saved.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class q {
    /** Code reported when the video can't be transcoded. */
    public static final int ERROR_TRANSCODE_FAILED = 2;

    public enum a_2 {
        FAST,
        ACCURATE
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public q(Context context, String sourcePath, String destinationPath) {
    }

    public void a(long beginMs, long endMs, a_2 mode, final PLVideoSaveListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.ew(ERROR_TRANSCODE_FAILED);
            }
        });
    }

    public void cancel() {
    }

    public void destroy() {
    }
}
