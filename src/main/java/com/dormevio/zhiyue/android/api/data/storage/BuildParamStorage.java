/*
 * Keeps two per-city text files: cityId + "_buildParamStorageLocal" for build params and cityId +
 * "_buildParamStorage" for app resource params. Each load first checks UserSettings; a non-blank
 * value found there is written to the file, cleared from settings once the write succeeds, and
 * returned. Otherwise the file is read, while saves write only to the file and log the content.
 */
package com.dormevio.zhiyue.android.api.data.storage;

import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

public class BuildParamStorage extends TextFileStorage {

	/**
	 * Combined with the city id, city "5" gives "5_buildParamStorage" from this stem and
	 * "5_buildParamStorageLocal" from the next.
	 */
	private String fileName = "buildParamStorage";
	private String localFileName = "buildParamStorageLocal";
	private final UserSettings userSettings;
	public BuildParamStorage(StorageContext storageContext, UserSettings userSettings) {
		super(storageContext);
		this.userSettings = userSettings;
	}

	/**
	 * Blank content is ignored, and write failures are printed rather than thrown, so callers get
	 * no signal that a save failed.
	 */
	public void saveBuildParam(String cityId, String content) {
		if (StringUtils.isBlank(content))
			return;
		String localurlFileName = cityId + "_" + localFileName;
		Logger.d("BuildParamStorage", "store = " + content);
		try {
			writeText(content, localurlFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String loadBuildParam(String cityId) {
		String localurlFileName = cityId + "_" + localFileName;
		String setting = userSettings.getBuildParam(cityId);
		// json starts as the setting, so when that setting is blank and the file read fails, the
		// blank setting value is what gets returned.
		String json = setting;

		if (StringUtils.isNotBlank(setting)) {
			// the setting is kept when the file could not be written
			boolean writeFailed = false;
			try {
				writeText(setting, localurlFileName);
			} catch (IOException e) {
				e.printStackTrace();
				writeFailed = true;
			} finally {
				if (!writeFailed) {
					this.userSettings.clearBuildParam(cityId);
				}
			}
		} else {
			try {
				json = readText(localurlFileName);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		Logger.d("BuildParamStorage", "read = " + json);
		return json;
	}

	public void saveAppResParam(String cityId, String content) {
		if (StringUtils.isBlank(content))
			return;
		String fullFileName = cityId + "_" + fileName;
		Logger.d("BuildParamStorage", "storeAppRes = " + content);
		try {
			writeText(content, fullFileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as loadBuildParam, but against the app resource setting and the file without the
	 * "Local" suffix.
	 */
	public String loadAppResParam(String cityId) {
		String setting = this.userSettings.getAppResParam(cityId);
		String fullFileName = cityId + "_" + fileName;
		String json = setting;

		if (StringUtils.isNotBlank(setting)) {
			// the setting is kept when the file could not be written
			boolean writeFailed = false;
			try {
				writeText(setting, fullFileName);
			} catch (IOException e) {
				e.printStackTrace();
				writeFailed = true;
			} finally {
				if (!writeFailed) {
					this.userSettings.clearAppResParam(cityId);
				}
			}
		} else {
			try {
				json = readText(fullFileName);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		Logger.d("BuildParamStorage", "readAppRes read = " + json);
		return json;
	}

}
