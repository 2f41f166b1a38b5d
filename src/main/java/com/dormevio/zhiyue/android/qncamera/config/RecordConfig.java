/*
 * Fixed option tables for recording settings. Each array is read by position, so reordering or
 * inserting entries changes what an existing index selects.
 */
package com.dormevio.zhiyue.android.qncamera.config;

import com.qiniu.pili.droid.shortvideo.e_2;

/**
 * Choices offered to the recorder; the record screen picks its settings from these by index.
 */
public class RecordConfig {

    /**
     * Playback-rate factors around a middle 1.0 entry, which sits at index 2.
     */
    public static final double[] RECORD_SPEEDS = {0.5, 0.75, 1.0, 1.5, 2.0};

    public static final e_2.PreviewSizeRatio[] PREVIEW_SIZE_RATIOS = {
            e_2.PreviewSizeRatio.RATIO_4_3,
            e_2.PreviewSizeRatio.RATIO_16_9
    };

    public static final e_2.PreviewSizeLevel[] PREVIEW_SIZE_LEVELS = {
            e_2.PreviewSizeLevel.PREVIEW_SIZE_LEVEL_240P,
            e_2.PreviewSizeLevel.PREVIEW_SIZE_LEVEL_360P,
            e_2.PreviewSizeLevel.PREVIEW_SIZE_LEVEL_480P,
            e_2.PreviewSizeLevel.PREVIEW_SIZE_LEVEL_720P,
            e_2.PreviewSizeLevel.PREVIEW_SIZE_LEVEL_960P,
            e_2.PreviewSizeLevel.PREVIEW_SIZE_LEVEL_1080P
    };

    public static final int[] AUDIO_CHANNEL_NUMS = {1, 2};

    /**
     * Written as thousands, so the first entry is 500 * 1000 = 500000; the list rises to 4000 *
     * 1000 = 4000000.
     */
    public static final int[] ENCODING_BITRATES = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000, 2000 * 1000,
            2500 * 1000, 4000 * 1000
    };
}
