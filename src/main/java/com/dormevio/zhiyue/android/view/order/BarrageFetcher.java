/*
 * Two independent requests, each in its own AsyncQueryTask. One submits a grab application after
 * uploading its images; the other reads the barrage data for a grab item through the model's API
 * object.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;

import java.util.List;

public class BarrageFetcher {
    final ZhiyueModel zhiyueModel;

    public BarrageFetcher(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Uploads the images, then sends the application for a grab with their ids; the callback gets
     * the server's answer.
     */
    public void submitGrab(final String owner, final String type, final String title, final String prefix,
                           final String key, final String phone, final String memo,
                           final List<ImageDraftImpl> images, final String content, final String startTime,
                           final String endTime, final int amount, final int fee,
                           AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<GrabApplyResultMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The collector uploads every image and gathers the resulting ids into
                // imageIdsText as one semicolon-separated string, which applyGrab then sends.
                ImageIdCollector collector = new ImageIdCollector();
                ActionMessage failed = collector.uploadImagesSemicolonSeparated(zhiyueModel, images);
                // A non-null ActionMessage means an upload failed. Throwing turns it into the
                // task's exception, so the callback receives its message and applyGrab is never
                // called.
                if (failed != null) {
                    throw new Exception(failed.getMessage());
                }
                // All fields, including amount and fee, are passed to applyGrab as given; the
                // images reach it only as the collected id text.
                result.result = zhiyueModel.applyGrab(owner, type, title, prefix, key, phone, memo,
                        collector.imageIdsText, content, startTime, endTime, amount, fee);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The barrage of the grab article, read off the main thread.
     */
    public void fetch(final String itemId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<GrabBarrageMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // This call goes to the API object directly rather than through a model method.
                result.result = zhiyueModel.getApi().getGrabBarrageData(itemId);
            }
        }.setCallback(callback).execute();
    }
}
