// Stand-in for the PLDroid short video SDK's captured camera frame. The camera is absent here and
// captures nothing, so none is made.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public abstract class PLVideoFrame {
    public abstract Bitmap toBitmap();
}
