// Stand-in for the PLDroid short video SDK's audio encoding settings (shortened name: cG =
// hardware codec, gW = channel count).
package com.qiniu.pili.droid.shortvideo;

public class a_2 {

    public a_2 cG(boolean hardwareCodec) {
        return this;
    }

    public a_2 gW(int channels) {
        return this;
    }
}
