/*
 * Records microphone audio to a file with Android MediaRecorder (MPEG-4 container, AMR-NB, 8 kHz
 * mono, capped at 60 s) and times the recording. startRecording first ends any recording in
 * progress, then configures and starts a fresh recorder. stopRecording releases it and freezes the
 * elapsed time, which getDuration reports in tenths of a second. The static helpers turn tenths
 * into whole seconds. Errors and the max-duration event reach the RecordCallback through the two
 * recorder listeners.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaRecorder;

import com.dormevio.zhiyue.android.utils.Logger;

public class DurationUtils {
	/** 录音存在路径 */
	public String mFileName = null;
	private MediaRecorder mediaRecorder = null; // 媒体录制工具
	private long startTime;
	private long stoppedDuration;
	private boolean stopped = true;
	RecordCallback callback;

	public DurationUtils(String fileName) {
		this.mFileName = fileName;
	}

	public String getFileName() {
		return mFileName;
	}

	public boolean isStop() {
		return stopped;
	}

	public DurationUtils setCallback(RecordCallback callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * 录音开始
	 */
	public void startRecording() {
		try {
			// Releases any recorder left from an earlier start before a new one is created.
			stopRecording();
			startTime = System.currentTimeMillis();
			mediaRecorder = new MediaRecorder();
			// 麦克风 录音来源
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 输出格式
			mediaRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			// 录音文件保存路径
			mediaRecorder.setOutputFile(mFileName);
			// 设置采样频率
			mediaRecorder.setAudioSamplingRate(8000);
			// 设置通道数（1声道，2立体声）
			mediaRecorder.setAudioChannels(1);
			// 设置编码格式
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// 设置录音最大的时长
			mediaRecorder.setMaxDuration(60 * 1000);

			mediaRecorder.setOnInfoListener(new RecordInfoListener(this));

			mediaRecorder.setOnErrorListener(new RecordErrorListener(this));
			
			mediaRecorder.prepare();
			// 录音开始
			mediaRecorder.start();
			// Set only after start succeeds; if a setup step throws, stopped keeps its previous
			// value and the message goes to the callback.
			stopped = false;
		} catch (Exception e) {
			if (callback != null) {
				callback.onError("录音出错, exception:" + e.getMessage());
			}
		}
	}

	/**
	 * 停止录音
	 */
	public boolean stopRecording() {
		if (mediaRecorder != null) {
			// hasError stays true when stop succeeds and becomes false when it throws, so the
			// result is true on success.
			boolean hasError = true;
			try {
				mediaRecorder.stop();
				stopped = true;
			} catch (Exception e) {
				Logger.e("recorder", "try to stop encounter error");
				hasError = false;
			} finally {
				mediaRecorder.release();
				mediaRecorder = null;
				// After this, getDuration reports the length recorded up to this stop.
				stoppedDuration = System.currentTimeMillis() - startTime;
				startTime = 0;
			}
			return hasError;
		}
		return true;
	}

	/**
	 * 取得录音时长（以0.1秒计，最多600）
	 */
	public long getDuration() {
		// While recording, elapsed time runs from startTime to now; after a stop the frozen
		// stoppedDuration is used. For example, 12,345 ms gives 123 tenths, and anything above
		// 60,000 ms caps at 600.
		long duration = mediaRecorder == null ? stoppedDuration : System.currentTimeMillis() - startTime;
		duration = duration / 100L;
		return Math.min(duration, 600);
	}

	/**
	 * 时间转换
	 */
	public static int ceilDeciseconds(long milliseconds) {
		// Divides by ten rounding up: 125 gives 12 plus 1 for the remainder, so 13; 120 gives
		// exactly 12.
		long seconds = milliseconds / 10L;
		if (milliseconds % 10L != 0L)
			seconds++;
		return (int) seconds;
	}

	/** A length in tenths of a second as whole seconds, e.g. 125 gives 13". */
	public static String formatSeconds(long deciseconds) {
		return ceilDeciseconds(deciseconds) + "\"";
	}

	public interface RecordCallback {
		void onMaxDuration();

		void onError(String message);
	}

	/**
	 * Same rounding as formatSeconds, without the quote mark.
	 */
	public static int toSeconds(long deciseconds) {
		return ceilDeciseconds(deciseconds);
	}
}
