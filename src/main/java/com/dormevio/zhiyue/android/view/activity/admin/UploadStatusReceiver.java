/*
 * Follows upload status broadcasts for the draft being edited and drives the activity's dialogs
 * from them. Status 1 shows a cancellable uploading dialog, created only once, whose dismissal
 * finishes the activity. Status 2 closes that dialog without finishing the activity. Status 3
 * closes it the same way and offers retry or discard in a failure dialog titled with the draft's
 * title. Any other status is logged and ignored.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class UploadStatusReceiver extends BroadcastReceiver {
    final TougaoAutoSaveActivity activity;

    UploadStatusReceiver(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with another action or another clipId are dropped, so uploads of other drafts
        // do not affect this screen.
        if (StringUtils.equals(intent.getAction(), "post.intent.action.UiUpdateService") && StringUtils.equals(this.activity.clipId, UiUpdateIntentHelper.getClipId(intent))) {
            int status = UiUpdateIntentHelper.getStatus(intent);
            Logger.d("uploadstat", status+"");
            switch(status) {
                case 1:
                    // The dialog is created once and reused, so repeated status 1 broadcasts just
                    // show it again.
                    if (this.activity.uploadingDialog == null) {
                        this.activity.uploadingDialog = CommonDialogs.showLoadingDialogWithCancel(this.activity.getActivity(), this.activity.getLayoutInflater(), R.string.post_info_tips_uploading, new DismissClickListener(this));
                    }

                    this.activity.uploadingDialog.show();
                    // The finishing dismiss listener is attached again on each status 1, because
                    // statuses 2 and 3 remove it.
                    this.activity.uploadingDialog.setOnDismissListener(new FinishOnDismissListener(this));
                    break;

                case 3:
                    if (this.activity.uploadingDialog != null) {
                        // Detaching the listener first stops this dismissal from finishing the
                        // activity before the failure dialog appears.
                        this.activity.uploadingDialog.setOnDismissListener(null);
                        this.activity.uploadingDialog.dismiss();
                    }

                    // The draft must be non-null here, because its title heads the dialog; retry
                    // restores the saved draft and discard cleans it up in the background.
                    CommonDialogs.showTextDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.draft.getTitle(), "发送失败", "重新编辑", "丢弃", false, new RetryClickListener(this), new DiscardClickListener(this));
                    break;
                case 2:
                    if (this.activity.uploadingDialog != null) {
                        // Removing the listener before dismissing keeps the activity open once the
                        // dialog closes.
                        this.activity.uploadingDialog.setOnDismissListener(null);
                        this.activity.uploadingDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
