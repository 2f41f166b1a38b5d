/*
 * Receives events from a running audio recording. Errors go to the owner's error tips. Reaching
 * the maximum duration hides the recording views and stops a recording that is still running. When
 * an audio callback exists, it also hands that callback the file name, the duration and the
 * trimmed edit text, and clears the text.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.DurationUtils;

class RecordCallbackImpl implements DurationUtils.RecordCallback {
	final CommentInputView.TempAudioFile recordTask;
	final CommentInputView owner;

	RecordCallbackImpl(CommentInputView.TempAudioFile recordTask,
			CommentInputView owner) {
		this.recordTask = recordTask;
		this.owner = owner;
	}

	@Override
	public void onError(String strError) {
		owner.showErrorTips(recordTask, strError);
	}

	@Override
	public void onMaxDuration() {
		ToastUtils.show(owner.activity, "达到最大录音长度60s");
		owner.inputView.recordingAnimView.setVisibility(View.INVISIBLE);
		owner.inputView.cancelRecordView.setVisibility(View.INVISIBLE);
		// The isStop check keeps a recording that was already stopped from being delivered or
		// stopped a second time.
		if (!recordTask.isStop()) {
			long duration = recordTask.getDuration();
			if (owner.audioCallback != null) {
				String strTitle = owner.inputView.editText.getText()
						.toString().trim();
				owner.audioCallback.onAudioRecorded(recordTask.mFileName,
						duration, strTitle);
				owner.setText("");
			}

			recordTask.stopRecording();
		}
	}
}
