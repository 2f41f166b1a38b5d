/*
 * Handles the end of an audio download for one play request. A null file resets the controller and
 * shows a network message. Otherwise the path is recorded, and then error text, an existing file
 * and a missing file are checked in that order. Only the existing-file case sets the controller to
 * state 2 and starts a ProgressTask on the file with the play data's manager and play callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ProgressTask;
import com.dormevio.zhiyue.android.view.order.RemoteAudioTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

/**
 * Starts playback once a download ends, or resets to idle on failure.
 */
@NBSInstrumented
class VoiceDownloadCallback implements RemoteAudioTask.AudioDownloadListener {
    final VoicePlayController.PlayData playData;

    VoiceDownloadCallback(VoicePlayController.PlayData playData) {
        this.playData = playData;
    }

    @Override
    public void onDownloadFinished(RemoteAudioTask.DownloadResult result) {
        File localAudioFile = result.getFile();
        // A null file is reported as a network problem.
        if (localAudioFile == null) {
            this.playData.controller.resetState();
            ToastUtils.show(this.playData.context, "请检查网络配置");
            return;
        }
        // Recorded even when an error follows, so localPath can point at a failed download.
        this.playData.localPath = localAudioFile.getAbsolutePath();
        // Error text takes precedence even if the file exists.
        if (StringUtils.isNotBlank(result.getError())) {
            ToastUtils.show(this.playData.context, result.getError());
            this.playData.controller.resetState();
        } else if (localAudioFile.exists()) {
            // Set before the task starts, so the controller is already in the new state when
            // playback work begins.
            this.playData.controller.setState(2);
            // Playback here registers with playData.manager.
            NBSAsyncTaskInstrumentation.execute(new ProgressTask(localAudioFile, this.playData.manager).setCallback(this.playData.getPlayCallback()), new Void[0]);
        } else {
            this.playData.controller.resetState();
            ToastUtils.show(this.playData.context, "未知错误");
        }
    }
}
