// Stand-in for the PLDroid short video SDK's frame capture callback.
package com.qiniu.pili.droid.shortvideo;

public interface PLCaptureFrameListener {

    void onFrameCaptured(PLVideoFrame frame);
}
