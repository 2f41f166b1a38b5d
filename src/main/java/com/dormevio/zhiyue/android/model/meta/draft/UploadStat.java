/*
 * Defines upload states as int constants 0 to 4: unprocessed, uploading, success, failure and
 * deleted. Stat is an empty annotation with source retention, so it exists only at compile time.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UploadStat {
    public static final int UPLOAD_STAT_UN_PROCESS = 0;
    public static final int UPLOAD_STAT_UPLOADING = 1;
    public static final int UPLOAD_STAT_UPLOAD_SUCCESS = 2;
    public static final int UPLOAD_STAT_UPLOAD_FAILED = 3;
    public static final int UPLOAD_STAT_DELETE = 4;


    @Retention(RetentionPolicy.SOURCE)
    public @interface Stat {
    }


}
