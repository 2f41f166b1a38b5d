/*
 * Relative directory names for gallery and video contributions, built with the platform separator.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;

public class ContribPaths {

	public static final String GALLERY_DIR = "contribs" + File.separator + "gallery";
	public static final String VIDEO_DIR = "contribs" + File.separator + "video";
}
