/*
 * Handles the result of a remote audio download for an AudioHolderBase.LoadingCallback. A null
 * file or a non-blank error resets the holder and shows a toast, with the error checked first once
 * a file is present. An existing file sets the holder to state 2 and runs a ProgressTask over it.
 * A file that is absent on disk resets the holder with a generic toast.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ProgressTask;
import com.dormevio.zhiyue.android.view.order.RemoteAudioTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class DownloadCallback
implements RemoteAudioTask.AudioDownloadListener
{
 final AudioHolderBase.LoadingCallback owner;

 DownloadCallback(AudioHolderBase.LoadingCallback loadingCallback)
 {
  this.owner = loadingCallback;
 }

 @Override
 public void onDownloadFinished(RemoteAudioTask.DownloadResult result)
 {
  File file = result.getFile();
  if (file == null) {
   this.owner.holder.reset();
   ToastUtils.show(this.owner.context, "请检查网络配置");
  } else {
   // The path is stored before the error check, so it is kept even when that branch resets the
   // holder.
   owner.subtitle = file.getAbsolutePath();
   if (StringUtils.isNotBlank(result.getError())) {
	   ToastUtils.show(owner.context,result.getError());
    	this.owner.holder.reset();
   } else if (file.exists()) {
       owner.holder.setState(2);

		ProgressTask playback = new ProgressTask(file,
				owner.callback).setCallback(owner.getRecordCallback());
		Void[] params = new Void[0];
		if (!(playback instanceof AsyncTask)) {
			playback.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) playback, params);
		}

    } else {
     this.owner.holder.reset();
     ToastUtils.show(this.owner.context, "未知错误");
    }
  }
 }
}
