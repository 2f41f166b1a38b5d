/*
 * Prepares a video attachment for posting and reports the result through a VideoUploadCallback.
 * For a remote video it reports a tag built from the existing paths at once. For a local video it
 * saves a thumbnail JPEG, uploads that in a background task, then uploads the video, and the
 * listener builds the final tag from the video URL and the thumbnail id. imageId and videoUrl are
 * shared with the helper classes in this package that carry out those steps.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.qncamera.edit.BitmapFileLoader;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 上传七牛
 *
 */
public class VideoUploader {

    private Context context;
    VideoUploadCallback callback;
    String videoUrl;
    private ImageDraftImpl image;
    /**
     * Written by the thumbnail upload task and read when the video tag is built.
     */
    String imageId;
    final ZhiyueModel zhiyueModel;

    public VideoUploader(Context context, ImageDraftImpl image, VideoUploadCallback callback) {
        this.context = context;
        this.image = image;
        this.callback = callback;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    /**
     * 处理视频缩略图
     */
    public void processVideo() {
        // A missing image or a non-video image returns without any callback.
        if (this.image == null)
            return;
        if (this.image.getType() != ImageDraftImpl.TYPE.VIDEO)
            return;

        if (!this.image.isLocal()) {
            if(callback!=null)
            callback.onVideoReady(imageId, "[video=" + image.getVideoPath() + ",img=" + image.getPath() + "]\n");
            return;
        }
        // The thumbnail is always saved as thumb.jpg, so each save overwrites the previous file.
        saveThumbnail("thumb.jpg", this.image.getPath(), new ThumbnailCallbackImpl(this));
    }

    /**
     * 缩略图上传
     *
     * @param path
     */
    final void uploadThumbnail(final String path) {
        new ThumbnailUploadTask(this, path).setCallback(new VideoRetryCallback(this)).execute(new Void[0]);
    }

    final void uploadVideo2() {
        // Sends the video path together with the image's width and height.
        zhiyueModel.getQiniuUploadManager().uploadVideo(image.getVideoPath(), image.getWidth(), image.getHeight(), new VideoUploadListener(this));
    }

    public void saveThumbnail(final String imgName, String path, ThumbnailCallback callback) {
        BitmapFileLoader loader = new BitmapFileLoader(path);
        // A null bitmap makes saveBitmap throw, and that exception is reported to the callback as
        // fail.
        Bitmap thumb = loader.load();
        try {
            String thumb_path = this.saveBitmap(imgName, thumb);
            if (callback != null)
                callback.success(thumb_path);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.fail();
        }
        // The bitmap is recycled after the save whether it succeeded or failed.
        if (thumb != null)
            thumb.recycle();
    }

    public String saveBitmap(String imgName, Bitmap bitmap) throws Exception {
        String path = null;
        // Uses a cutt folder on external storage when it is mounted, and otherwise one under the
        // app's cache directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getCanonicalPath() + "/cutt";
        } else {
            path = context.getCacheDir().getAbsolutePath() + "/cutt";
        }
        File mkdir = new File(path);
        if (!mkdir.exists())
            mkdir.mkdirs();
        final String bmp_path = path + "/" + imgName;
        FileOutputStream fos = new FileOutputStream(bmp_path);
        // 100 is the highest JPEG quality setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();
        return bmp_path;
    }

    public static interface ThumbnailCallback {
        public void success(String path);

        public void fail();
    }

    public interface VideoUploadCallback {
        public void onVideoReady(String imageId, String path);

        // 传输失败，异常消息
        public void fail(String msg);

        // 传输进度
        public void progress(String path, double progress);
    }
}
