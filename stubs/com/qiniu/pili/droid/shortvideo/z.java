// Stand-in for the PLDroid short video SDK's video encoding settings (shortened name: a = size
// level, he = bitrate, cK = hardware codec, hd = frame rate).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class z {

    public enum b_2 {
        VIDEO_ENCODING_SIZE_LEVEL_720P_3
    }

    public z(Context context) {
    }

    public z a(b_2 level) {
        return this;
    }

    public z he(int bitrate) {
        return this;
    }

    public z cK(boolean hardwareCodec) {
        return this;
    }

    public z hd(int fps) {
        return this;
    }
}
