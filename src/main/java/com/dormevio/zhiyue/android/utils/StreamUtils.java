/*
 * Reads an InputStream to its end in 4096-byte chunks, keeping everything in memory, then decodes
 * the bytes with the named charset; an unknown charset name throws UnsupportedEncodingException.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    /**
     * Reads the stream to its end as text in the given charset; the stream is left open.
     */
    public static String readString(InputStream is, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = is.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(charset);
    }
}
