/*
 * Shares one ZhiyueModel between image uploads and two task shapes. uploadImage sends a single
 * draft through ImageDraftUploader, and uploadImages sends a list through ImageIdCollector. Both
 * turn a server failure into a thrown Exception that carries the server's message. The inner task
 * classes are non-static, so subclasses can reach the model and the upload helpers. Each task
 * stores what its abstract method returns as the task result.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.service.draft.ImageDraftUploader;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;

import java.util.List;

/**
 * Holds the model for the order tasks and the image uploads they share.
 */
public class OrderAsyncTasks {

    public final ZhiyueModel zhiyueModel;

    public OrderAsyncTasks(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Uploads one image and returns its server id; a draft that is not local already holds it.
     */
    String uploadImage(ImageDraftImpl draft, SystemManagers systemManagers) throws Exception {
        // A null draft or a null path returns the empty string without contacting the server.
        if (draft == null || draft.getPath() == null) {
            return "";
        }
        ActionMessage message = new ImageDraftUploader(systemManagers.getCacheDir().getAbsolutePath(),
                new ImageUploadFactory(zhiyueModel)).upload(draft).postResult.getActionMessage();
        // Any code other than 0 is treated as a failure; on code 0 the message text itself is what
        // the method returns.
        if (message.getCode() != 0) {
            throw new Exception(message.getMessage());
        }
        return message.getMessage();
    }

    /**
     * Uploads the images and returns their ids separated by ';'.
     */
    @SuppressWarnings("unchecked")
    String uploadImages(List drafts) throws Exception {
        ImageIdCollector collector = new ImageIdCollector();
        // The raw list cast is unchecked, so an element that is not an ImageDraftImpl fails only
        // where the collector reads it. A non-null ActionMessage is thrown, so imageIdsText is
        // read only after a null return.
        ActionMessage failed = collector.uploadImagesSemicolonSeparated(zhiyueModel, (List<ImageDraftImpl>) drafts);
        if (failed != null) {
            throw new Exception(failed.getMessage());
        }
        return collector.imageIdsText;
    }

    abstract class OrderTask extends AsyncQueryTask<OrderOrderMeta> {

        protected abstract OrderOrderMeta fetchOrder() throws Exception;

        @Override
        protected void query(QueryResult result) throws Exception {
            result.result = fetchOrder();
        }
    }

    abstract class ItemTask extends AsyncQueryTask<OrderItemMeta> {

        protected abstract OrderItemMeta submitItem() throws Exception;

        @Override
        protected void query(QueryResult result) throws Exception {
            result.result = submitItem();
        }
    }
}
