/*
 * Runs one APK download on a background AsyncTask, then decides on the main thread what to do with
 * the file. The constructor fixes the URL, message, the silent and forced flags and the activity,
 * and startDownload launches the task with a channel that names the file. In visible mode a
 * horizontal dialog tracks percentages reported through ProgressListener. In silent mode no dialog
 * shows until the file is ready. A failed download only shows a toast.
 */
package com.dormevio.zhiyue.android.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.http.ContentDownloader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads a new version's APK and installs it. A download the user started shows its progress
 * and installs when done; a silent one asks first, and when the update is forced the other choice
 * exits the app.
 */
public class DownloadUpdate {

    public interface Installer {
        void install(File apkFile, Activity activity);
    }

    final String url;
    final String updateDesc;
    final boolean silentUpdate;
    final boolean forced;
    final Activity activity;
    /**
     * Always the system installer here; the same instance is handed to the dialog listeners, so
     * every install path uses one Installer.
     */
    final Installer installer = new PackageInstaller();

    public DownloadUpdate(String url, String updateDesc, boolean silentUpdate, boolean forced,
            Activity activity) {
        this.url = url;
        this.updateDesc = updateDesc;
        this.silentUpdate = silentUpdate;
        this.forced = forced;
        this.activity = activity;
    }

    public void startDownload(String channel) {
        // Must be called on the main thread, as AsyncTask.execute requires.
        new DownloadTask(channel).execute();
    }

    /**
     * Hands the APK to the system's package installer.
     */
    static class PackageInstaller implements Installer {
        @Override
        public void install(File apkFile, Activity activity) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // The installer is started as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    class DownloadTask extends AsyncTask<Void, Integer, File> {
        final String channel;
        int total;
        int lastPercent;
        ProgressDialog progressDialog;

        DownloadTask(String channel) {
            this.channel = channel;
        }

        /**
         * Narrows AsyncTask's protected varargs publishProgress to a single package-visible value,
         * so the ProgressListener given this task can report a percent.
         */
        void publishProgress(int percent) {
            super.publishProgress(percent);
        }

        @Override
        protected void onPreExecute() {
            if (!silentUpdate) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // A maximum of 100 means the progress values are percentages from 0 to 100.
                progressDialog.setMax(100);
                progressDialog.setMessage(updateDesc);
                // A forced update cannot be dismissed with back, so the user waits for it.
                progressDialog.setCancelable(!forced);
                progressDialog.show();
            }
        }

        @Override
        protected File doInBackground(Void... params) {
            // Uses the external app cache when present, else the private cache. The name carries
            // the channel, so channel normal gives update_normal.apk.
            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
                    : activity.getCacheDir();
            File apkFile = new File(dir, "update_" + channel + ".apk");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(apkFile);
                int code = new ContentDownloader(null, null)
                        .download(url, null, out, new ProgressListener(this)).getCode();
                // Only HTTP 200 counts as success. Any other code, or any thrown exception, yields
                // null, which onPostExecute reports as a failed download.
                return code == 200 ? apkFile : null;
            } catch (Exception e) {
                return null;
            } finally {
                // Errors on close are swallowed, so they cannot replace the result already chosen
                // in the try block.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The dialog is null in silent mode, so progress goes nowhere there.
            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(File apkFile) {
            // The dialog is dismissed before the finishing check, so it never outlives the
            // activity; after that, nothing more is shown on a finishing activity.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (activity.isFinishing()) {
                return;
            }
            if (apkFile == null) {
                ToastUtils.show(activity, "下载失败");
            } else if (silentUpdate) {
                // The second button gets a listener only for a forced update; otherwise it is
                // passed null.
                CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(), "新版本已下载",
                        updateDesc, "安装", forced ? "退出" : "以后再说", false,
                        new FileClickListener(installer, apkFile, activity),
                        forced ? new ActivityClickListener(installer, activity) : null);
            } else {
                installer.install(apkFile, activity);
            }
        }
    }
}
