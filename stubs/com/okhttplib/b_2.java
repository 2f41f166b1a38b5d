// Stand-in for the okhttplib HTTP helper: settings and async GET/POST over HttpURLConnection, answered on the main thread.
package com.okhttplib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.okhttplib.a.e;
import com.okhttplib.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    private static b_2 current = new b_2(null);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final com.okhttplib.b.a.c_2 defaultConverter = new com.okhttplib.b.a.c_2();
    private ExecutorService executor;

    int connectTimeout = 30;
    int readTimeout = 30;
    int writeTimeout = 30;
    long cacheSize;
    int maxRequests = 4;
    int retries;
    boolean cacheGet;
    boolean cachePost;
    String cacheDir;
    int cacheMode;
    Charset cacheCharset = Charset.forName("UTF-8");
    com.okhttplib.b.b_2 json;

    private b_2(Context context) {
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public b_2 gI(int connectTimeoutSeconds) {
        connectTimeout = connectTimeoutSeconds;
        return this;
    }

    public b_2 gK(int writeTimeoutSeconds) {
        writeTimeout = writeTimeoutSeconds;
        return this;
    }

    public b_2 gJ(int readTimeoutSeconds) {
        readTimeout = readTimeoutSeconds;
        return this;
    }

    public b_2 gH(long cacheBytes) {
        cacheSize = cacheBytes;
        return this;
    }

    public b_2 gN(int maxConcurrentRequests) {
        maxRequests = maxConcurrentRequests;
        return this;
    }

    public b_2 gM(int retryCount) {
        retries = retryCount;
        return this;
    }

    public b_2 cB(boolean cacheGetRequests) {
        cacheGet = cacheGetRequests;
        return this;
    }

    public b_2 cC(boolean cachePostRequests) {
        cachePost = cachePostRequests;
        return this;
    }

    /**
     * The flag is ignored in this stub, so no request log is ever written, unlike the real helper,
     * which logs its requests when the flag is true.
     */
    public b_2 cA(boolean showLog) {
        return this;
    }

    public b_2 oq(String cacheDirectory) {
        cacheDir = cacheDirectory;
        return this;
    }

    public b_2 a(int cacheUpdateMode) {
        cacheMode = cacheUpdateMode;
        return this;
    }

    public b_2 a(Charset cachedTextCharset) {
        cacheCharset = cachedTextCharset;
        return this;
    }

    public b_2 a(com.okhttplib.b.b_2 jsonHandler) {
        json = jsonHandler;
        return this;
    }

    /** Makes these settings the ones that every later request uses. */
    public b_2 amk() {
        current = this;
        return this;
    }

    /** Sends a GET with params in the query; the callback gets the answer on the main thread. */
    public static void doGetAsync(Object tag, String url, Map<String, String> params, HttpCallback callback) {
        current.enqueue(tag, "GET", url, params, callback);
    }

    /** Sends a form-encoded POST; the callback gets the answer on the main thread. */
    public static void doPostAsync(Object tag, String url, Map<String, String> params, HttpCallback callback) {
        current.enqueue(tag, "POST", url, params, callback);
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, maxRequests));
        }
        return executor;
    }

    private void enqueue(final Object tag, final String method, final String url, final Map<String, String> params,
                         final HttpCallback callback) {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                final a_2 response = execute(method, url, params);
                final a_2 cached = response.successful || response.netCode != 0 ? null : readCache(method, url, params);
                parse(response, callback);
                if (cached != null) {
                    parse(cached, callback);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tag instanceof Activity && ((Activity) tag).isFinishing()) {
                            return;
                        }
                        if (cached != null && callback instanceof e) {
                            ((e) callback).memery(cached);
                        }
                        if (callback != null) {
                            try {
                                callback.onResponse(response);
                            } catch (IOException ex) {
                                Log.w("OkHttpUtil", "callback failed for " + url, ex);
                            }
                        }
                    }
                });
            }
        });
    }

    a_2 execute(String method, String url, Map<String, String> params) {
        a_2 response = new a_2();
        if (json != null && !json.isNetworkAvailable()) {
            response.message = "网络不可用，请检查网络设置";
            return response;
        }
        String query = encode(params);
        IOException failure = null;
        for (int attempt = 0; attempt <= retries; attempt++) {
            try {
                send(response, method, url, query);
                failure = null;
                break;
            } catch (IOException ex) {
                failure = ex;
            }
        }
        if (failure != null) {
            response.netCode = 0;
            response.successful = false;
            response.body = null;
            response.message = "网络请求失败，请稍后重试";
        } else if (response.successful) {
            writeCache(method, url, params, response.body);
        }
        return response;
    }

    private void send(a_2 response, String method, String url, String query) throws IOException {
        boolean get = "GET".equals(method);
        String target = get && query.length() > 0 ? url + (url.indexOf('?') < 0 ? "?" : "&") + query : url;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(connectTimeout * 1000);
            // HttpURLConnection has no write timeout, so for a POST the longer of the read and
            // write settings serves as the read timeout. The real helper's OkHttp client times
            // writes on their own.
            conn.setReadTimeout((get ? readTimeout : Math.max(readTimeout, writeTimeout)) * 1000);
            if (!get) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(query.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            response.netCode = conn.getResponseCode();
            response.successful = response.netCode >= 200 && response.netCode < 300;
            InputStream in = response.successful ? conn.getInputStream() : conn.getErrorStream();
            response.body = in == null ? null : read(in, "UTF-8");
            if (!response.successful) {
                response.message = "请求失败(" + response.netCode + ")";
            }
        } finally {
            conn.disconnect();
        }
    }

    void parse(a_2 response, HttpCallback callback) {
        Class bean = callback == null ? null : callback.parserResultBean();
        if (!response.successful || bean == null || response.body == null) {
            return;
        }
        if (bean == String.class && callback.parserResultListOrMap() == null) {
            response.data = response.body;
            return;
        }
        try {
            response.data = json != null ? json.parse(response.body, bean, callback.parserResultListOrMap())
                    : defaultConverter.parse(response.body, bean, callback.parserResultListOrMap());
        } catch (IOException ex) {
            response.successful = false;
            response.message = "数据解析失败";
        }
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
        return sb.toString();
    }

    private static String read(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), charset);
        } finally {
            in.close();
        }
    }

    private File cacheFile(String method, String url, Map<String, String> params) {
        boolean enabled = "GET".equals(method) ? cacheGet : cachePost;
        if (!enabled || cacheDir == null) {
            return null;
        }
        String key = method + " " + url + "?" + encode(params == null ? null : new TreeMap<String, String>(params));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(cacheDir, name.toString());
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private synchronized void writeCache(String method, String url, Map<String, String> params, String body) {
        File file = cacheFile(method, url, params);
        if (file == null || body == null) {
            return;
        }
        try {
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(body.getBytes(cacheCharset));
            } finally {
                out.close();
            }
            trimCache(file.getParentFile());
        } catch (IOException ex) {
            file.delete();
        }
    }

    private void trimCache(File dir) {
        File[] files = dir.listFiles();
        if (files == null || cacheSize <= 0) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > cacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private synchronized a_2 readCache(String method, String url, Map<String, String> params) {
        File file = cacheMode == com.okhttplib.e.b_2.cMu ? cacheFile(method, url, params) : null;
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            a_2 cached = new a_2();
            cached.body = read(new FileInputStream(file), cacheCharset.name());
            cached.netCode = 200;
            cached.successful = true;
            return cached;
        } catch (IOException ex) {
            return null;
        }
    }
}
