/*
 * Uploads a draft's images one at a time and builds a text of the returned image ids in one of
 * three formats, also keeping the first id. Each method stops at the first upload whose message
 * code is non-zero and returns that message, leaving the ids gathered so far in the fields. A null
 * return means every image was handled. Both fields accumulate across calls on the same instance.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;

import java.util.List;

/**
 * 上传图片并收集图片id
 *
 */
public class ImageIdCollector {
	/**
	 * First id returned by a successful upload; once set it is never overwritten.
	 */
	public String imageId = null;
	public String imageIdsText = "";

	/**
	 * 以[image=id]格式拼接
	 * 
	 * @param model
	 * @param imgs
	 * @return 上传失败时的消息，成功返回null
	 */
	public ActionMessage uploadImages(ZhiyueModel model, List<ImageDraftImpl> imgs) {
		if (imgs != null) {
			ImageDraftUploader imageDraftUploader = new ImageDraftUploader(
					model.getSystemManagers().getCacheDir().getAbsolutePath(),
					new ImageUploadFactory(model));
			for (ImageDraftImpl im : imgs) {
				if (im.getPath() != null) {
					// Images with a null path are skipped and add nothing to the text.
					ImagePostResult postResult = imageDraftUploader.upload(im).postResult;
					if (postResult.getActionMessage().getCode() != 0) {
						return postResult.getActionMessage();
					}
					// The message text of a successful upload is used as the id, so ids a and b
					// give "[image=a]\n[image=b]\n".
					imageIdsText += "[image="
							+ postResult.getActionMessage().getMessage()
							+ "]\n";
					if (imageId == null)
						imageId = postResult.getActionMessage().getMessage();
				}
			}
		}
		return null;
	}

	/**
	 * 以 ; 分隔
	 * 
	 * @param model
	 * @param imgs
	 * @return 上传失败时的消息，成功返回null
	 */
	public ActionMessage uploadImagesSemicolonSeparated(ZhiyueModel model, List<ImageDraftImpl> imgs) {
		if (imgs != null) {
			ImageDraftUploader uploader2 = new ImageDraftUploader(model
					.getSystemManagers().getCacheDir().getAbsolutePath(), new ImageUploadFactory(model));
			for (ImageDraftImpl im : imgs) {
				if (im.getPath() != null) {
					ImagePostResult postResult = uploader2.upload(im).postResult;
					if (postResult.getActionMessage().getCode() != 0) {
						return postResult.getActionMessage();
					}
					imageIdsText += postResult.getActionMessage()
							.getMessage() + ";";
					if (imageId == null) {
						imageId = postResult.getActionMessage().getMessage();
					}
				}
			}
		}
		// Drops the trailing separator, so ids a and b become "a;b". An empty text stays empty.
		if (imageIdsText.endsWith(";"))
			imageIdsText = imageIdsText.substring(0, imageIdsText.length() - 1);

		return null;
	}

	/**
	 * 以 , 分隔
	 * 
	 * @param model
	 * @param imgs
	 * @return 上传失败时的消息，成功返回null
	 */
	public ActionMessage uploadImagesCommaSeparated(ZhiyueModel model, List<ImageDraftImpl> imgs) {
		if (imgs != null) {
			ImageDraftUploader uploader2 = new ImageDraftUploader(model
					.getSystemManagers().getCacheDir().getAbsolutePath(), new ImageUploadFactory(model));
			for (ImageDraftImpl im : imgs) {
				// A null image keeps its position as an empty slot: images a, null, b give "a,,b,"
				// before trimming and "a,,b" after.
				if (im == null) {
					// 空图片占位
					imageIdsText += ",";
					continue;
				}
				// Unlike the other two methods, this one skips an empty path as well as a null
				// one.
				if (!TextUtils.isEmpty(im.getPath())) {
					ImagePostResult postResult = uploader2.upload(im).postResult;
					if (postResult.getActionMessage().getCode() != 0) {
						return postResult.getActionMessage();
					}
					imageIdsText += postResult.getActionMessage()
							.getMessage() + ",";
					if (imageId == null) {
						imageId = postResult.getActionMessage().getMessage();
					}
				}
			}
		}
		// Only one trailing comma is removed: images a then null give "a,,", which is trimmed to
		// "a,".
		if (imageIdsText.endsWith(","))
			imageIdsText = imageIdsText.substring(0, imageIdsText.length() - 1);

		return null;
	}
}
