/*
 * Receives playback progress for one PlayData. It returns that data's controller to state 0 when
 * playback completes or fails, and shows any non-blank error text as a toast.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ProgressTask;

class PlayCallback implements ProgressTask.ProgressListener {
    final VoicePlayController.PlayData playData;

    PlayCallback(VoicePlayController.PlayData playData) {
        this.playData = playData;
    }

    @Override
    public void onStarted(String errorText) {
        // A start reported with error text is handled as an error; blank text means the start went
        // fine and nothing changes.
        if (StringUtils.isNotBlank(errorText)) {
            onError(errorText);
        }
    }

    @Override
    public void onCompleted() {
        this.playData.controller.resetState();
    }

    @Override
    public void onError(String errorText) {
        if (StringUtils.isNotBlank(errorText)) {
            ToastUtils.show(this.playData.context, errorText);
        }
        // The reset runs even when the error text is blank, so a failure always leaves the view
        // idle.
        this.playData.controller.resetState();
    }
}
