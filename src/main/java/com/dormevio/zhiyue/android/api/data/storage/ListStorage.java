/*
 * Stores a single "list" file plus segment files whose names join a category, an id and two
 * optional path parts with underscores. Saving a segment needs non-blank content and id, and
 * removing one needs a non-blank id; when these are blank, both return without touching disk.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ListStorage extends TextFileStorage {

	public ListStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public void saveList(String content) throws IOException {
		if (StringUtils.isBlank(content))
			return;
		writeText(content, "list");
	}

	public String loadList() throws IOException {
		return readText("list");
	}

	public void saveSegment(String category, String content, String id, String pathOne, String pathTwo) throws IOException {

		if (StringUtils.isBlank(content) || StringUtils.isBlank(id))
			return;

		String fileName = buildFileName(category, id, pathOne, pathTwo);
		writeText(content, fileName);
	}

	public void removeStoredClip(String category, String id, String pathOne, String pathTwo) throws IOException {
		if (StringUtils.isBlank(id))
			return;
		String fileName = buildFileName(category, id, pathOne, pathTwo);
		deleteFile(fileName);
	}

	public String loadSegment(String category, String id, String pathOne, String pathTwo) throws IOException {
		String fileName = buildFileName(category, id, pathOne, pathTwo);
        return readText(fileName);
	}

	/**
	 * Blank parts are skipped, but the id always gets its leading underscore: ("news", "7", "",
	 * "p2") gives "news_7_p2", and a blank category with id "7" and no paths gives "_7".
	 */
	private String buildFileName(String category, String id, String pathOne,  String pathTwo) {
	    String baseFileName = "";
		if (StringUtils.isNotBlank(category)) {
			baseFileName = baseFileName + category;
		}
		baseFileName += "_" + id;
        if (StringUtils.isNotBlank(pathOne)) {
            baseFileName += "_" + pathOne;
        }
        if (StringUtils.isNotBlank(pathTwo)) {
            baseFileName += "_" + pathTwo;
        }
		return baseFileName;
	}
}
