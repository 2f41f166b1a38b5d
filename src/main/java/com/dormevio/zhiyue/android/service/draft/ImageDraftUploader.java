/*
 * Uploads one draft image and reports the outcome as an ActionMessage inside an ImagePostResult.
 * For a local image it checks that the file exists and compresses it unless it decodes as a GIF.
 * It then sends the image through ImageUploadExecutor, switches the draft item to the returned
 * server id, and deletes the temporary compressed copy. An image already marked non-local is not
 * sent again and reports its stored path as a code-0 message. Failures map to -1 network, -2 data,
 * -3 compression, -4 missing file, -5 network unavailable and -6 empty response.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadExecutor;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpException;

public class ImageDraftUploader {
	/**
	 * Prefix for compressed copies; compressImage concatenates it directly with the file name.
	 */
	final String cacheDir;
	final ImageUploadExecutor uploader;

	public ImageDraftUploader(String cacheDir, ImageUploadExecutor uploader) {
		this.cacheDir = cacheDir;
		this.uploader = uploader;
	}

	public static File compressImage(String cacheDir, File imageFile) throws IOException {
		// Decoded through BitmapDecoder.decodeSampledBitmap with 720 by 720. A null bitmap makes
		// this method return null, which upload reports as -3.
		Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(imageFile.getAbsolutePath(), 720, 720);
		File compressFile = null;
		if (bitmap != null) {
			// The timestamp keeps repeated compressions of one source apart: photo.jpg at time
			// 1000 becomes photo.jpg1000.compress.jpg after the prefix.
			String compressFilePath = cacheDir + imageFile.getName() + System.currentTimeMillis() + ".compress.jpg";
			compressFile = new File(compressFilePath);
			FileUtils.saveBitmap(bitmap, compressFile, 85);
			// The bitmap is freed once it has been written, so from here on only the file carries
			// the result.
			bitmap.recycle();
		}
		return compressFile;
	}

	/**
	 * Defaults to true, so a null file, a blank path or unreadable bounds all mean compress; only
	 * a bounds mime type of image/gif turns it off.
	 */
	public static boolean needsCompression(File file) {
		boolean compressFlag = true;
		if (file != null && StringUtils.isNotBlank(file.getAbsolutePath())) {
			BitmapFactory.Options decodeBounds = BitmapDecoder.decodeBounds(file.getAbsolutePath());
			if (decodeBounds != null) {
				if (StringUtils.equals("image/gif", decodeBounds.outMimeType)) {
					compressFlag = false;
				}
			}
		}

		return compressFlag;
	}

	public UploadResult upload(ImageDraftImpl imageDraft) {
		UploadResult result = new UploadResult();
		String filePath = imageDraft.getPath();
		if (imageDraft.isLocal()) {
			boolean compressFlag = false;
			File file = null;
			ActionMessage msg = null;
			// Stays -1 when no file to upload was reached, for example when the source is missing.
			long contentLength = -1;
			try {
				File sourceFile = new File(filePath);
				if (sourceFile.exists()) {
					compressFlag = needsCompression(sourceFile);
					// file stays null when compression fails, so nothing is deleted then
					file = compressFlag ? compressImage(cacheDir, sourceFile) : sourceFile;
					if (file != null) {
						contentLength = file.length();
						Object postResultMessage = uploader.execute(file.getAbsolutePath(), imageDraft.getRotate());
						// A null response from the executor becomes -6.
						if (postResultMessage == null) {
							msg = new ActionMessage(-6, "图片上传失败"); // 图片上传失败
						} else if (postResultMessage instanceof ActionMessage) {
							ActionMessage actionMessage = (ActionMessage) postResultMessage;
							// The server message's code is stored as is, and callers check it.
							result.postResult = new ImagePostResult(actionMessage, contentLength);
							String imageId = actionMessage.getMessage();
							// A non-blank returned id rewrites the item as remote. A later upload
							// of the same item then takes the non-local branch instead of sending
							// the file again.
							if (imageDraft != null && StringUtils.isNotBlank(imageId)) {
								imageDraft.setLocal(false);
								imageDraft.setPath(imageId);
							}
							return result;
						} else {
							// An unrecognised response is passed back in payload, and postResult
							// is left null.
							result.payload = postResultMessage;
							return result;
						}
					} else {
						msg = new ActionMessage(-3, "解码图片失败"); // 解码图片失败
					}
				} else {
					msg = new ActionMessage(-4, "图片不存在"); // 图片不存在
				}
			} catch (IOException e) {
				e.printStackTrace();
				EventReporter.logWriteCommonIoException("write/delete " + filePath);
			} catch (HttpException e) {
				e.printStackTrace();
				msg = new ActionMessage(-1, "网络错误"); // 网络错误
			} catch (ApiException ex) {
				ex.printStackTrace();
				msg = new ActionMessage(-2, "数据错误"); // 数据错误
			} catch (NetworkException ne) {
				ne.printStackTrace();
				msg = new ActionMessage(-5, "网络不可用");
			} finally {
				// Runs on the early returns too, and deletes only a compressed copy, so an
				// original file uploaded directly is never removed.
				if (compressFlag) {
					deleteFile(file);
				}
			}

			result.postResult = new ImagePostResult(msg, contentLength);
		} else {
			// Length 0 because nothing was transferred.
			result.postResult = new ImagePostResult(new ActionMessage(0, imageDraft.getPath()), 0L);
		}

		return result;
	}

	/**
	 * Swallows every exception so that a cleanup failure cannot replace the upload result.
	 */
	void deleteFile(File file) {
		try {
			if (file != null && file.exists())
				FileUtils.deleteFile(file);
		} catch (Exception e) {
		}
	}

	/**
	 * upload sets exactly one of these: payload only for an executor response that is neither null
	 * nor an ActionMessage, and postResult in every other case.
	 */
	public class UploadResult {
		public ImagePostResult postResult;
		public Object payload;
	}
}
