/*
 * Helpers for incoming content. getFileInfo copies the data behind a content uri to a cache file,
 * reads the copy's EXIF orientation, and returns both as a UriFileInfo. parseQuery splits a query
 * string into a map of URL-decoded names and values.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class UriUtils {

    public static class UriFileInfo {
        final String path;
        final int orientation;

        UriFileInfo(String path, int orientation) {
            this.path = path;
            this.orientation = orientation;
        }

        public String getPath() {
            return path;
        }

        /**
         * The rotation in degrees that the picture's EXIF data asks for.
         */
        public int getOrientation() {
            return orientation;
        }
    }

    /**
     * Copies the content behind the uri to a file of the app's cache, for content that has no
     * file path of its own. Null when the content cannot be read.
     */
    public static UriFileInfo getFileInfo(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null)
            return null;
        // The file name comes from HashUtils.md5 of the uri text, so the same uri is written to
        // the same cache file again and replaces the earlier copy.
        File file = new File(context.getCacheDir(), "uri_" + HashUtils.md5(uri.toString()));
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        // The rotation is read from the copy, after both streams are closed.
        return new UriFileInfo(file.getAbsolutePath(), readRotation(file.getAbsolutePath()));
    }

    /**
     * Any EXIF orientation other than the three plain rotations, including mirrored ones, and any
     * read failure give 0.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The name=value pairs of a query string, decoded; a name without "=" gets "".
     */
    public static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (StringUtils.isBlank(query))
            return params;
        // Example: "a=1&b&c=x%20y&d=p=q" gives a=1, b="", c="x y" and d="p=q"; only the first '='
        // splits. A repeated name keeps its last value.
        for (String pair : query.split("&")) {
            if (pair.length() == 0)
                continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    /**
     * URLDecoder also turns '+' into a space. A malformed escape such as "%zz" throws
     * IllegalArgumentException, and then the raw text is kept.
     */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
