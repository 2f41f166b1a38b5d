/*
 * Handles taps on the audio view's click area, picking an action from which part of the view is
 * visible, since that mirrors the controller's state. From the idle look it refuses when too many
 * players are open, starts a download when no local file exists, or plays the local file. From
 * paused it resumes, and while only the animation shows it pauses. Each action then moves the
 * controller on through setState.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioPlayer;
import com.dormevio.zhiyue.android.view.order.ProgressTask;
import com.dormevio.zhiyue.android.view.order.RemoteAudioTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class PlayButtonClickListener implements View.OnClickListener {
    final VoicePlayController controller;
    final CuttAudioView audioView;
    final Activity activity;

    PlayButtonClickListener(VoicePlayController controller, CuttAudioView audioView, Activity activity) {
        this.controller = controller;
        this.audioView = audioView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The idle icon is visible in states 0 and 1.
        if (this.audioView.idleIcon.getVisibility() == View.VISIBLE) {
            // More than three players, so four or more, only shows a toast and starts nothing.
            if (this.controller.playerManager.size() > 3) {
                ToastUtils.show(this.activity, "你打开太多语音播放了");
            } else if (this.controller.playData.audioFile == null || !new File(this.controller.playData.audioFile).exists()) {
                // No download is tried when the URL is null, equals "-1", or the data is marked
                // cached; a toast is shown instead.
                if (this.controller.playData.remoteUrl == null || this.controller.playData.remoteUrl.equals("-1") || this.controller.playData.cached) {
                    ToastUtils.show(this.activity, "本地数据已被删除");
                } else {
                    // State 1 shows the progress bar while the download runs, and the download
                    // reports back through the PlayData's shared callback.
                    this.controller.setState(1);
                    NBSAsyncTaskInstrumentation.execute(new RemoteAudioTask(((ZhiyueApplication) this.activity.getApplicationContext()).getModel(), this.controller.playData.remoteUrl).setCallback(this.controller.playData.getDownloadCallback()), new Void[0]);
                }
            } else {
                // localPath is recorded before playback so the pause and resume branches can find
                // this player by that path.
                this.controller.playData.localPath = this.controller.playData.audioFile;
                this.controller.setState(2);
                NBSAsyncTaskInstrumentation.execute(new ProgressTask(new File(this.controller.playData.audioFile), this.controller.playerManager).setCallback(this.controller.playData.getPlayCallback()), new Void[0]);
            }
        } else if (this.audioView.pausedIcon.getVisibility() == View.VISIBLE) {
            // Paused is tested before the animation branch because state 3 shows both the paused
            // icon and the animation view. A blank localPath makes the tap do nothing.
            if (!StringUtils.isBlank(this.controller.playData.localPath)) {
                AudioPlayer player = this.controller.playerManager.getPlayer(this.controller.playData.localPath);
                // Only a player that reports itself paused is resumed, and only then does the view
                // switch to state 2.
                if (player != null && player.isPaused()) {
                    player.resume();
                    this.controller.setState(2);
                }
            }
        } else if (this.audioView.animationView.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isBlank(this.controller.playData.localPath)) {
                AudioPlayer player = this.controller.playerManager.getPlayer(this.controller.playData.localPath);
                // Only a player that is playing is paused, and only then does the view switch to
                // state 3.
                if (player != null && player.isPlaying()) {
                    player.pause();
                    this.controller.setState(3);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
