/*
 * Holds the display content of a community entry: its image list, summary text and title, all
 * fixed at construction.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

public class ContribContent {

	final List<ImageInfo> imageInfos;
	final String summary;
	final String title;

	public ContribContent(List<ImageInfo> imageInfos, String summary,
                          String title) {
		this.imageInfos = imageInfos;
		this.summary = summary;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the first image's id, or null when the list is null, empty or starts with a null
	 * entry.
	 */
	public String getImageId() {
		if (imageInfos == null || imageInfos.size() == 0
				|| imageInfos.get(0) == null) {
			return null;
		}
		return imageInfos.get(0).getImageId();
	}

	public List<ImageInfo> getImageInfos() {
		return imageInfos;
	}

	public String getSummary() {
		return summary;
	}
}
