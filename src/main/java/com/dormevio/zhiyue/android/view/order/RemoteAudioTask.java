/*
 * The result object is always created and returned, so the listener always gets a non-null
 * DownloadResult; success or failure shows in which of its fields is set.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.io.File;

/**
 * Downloads an audio file off the main thread and hands the file, or the failure, to the
 * listener on the main thread.
 */
public class RemoteAudioTask extends AsyncTask<Void, Void, RemoteAudioTask.DownloadResult> {

    final ZhiyueModel zhiyueModel;
    final String url;
    AudioDownloadListener listener;

    public RemoteAudioTask(ZhiyueModel zhiyueModel, String url) {
        this.zhiyueModel = zhiyueModel;
        this.url = url;
    }

    public RemoteAudioTask setCallback(AudioDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected DownloadResult doInBackground(Void... params) {
        DownloadResult result = new DownloadResult();
        try {
            result.file = zhiyueModel.getAudio(url);
        } catch (Exception e) {
            // Only the message is kept, and it can be null, so a failed download may show neither
            // file nor error; test file for null before using it.
            result.error = e.getMessage();
        }
        return result;
    }

    @Override
    protected void onPostExecute(DownloadResult result) {
        if (listener != null) {
            listener.onDownloadFinished(result);
        }
    }

    public interface AudioDownloadListener {
        void onDownloadFinished(DownloadResult result);
    }

    /**
     * Its fields are package-private and filled only by doInBackground; outside code reads them
     * through the getters.
     */
    public static class DownloadResult {
        File file;
        String error;

        public File getFile() {
            return file;
        }

        public String getError() {
            return error;
        }
    }
}
