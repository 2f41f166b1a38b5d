/*
 * Runs AudioPlayer.startPlaying on a background thread and reports the outcome once, on the main
 * thread, through onStarted. Any exception from building or starting the player becomes its
 * message. setCallback must be called before execute, because doInBackground hands the player the
 * listener as it stands at that moment.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;

import java.io.File;

/**
 * Prepares and starts playing an audio file off the main thread; the player joins the pool while
 * it plays. The listener hears of the start (with the failure text, blank when it plays) and,
 * through the player, of the end or an error.
 */
public class ProgressTask extends AsyncTask<Void, Void, String> {

    final File file;
    final AdapterCallback pool;
    ProgressListener listener;

    public ProgressTask(File file, AdapterCallback pool) {
        this.file = file;
        this.pool = pool;
    }

    public ProgressTask setCallback(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            new AudioPlayer(file, listener, pool).startPlaying();
            return "";
        } catch (Exception e) {
            // When the exception has no message, the fixed fallback text is used, so the listener
            // still gets a failure string.
            return e.getMessage() != null ? e.getMessage() : "播放失败";
        }
    }

    @Override
    protected void onPostExecute(String error) {
        // With no listener, the outcome is dropped.
        if (listener != null) {
            listener.onStarted(error);
        }
    }

    public interface ProgressListener {
        void onStarted(String path);
        void onCompleted();
        void onError(String message);
    }
}
