/*
 * Pluggable source that writes the bytes of the image at a URL to a stream and returns whether it
 * succeeded.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import java.io.OutputStream;

public interface ImageWriter {
    boolean writeImage(String url, OutputStream os);
}
