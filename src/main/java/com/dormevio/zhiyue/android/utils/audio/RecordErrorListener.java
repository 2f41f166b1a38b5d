/*
 * Forwards MediaRecorder errors to the DurationUtils callback as a message carrying the error
 * code; the recorder is not stopped here, and nothing happens without a callback.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaRecorder;

class RecordErrorListener implements MediaRecorder.OnErrorListener {

	final DurationUtils recorder;

	RecordErrorListener(DurationUtils recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		if (recorder.callback != null) {
			recorder.callback.onError("录音程序中断, code:" + what);
		}
	}
}
