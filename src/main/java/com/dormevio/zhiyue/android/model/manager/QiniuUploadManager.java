/*
 * Uploads images and short videos to Qiniu storage, using an upload token and target-name prefix
 * fetched from the app's API and kept in meta until shortly before they expire. The image upload
 * refreshes that info and uploads the file under a name that encodes width, height, file type and
 * a running counter. For a rotated photo it also asks the server for a rotated copy. uploadVideo
 * refreshes nothing itself, so updateQiniuInfo with a file name must run first to load the video
 * token. Image and video refreshes keep separate expiry times but write the same meta field.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.image.QiniuMeta;
import com.dormevio.zhiyue.android.model.meta.image.QiniuUploadResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;

import org.json.JSONObject;
import org.apache.http.HttpException;

public class QiniuUploadManager {

	/**
	 * Shared by the image and video paths; whichever refresh ran last supplies the names and
	 * tokens.
	 */
	QiniuMeta meta;
	long expireTime = 0;
	long videoExpireTime = 0;
	/**
	 * Counter appended to each target name so that repeated uploads get distinct names; it is
	 * reduced modulo 10000 on each refresh.
	 */
	long pos = 1000;

	ApiFacade zhiyueApi;
	private final static String TAG = "Qiniu";

	public QiniuUploadManager(ApiFacade zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * Reads only the image bounds, not the pixels. An unreadable file raises ApiException, and the
	 * resulting name comes back wrapped in an ActionMessage with code 0.
	 */
	public ActionMessage upload(String filename, int displayOrientation) throws HttpException, ApiException {
		BitmapFactory.Options options = BitmapDecoder.decodeBounds(filename);
		if (options == null)
			throw new ApiException("");

		return new ActionMessage(0, upload(filename, options.outWidth, options.outHeight, displayOrientation));
	}

	public String upload(String filename, int width, int height, int displayOrientation) throws HttpException,
			ApiException {
		updateQiniuInfo("");
		if (meta != null && filename != null) {
			Logger.d(TAG, "get meta");
			String targetName;
			// For example, prefix P with a 640x480 PNG and pos 1000 gives P.640.480.1.1000, after
			// which pos becomes 1001.
			targetName = meta.getTargetName() + "." + width + "." + height + "." + genImageType(filename) + "." + (pos++);
			QiniuUploadResult uploadResult = zhiyueApi.uploadToQiniu(filename, targetName, meta.getToken());
			if (uploadResult == null || StringUtils.isBlank(uploadResult.getKey()))
				throw new HttpException("");
			Logger.d(TAG, "upload to qiniu");

			// For 90 or 270 degrees, width and height are swapped first, so the rotated copy's
			// name states the dimensions it will have after rotation. Other positive angles keep
			// the original dimensions.
			if (displayOrientation > 0) {
				if (displayOrientation == 90 || displayOrientation == 270) {
					int t = width;
					width = height;
					height = t;
				}

				String rotatedName = meta.getTargetName() + "." + width + "." + height + "." + genImageType(filename) + "."
						+ (pos++);
				try {
					ActionMessage am = zhiyueApi.rotateQiniuImage(targetName, String.valueOf(displayOrientation), rotatedName);
					Logger.d(TAG, "rotated");
					// If rotation fails, by exception or by a non-zero code, the method falls back
					// to the unrotated upload, which is already stored.
					if (am != null && am.getCode() == 0) {
						return rotatedName;
					}
				} catch (Exception ignored) {
					return targetName;
				}

				return targetName;
			} else {
				return targetName;
			}

		} else {
			throw new ApiException("");
		}

	}

	/**
	 * Matching is case-sensitive, and any other extension, including .jpeg, yields 0.
	 */
	private int genImageType(String filename) {
		// 0: jpg, 1: png, 2: gif, 3: mp4
		int type = 0;
		if (filename.endsWith(".jpg"))
			type = 0;
		else if (filename.endsWith(".png"))
			type = 1;
		else if (filename.endsWith(".gif"))
			type = 2;
		else if (filename.endsWith(".mp4"))
			type = 3;
		return type;
	}

	/**
	 * A blank filename refreshes the image token; any other value refreshes the video token for
	 * that file. The deadline is set five minutes before the server's expiry: expireSeconds of
	 * 3600 fetched at time t gives t plus 3,300,000 ms. If the fetch returns null, the deadline
	 * does not move, so the next call tries again.
	 */
	public void updateQiniuInfo(String filename) throws HttpException, ApiException {
		long cs = System.currentTimeMillis();
		if (TextUtils.isEmpty(filename)) {
			if (cs >= expireTime) {
				// Cleared before the request, so if the fetch throws, meta stays null instead of
				// keeping the old token.
				meta = null;
				meta = getQiniuInfo();
				if (meta != null) {
					expireTime = cs + (meta.getExpireSeconds() - 5 * 60L) * 1000L;
					pos = pos % 10000;
				}
			}
		} else {
			if (cs >= videoExpireTime) {
				meta = null;
				meta = getQiniuInfo(filename);
				if (meta != null) {
					videoExpireTime = cs + (meta.getVideoExpireSeconds() - 5 * 60L) * 1000L;
					pos = pos % 10000;
				}
			}
		}
	}

	private QiniuMeta getQiniuInfo() throws HttpException, ApiException {
		return zhiyueApi.getQiniuInfo();
	}

	/**
	 * Results arrive through the listener callbacks from the uploader, not as a return value. A
	 * missing meta or filename fails at once with "file not exist".
	 */
	public void uploadVideo(final String filename, final int width, final int height,
			final OnVideoUploadListener listener) {
		if (meta == null || filename == null) {
			if (listener != null)
				listener.failed("file not exist");
			return;
		}
		String targetName = meta.getVideoTargetName() + "." + width + "." + height + "." + genImageType(filename) + "."
				+ (pos++);

		PLUploadSetting videoConfiguration;
		videoConfiguration = new PLUploadSetting();

		PLShortVideoUploader mVideoUploadManager = new PLShortVideoUploader(ZhiyueApplication.getInstance(),
				videoConfiguration);
		mVideoUploadManager.setUploadProgressListener(new PLUploadProgressListener() {
			@Override
			public void onUploadProgress(String type, double key) {
				if (listener != null) {
					listener.progress(type, key);
				}
			}
		});
		mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
			@Override
			public void onUploadVideoSuccess(JSONObject res) {
				if (listener != null) {
					String hash = res.optString("hash");
					String resultKey = res.optString("key");
					// The upload counts as a success only when the response carries a non-empty
					// key; otherwise the listener gets failed with an empty message.
					if (TextUtils.isEmpty(resultKey)) {
						listener.failed("");
					} else {
						listener.success(resultKey);
					}
				}
			}

			@Override
			public void onUploadVideoFailed(int code, String err) {
				if (listener != null) {
					listener.failed(err);
				}
			}
		});

		String token = meta.getVideoToken();
		mVideoUploadManager.startUpload(filename, targetName, token);

	}

	private QiniuMeta getQiniuInfo(String fileName) throws HttpException, ApiException {
		return zhiyueApi.getQiniuInfo(fileName);
	}

	public interface OnVideoUploadListener {
		public void progress(String key, double percent);

		public void success(String key);

		public void failed(String errorMsg);
	}
}
