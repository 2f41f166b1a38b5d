/*
 * Implements PLVideoSaveListener for VideoEditActivity; each callback that acts posts its work
 * with runOnUiThread and first dismisses the progress dialog. ne wraps filePath as a one-item
 * video draft list, sets it as the RESULT_OK data and finishes the activity. ew either calls trim
 * with ACCURATE or shows a toast, depending on mode, and Zs only dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.q;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the trimmer's result. A saved clip goes back to the picker as a one-item video draft
 * list, marked as trimmed so it is not sent to the editor again; a fast trim that fails is
 * retried once in accurate mode.
 */
class TrimCallback implements PLVideoSaveListener {
    final VideoEditActivity activity;
    final q.a_2 mode;

    TrimCallback(VideoEditActivity activity, q.a_2 mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void ne(final String filePath) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>(1);
                // Arguments follow the video draft built in AlbumScanTask, so width, height and id
                // are 0, the size is the saved file's length and the duration is endMs minus
                // startMs; for example, 2000 and 9500 give 7500.
                drafts.add(new ImageDraftImpl(filePath, 0, 0, 0, filePath, new File(filePath).length(),
                        activity.endMs - activity.startMs, ImageDraftImpl.TYPE.VIDEO, true));
                Intent data = new Intent();
                data.putExtra("image", ZhiyueBundle.getInstance().put(drafts));
                data.putExtra("trimed", true);
                activity.setResult(Activity.RESULT_OK, data);
                // setResult must come before finish for the caller to receive this data.
                activity.finish();
            }
        });
    }

    @Override
    public void ew(int errorCode) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                // errorCode is not inspected: any failure in FAST mode leads to the accurate trim,
                // and in any other mode to the toast.
                if (mode == q.a_2.FAST) {
                    activity.trim(q.a_2.ACCURATE);
                } else {
                    ToastUtils.show(activity, "视频剪辑失败");
                }
            }
        });
    }

    @Override
    public void Zs() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
            }
        });
    }

    @Override
    public void q(float progress) {
    }
}
