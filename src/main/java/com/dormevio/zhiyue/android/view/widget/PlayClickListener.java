/*
 * Starts audio for an item: it refuses when the callback already holds more than three entries,
 * plays a local file through ProgressTask when that file exists, otherwise fetches audioUrl
 * through RemoteAudioTask, and shows a toast when neither source is usable. Each task takes its
 * callback from the item and is started through the tracing library's AsyncTask helper.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ProgressTask;
import com.dormevio.zhiyue.android.view.order.RemoteAudioTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class PlayClickListener implements View.OnClickListener {

    final AudioHolderBase.LoadingCallback item;

    PlayClickListener(AudioHolderBase.LoadingCallback item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // A size of 4 or more shows a toast and returns before any state change or task start.
        if (item.callback.size() > 3) {
            ToastUtils.show(item.context,
                    "你打开太多语音播放了");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (item.audioFile != null && new File(item.audioFile).exists()) {
            // The file path becomes the subtitle, the key PauseClickListener and
            // ResumeClickListener use to look up the player.
            item.subtitle = item.audioFile;
            item.holder.setState(2);
            ProgressTask progressTask = new ProgressTask(new File(item.audioFile), item.callback).setCallback(
                    item.getRecordCallback());
            Void[] params = new Void[0];
            if (!(progressTask instanceof AsyncTask)) {
                progressTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) progressTask, params);
            }
        } else if (item.audioUrl != null && !item.audioUrl.equals("-1")
                && !item.autoPlay) {
            // This branch runs only when audioUrl is set, differs from "-1" and autoPlay is false;
            // any other case falls to the toast below.
            item.holder.setState(1);
            ZhiyueApplication App = (ZhiyueApplication) item.context
                    .getApplicationContext();
            RemoteAudioTask remoteTask = new RemoteAudioTask(App.getModel(), item.audioUrl).setCallback(
                    item.getPlayCallback());
            Void[] params = new Void[0];
            if (!(remoteTask instanceof AsyncTask)) {
                remoteTask.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) remoteTask, params);
            }
        } else {
            ToastUtils.show(item.context, "本地数据已被删除");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
