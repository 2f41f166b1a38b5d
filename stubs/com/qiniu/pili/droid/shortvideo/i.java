// Stand-in for the PLDroid short video SDK's face beauty filter settings (shortened name).
package com.qiniu.pili.droid.shortvideo;

public class i {

    public i(float beautyLevel, float whiten, float redden) {
    }
}
