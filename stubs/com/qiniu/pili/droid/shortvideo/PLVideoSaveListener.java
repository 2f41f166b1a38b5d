// Stand-in for the PLDroid short video SDK's save callback (its members under the shortened names
// the code implements: ne = saved, ew = failed, Zs = cancelled, q = progress).
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {

    void ne(String filePath);

    void ew(int errorCode);

    void Zs();

    void q(float progress);
}
