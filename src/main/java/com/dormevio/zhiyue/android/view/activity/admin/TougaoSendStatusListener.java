/*
 * Upload status listener that reflects each outcome of a draft send in the saved draft, the
 * notification and a broadcast. Cancel uses code 1, success 2 and failure 3. Each handler passes
 * its code to showUploadNotification and to its broadcast call.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.view.order.DraftUploadTask;

class TougaoSendStatusListener implements
            DraftUploadTask.SendStatusListener {
        final TougaoPreviewActivity previewActivity;
        final TougaoDraft draft;
        TougaoSendStatusListener(TougaoPreviewActivity previewActivity,
                                 TougaoDraft draft) {
            this.previewActivity=previewActivity;
            this.draft = draft;
        }

        @Override
        public void onCanceled() {
            // The draft row keyed by clipId is updated only when hasSavedDraft reports one.
            if (previewActivity.hasSavedDraft()) {
                previewActivity.draftDb.updateState(1,
                        previewActivity.clipId);
            }
            // The notification with tag "10001" and id 10001 is cancelled before a new one is
            // shown.
            previewActivity.notificationManager.cancel("10001",
                    10001);
            previewActivity.showUploadNotification(this.draft, 1, null);
            previewActivity.broadcastUploadProgress(1);
        }

        @Override
        public void onSuccess(ActionMessage message) {
            if (previewActivity.hasSavedDraft()) {
                previewActivity.draftDb.deleteDraft(previewActivity.clipId);
            }
            if (message instanceof TougaoActionMessage) {
                // articleId is replaced before the broadcast below, so the broadcast carries the
                // new item id. Other message types keep the previous id.
                previewActivity.articleId = ((TougaoActionMessage) message).data.itemId;
            }

            previewActivity.broadcastUploadStatus(
                    2, previewActivity.articleId);

            previewActivity.showUploadNotification(draft, 2, message.getExtra());
        }

        @Override
        public void onFailure(ActionMessage message) {
            previewActivity.handleUploadResult(message);
            previewActivity.broadcastUploadProgress(3);

            previewActivity.showUploadNotification(draft, 3, null);
        }
    };
