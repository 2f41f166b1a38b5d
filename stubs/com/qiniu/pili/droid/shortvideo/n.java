// Stand-in for the PLDroid short video SDK's recording settings (shortened name: al = longest
// recording in ms, oV = cache folder, oW = output file).
package com.qiniu.pili.droid.shortvideo;

public class n {

    public n al(long maxDurationMs) {
        return this;
    }

    public n oV(String cacheDir) {
        return this;
    }

    public n oW(String filePath) {
        return this;
    }
}
