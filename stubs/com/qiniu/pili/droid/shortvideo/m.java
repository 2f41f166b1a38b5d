// Stand-in for the PLDroid short video SDK's microphone settings (shortened name; hb = channel layout).
package com.qiniu.pili.droid.shortvideo;

public class m {

    public m hb(int channelConfig) {
        return this;
    }
}
