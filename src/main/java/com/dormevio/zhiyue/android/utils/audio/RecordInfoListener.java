/*
 * Passes only the max-duration-reached event to the DurationUtils callback, which happens when the
 * 60-second limit set in startRecording is hit; other info codes are ignored.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaRecorder;

class RecordInfoListener implements MediaRecorder.OnInfoListener {

	final DurationUtils recorder;

	RecordInfoListener(DurationUtils recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		if (recorder.callback != null
				&& what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			recorder.callback.onMaxDuration();
		}
	}
}
