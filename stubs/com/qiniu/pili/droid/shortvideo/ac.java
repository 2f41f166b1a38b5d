// Stand-in: the PLDroid short video SDK's save callback under its shortened name.
package com.qiniu.pili.droid.shortvideo;

public interface ac extends PLVideoSaveListener {
}
