/*
 * Queries MediaStore for external images and then, when supportVideo is set, for videos, each
 * ordered by DATE_MODIFIED descending. Every row that has a path is folded into an AlbumInfo keyed
 * by bucket name. The LinkedHashMap keeps albums in the order their first item appeared, so image
 * folders come first and video-only folders follow. The finished list reaches the listener in
 * onPostExecute.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures, and its videos when they are supported, from the media store,
 * newest first, and groups them into albums by folder. The first item of an album is its cover.
 */
class AlbumScanTask extends AsyncTask<Object, Void, List<AlbumInfo>> {

    interface AlbumScanListener {
        void onScanFinished(List<AlbumInfo> albums);
    }

    final Context context;
    final boolean supportVideo;
    final AlbumScanListener listener;

    AlbumScanTask(Context context, boolean supportVideo, AlbumScanListener listener) {
        // The application context is kept instead of the one passed in, so the queries do not rely
        // on that context staying alive.
        this.context = context.getApplicationContext();
        this.supportVideo = supportVideo;
        this.listener = listener;
    }

    @Override
    protected List<AlbumInfo> doInBackground(Object... params) {
        // Keys are bucket display names, not folder paths, so two folders with the same name merge
        // into one album.
        Map<String, AlbumInfo> albums = new LinkedHashMap<String, AlbumInfo>();
        scanImages(albums);
        if (supportVideo) {
            scanVideos(albums);
        }
        // A cancelled scan stops its loops early, and AsyncTask then calls onCancelled instead of
        // onPostExecute, so the listener never sees the partial list.
        return new ArrayList<AlbumInfo>(albums.values());
    }

    @Override
    protected void onPostExecute(List<AlbumInfo> albums) {
        if (listener != null) {
            listener.onScanFinished(albums);
        }
    }

    private void scanImages(Map<String, AlbumInfo> albums) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext() && !isCancelled()) {
                String path = c.getString(0);
                // Rows with a null DATA value are skipped and create no album.
                if (path != null) {
                    add(albums, c.getString(1), new ImageDraftImpl(path, c.getInt(2), true, c.getInt(3), c.getInt(4)));
                }
            }
        } finally {
            c.close();
        }
    }

    private void scanVideos(Map<String, AlbumInfo> albums) {
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (c == null) {
            return;
        }
        try {
            while (c.moveToNext() && !isCancelled()) {
                String path = c.getString(0);
                if (path != null) {
                    // Indexes follow the columns array: 5 and 6 are width and height, 2 is _ID, 3
                    // is SIZE and 4 is DURATION, so the array and this call must change together.
                    add(albums, c.getString(1), new ImageDraftImpl(path, c.getInt(5), c.getInt(6), c.getInt(2), path,
                            c.getLong(3), c.getLong(4), ImageDraftImpl.TYPE.VIDEO, true));
                }
            }
        } finally {
            c.close();
        }
    }

    private void add(Map<String, AlbumInfo> albums, String name, ImageDraftImpl item) {
        String key = name == null ? "" : name;
        AlbumInfo album = albums.get(key);
        if (album == null) {
            album = new AlbumInfo();
            album.setName(key);
            // The cover is set only once, from the first item added. Because images are scanned
            // first, an album with any images gets its newest image as cover, even if a video in
            // it is newer.
            album.setCoverPath(item.getPath());
            album.setImages(new ArrayList<ImageDraftImpl>());
            albums.put(key, album);
        }
        album.getImages().add(item);
    }
}
