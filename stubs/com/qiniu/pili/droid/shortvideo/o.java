// Stand-in for the PLDroid short video SDK's recording state callback (shortened names: Zv = too
// short, Zw = started, Zx = stopped, a = section added, b = section removed, Zy = completed).
package com.qiniu.pili.droid.shortvideo;

public interface o {

    void onReady();

    void onError(int code);

    void Zv();

    void Zw();

    void Zx();

    void a(long sectionDuration, long totalDuration, int sectionCount);

    void b(long sectionDuration, long totalDuration, int sectionCount);

    void Zy();
}
