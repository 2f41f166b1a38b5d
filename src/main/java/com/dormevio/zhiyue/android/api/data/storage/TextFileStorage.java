/*
 * Base for the text stores. readText reads the file that resolveFile gives for a name, while
 * writeText writes under the storage context's root directory and returns the written file's
 * absolute path.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class TextFileStorage extends StorageBase {

	public TextFileStorage(StorageContext storageContext) {
		super(storageContext);
	}

	public String readText(String fileName) throws IOException {
		String text = FileUtils.readFile(resolveFile(fileName));
		return text;
	}

	public String writeText(String text, String fileName) throws IOException {
		File file = new File(getStorageContext().getRootDir(), fileName);
		FileUtils.writeFile(text, file);
		return file.getAbsolutePath();
	}
}
