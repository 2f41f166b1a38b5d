// Stand-in for the PLDroid short video SDK's camera settings (shortened name).
package com.qiniu.pili.droid.shortvideo;

public class e_2 {

    public enum a_2 {
        CAMERA_FACING_BACK
    }

    public enum PreviewSizeRatio {
        RATIO_4_3,
        RATIO_16_9
    }

    public enum PreviewSizeLevel {
        PREVIEW_SIZE_LEVEL_240P,
        PREVIEW_SIZE_LEVEL_360P,
        PREVIEW_SIZE_LEVEL_480P,
        PREVIEW_SIZE_LEVEL_720P,
        PREVIEW_SIZE_LEVEL_960P,
        PREVIEW_SIZE_LEVEL_1080P
    }

    /**
     * These setters drop their argument here; the SDK keeps it.
     */
    public e_2 a(a_2 facing) {
        return this;
    }

    public e_2 a(PreviewSizeRatio ratio) {
        return this;
    }

    public e_2 a(PreviewSizeLevel level) {
        return this;
    }
}
