/*
 * Keeps a process-wide singleton map as a read-through cache in front of one serialized file per
 * key in the cache folder. Reads check memory first and fall back to the file, keeping what they
 * find. Writes go to both memory and file. Public methods that touch state are synchronized on the
 * instance, so memory and files change together. File names are the MD5 of the key, so any string
 * key maps to a flat file name.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One store for the app: values by key, kept in memory and written to the cache folder, so they
 * are read back after a restart. Values are serialized; one that cannot be is kept in memory only.
 */
public class CacheStore {

    private static CacheStore instance;

    final File dir;
    final Map<String, Object> memory = new HashMap<String, Object>();

    private CacheStore(Context context) {
        dir = new File(context.getCacheDir(), "cache_store");
    }

    public static synchronized CacheStore getInstance(Context context) {
        // Keeps the application context when there is one, so the singleton holds no activity; the
        // first caller fixes the folder.
        if (instance == null)
            instance = new CacheStore(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        return instance;
    }

    public synchronized Object getObject(String key) {
        // A key stored with null stays in memory as null, so it returns null without touching the
        // file.
        if (memory.containsKey(key))
            return memory.get(key);
        Object value = readFile(key);
        // Missing or unreadable values are not kept, so each later call tries the file again.
        if (value != null)
            memory.put(key, value);
        return value;
    }

    public synchronized void put(String key, Object value) {
        memory.put(key, value);
        writeFile(key, value);
    }

    @SuppressWarnings("unchecked")
    public List<Object> readList(String key) {
        Object value = getObject(key);
        return value instanceof List ? (List<Object>) value : null;
    }

    public void writeList(String key, List<?> list) {
        // Copies the list into an ArrayList before storing, so later changes to the caller's list
        // do not reach the stored value, and the copy serializes when its elements do.
        put(key, list == null ? null : new ArrayList<Object>(list));
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        file(key).delete();
    }

    private File file(String key) {
        return new File(dir, HashUtils.md5(key));
    }

    private Object readFile(String key) {
        File f = file(key);
        if (!f.exists())
            return null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(f));
            return in.readObject();
        } catch (Exception e) {
            // A file that fails to deserialize, for example after its class changed, is deleted so
            // that it is not read again.
            f.delete();
            return null;
        } finally {
            close(in);
        }
    }

    private void writeFile(String key, Object value) {
        File f = file(key);
        // Storing null removes the file; unlike remove, memory keeps a null entry.
        if (value == null) {
            f.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            // Creating the folder on each write brings it back after the cache folder has been
            // cleared.
            dir.mkdirs();
            out = new ObjectOutputStream(new FileOutputStream(f));
            out.writeObject(value);
        } catch (IOException e) {
            // IOException includes NotSerializableException, so an unserializable value stays in
            // memory only, and its partial file is removed so a later read does not fail on it.
            f.delete();
        } finally {
            close(out);
        }
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
