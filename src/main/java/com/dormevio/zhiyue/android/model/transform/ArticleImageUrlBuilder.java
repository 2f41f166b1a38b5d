/*
 * Maps image ids to remote URLs sized to a maximum width, and maps URLs to local .jpg paths named
 * by ImageCache.hashKeyForDisk under imageLocalDir.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageCache;

import java.io.File;

public class ArticleImageUrlBuilder {
	final int width;
	final int height;
	final String imageLocalDir;

	public ArticleImageUrlBuilder(int width, int height, String imageLocalDir) {
		this.width = width;
		this.height = height;
		this.imageLocalDir = imageLocalDir;
	}

	/**
	 * Uses the local directory when one is set, otherwise the remote base from ImageUrlBuilder; no
	 * separator is appended after the directory.
	 */
	public String imageUrlBase() {
		return imageLocalDir != null ? "file://" + imageLocalDir
				: ImageUrlBuilder.getImageUrlBase();
	}

	public String getLocalImageFileName(String url) {
		String fileName = null;
		if (imageLocalDir != null) {
			String urlHash = ImageCache.hashKeyForDisk(url);
			fileName = imageLocalDir + File.separator + urlHash + ".jpg";
		}
		return fileName;
	}

	public String getLocalImageUrl(String url) {
		String imageUrl = null;
		if (imageLocalDir != null) {
			String urlHash = ImageCache.hashKeyForDisk(url);
			imageUrl = "file://" + imageLocalDir + File.separator + urlHash
					+ ".jpg";
		}
		return imageUrl;
	}

	public String getImageLocalDir() {
		return imageLocalDir;
	}

	public int getImageWidth(int originalWidth) {
		return Math.min(width, originalWidth);
	}

	/**
	 * A blank id gives null, and missing info gives an unsized URL. Otherwise the width is capped
	 * at the builder width and the height keeps the aspect ratio: with a cap of 400, an 800x600
	 * image gives 400x300.
	 */
	public String getImageUrl(String imageId, ImageInfo imageInfo) {
		String url = null;
		if (StringUtils.isBlank(imageId)) {
			url = null;
		} else if (imageInfo == null) {
			url = ImageUrlBuilder.buildUrl(imageId);
		} else {
			final int imageWidth = getImageWidth(imageInfo.getWidth());
			final int imageHeight = (int) ((float) imageWidth / imageInfo.getWidth() * imageInfo
					.getHeight());
			url = ImageUrlBuilder.buildSizedUrl(imageId, imageWidth, imageHeight);
		}
		return url;
	}
}
