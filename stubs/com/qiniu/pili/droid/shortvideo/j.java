// Stand-in for the PLDroid short video SDK's focus callback (shortened names: bK = manual focus
// started, bL = manual focus ended, ZA = manual focus cancelled, ZB/ZC = auto focus start/stop).
package com.qiniu.pili.droid.shortvideo;

public interface j {

    void bK(boolean started);

    void bL(boolean result);

    void ZA();

    void ZB();

    void ZC();
}
