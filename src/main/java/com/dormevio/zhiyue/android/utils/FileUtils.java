/*
 * Reads, writes, copies and deletes files, and all byte transfers go through one loop with an 8 KB
 * buffer. Text is encoded and decoded as UTF-8 both ways. Every write path (text, copy, bitmap)
 * first creates missing parent directories and then overwrites the target. Each stream is closed
 * in a finally block, so a failed read or write still releases the file.
 */
package com.dormevio.zhiyue.android.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The whole file is held in memory before it is decoded, so the file's size bounds memory use.
     * A missing file throws from the FileInputStream constructor, before the try block is reached.
     */
    public static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static void writeFile(String text, File file) throws IOException {
        File parent = file.getParentFile();
        // The result of mkdirs is not checked. If the directories can't be made, the
        // FileOutputStream constructor below throws instead.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public static void copyFile(File src, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = new FileInputStream(src);
        try {
            // The output is opened inside the input's try block, so if opening dest fails, src is
            // still closed.
            OutputStream out = new FileOutputStream(dest);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Reads until read returns -1, meaning end of stream. A read may fill less than 8192 bytes, so
     * only count bytes are written on each pass. Neither stream is closed here, because the
     * callers own them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        // Quality 100 is the top of the 0 to 100 range that Bitmap.compress accepts.
        saveBitmap(bitmap, file, 100);
    }

    /** Writes the bitmap as JPEG at the given quality. */
    public static void saveBitmap(Bitmap bitmap, File file, int quality) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Flushes before the finally block closes the stream, so buffered JPEG bytes reach the
            // file first.
            out.flush();
        } finally {
            out.close();
        }
    }

    /** Deletes the file if it exists; one that exists and can't be deleted throws. */
    public static boolean deleteFile(File file) throws IOException {
        // A null file and a missing file both return false without throwing. True means the file
        // existed and is now gone.
        if (file == null || !file.exists()) {
            return false;
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
        return true;
    }

    public static boolean delete(File file) throws IOException {
        return deleteFile(file);
    }

    /** Deletes the files in dir that filter accepts; a dir that can't be listed throws. */
    public static void deleteFiles(File dir, FileFilter filter) throws IOException {
        // listFiles returns null when dir is not a directory or cannot be read, and a null dir is
        // folded into that same case. A null filter accepts every entry.
        File[] files = dir == null ? null : dir.listFiles(filter);
        if (files == null) {
            throw new IOException("cannot list " + dir);
        }
        for (File file : files) {
            // Each delete's result is ignored, so a file that stays in place does not stop the
            // loop from trying the rest.
            file.delete();
        }
    }
}
