/*
 * Runs the album scan for the album screen. The constructor builds the adapter, starts an
 * AlbumScanTask, creates a Handler and attaches the adapter to the list view. When the scan
 * finishes, AlbumLoadCallback posts to that handler. AlbumDisplayRunnable then calls
 * sortCameraFirst before handing the albums to the adapter. cancelScan stops the task when the
 * activity is destroyed.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.header.ImageSize;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
class AlbumLoader {
    final Activity activity;
    final AlbumAdapter adapter;
    final Handler handler;
    /**
     * Album names that sortCameraFirst treats as the camera album; the match is an exact string
     * comparison.
     */
    private static final List<String> CAMERA_NAMES = new ArrayList<String>(3);

    static {
        CAMERA_NAMES.add("Camera");
        CAMERA_NAMES.add("camera");
    }

    private List<ImageDraftImpl> selectedImages;

    private AlbumScanTask scanTask;
    private final int needMax;
    private final int selectMode;
    private final int needMinHeight;
    private final int needMinWidth;
    private boolean supportVideo;

    public AlbumLoader(Activity activity, List<ImageDraftImpl> selectedImages, int selectMode, int needMax,
                       int needMinHeight, int needMinWidth, boolean supportVideo) {
        this.activity = activity;
        this.selectedImages = selectedImages;
        this.selectMode = selectMode;
        this.needMax = needMax;
        this.needMinHeight = needMinHeight;
        this.needMinWidth = needMinWidth;
        this.supportVideo = supportVideo;
        adapter = new AlbumAdapter(activity, new ImageSize(150), this.selectedImages, selectMode, this.needMax,
                this.needMinHeight, this.needMinWidth);
        startScan();
        // The Handler is created on the constructing thread, which is the main thread because
        // AlbumActivity builds the loader in onCreate. Posted runnables run there.
        handler = new Handler();

        ((ListView) activity.findViewById(R.id.list)).setAdapter(adapter);
    }

    private void startScan() {
        scanTask = new AlbumScanTask(activity, supportVideo, new AlbumLoadCallback(this));
        AlbumScanTask task = scanTask;
        Object[] params = new Object[0];
        // When the task is an AsyncTask, it is started through the NBS wrapper for tracing;
        // otherwise execute is called directly. It takes no parameters.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    // 相机（Camera）相册排在列表第一位
    final List<AlbumInfo> sortCameraFirst(List<AlbumInfo> albums) {
        // Works in two passes. The first takes camera albums in scan order and the second appends
        // the rest in their original order. For example, [Screenshots, Camera, Download] becomes
        // [Camera renamed to 相机, Screenshots, Download].
        List<AlbumInfo> sorted = new LinkedList<AlbumInfo>();
        for (AlbumInfo item : albums) {
            if (CAMERA_NAMES.contains(item.getName())) {
                // Renames the AlbumInfo in place, so the adapter and the click listener both see
                // the new name.
                item.setName("相机");
                sorted.add(item);
            }
        }
        for (AlbumInfo item : albums) {
            // contains skips albums the first pass already placed, so each album appears in the
            // result once.
            if (!sorted.contains(item)) {
                sorted.add(item);
            }
        }
        return sorted;
    }

    public void cancelScan() {
        // scanTask is set in the constructor, so it is non-null here. Passing true lets a running
        // task be interrupted.
        scanTask.cancel(true);
    }
}
