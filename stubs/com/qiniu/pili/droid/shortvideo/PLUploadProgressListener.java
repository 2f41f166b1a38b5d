// Stand-in for the PLDroid short video SDK's upload progress callback.
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {

    void onUploadProgress(String key, double percent);
}
