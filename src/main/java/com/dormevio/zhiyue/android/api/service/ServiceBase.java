/*
 * Gives each service its own folder under the app's data directory, named by the subclass. Over
 * that folder it offers text and JSON load and save helpers, and one fetch routine that chooses by
 * FetchPolicy between the stored file and an ApiClient request. fetchObject, fetchList and
 * loadObject wrap fetch or load, parse the text with JsonReader, and return null when there is no
 * text. Every subclass builds its file names with key, so its reads and writes land on the same
 * names.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.ApiSource;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.data.storage.DefaultFileStorage;
import com.dormevio.zhiyue.android.api.data.storage.core.StorageContext;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

/**
 * What the services share: a folder of JSON files under the app's data directory, and fetches
 * that answer from that folder, from the server (through ApiClient), or one before the other,
 * as the fetch policy says.
 */
abstract class ServiceBase {

    /**
     * Gives subclasses the data directory and, in RegionService, the user settings.
     */
    final SystemManagers systemManagers;

    /**
     * Null in the storage-only services DraftService and RegionService. fetch uses it whenever the
     * policy reaches the server.
     */
    final ApiClient apiClient;

    final DefaultFileStorage storage;

    ServiceBase(final SystemManagers systemManagers, ApiClient apiClient, final String folder) {
        this.systemManagers = systemManagers;
        this.apiClient = apiClient;
        this.storage = new DefaultFileStorage(new StorageContext() {
            @Override
            public File getRootDir() {
                // The folder is made on demand each time storage asks for its root, so a deleted
                // folder is created again on the next read or write.
                File dir = new File(systemManagers.getDataDir(), folder);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                return dir;
            }

            @Override
            public int getMaxItems() {
                return 0;
            }
        });
    }

    /**
     * The stored text, or null when nothing is stored under that name.
     */
    String load(String fileName) throws IOException {
        // Checking for the file first lets callers treat null as nothing stored, without readText
        // being called.
        if (!storage.getFile(fileName).exists()) {
            return null;
        }
        return storage.readText(fileName);
    }

    void save(String fileName, String text) throws IOException {
        // Null text is ignored, so any previous file stays. Only remove takes a stored copy away.
        if (text != null) {
            storage.writeText(text, fileName);
        }
    }

    void saveJson(String fileName, Object value) throws IOException, JsonSerializeException {
        // A null value is skipped before serialization, with the same effect as null text in save.
        if (value != null) {
            save(fileName, JsonWriter.toJson(value));
        }
    }

    void remove(String fileName) {
        storage.deleteFile(fileName);
    }

    /**
     * LOCAL and MEMORY read the stored copy only; LOCAL_FIRST reads it and asks the server when
     * there is none; REMOTE and REMOTE_FIRST ask the server and store the answer, REMOTE_FIRST
     * falling back to the stored copy when the server can't be reached; REMOTE_ONLY asks the
     * server and stores nothing. The source, when given, records what was read.
     */
    String fetch(FetchPolicy policy, ApiSource source, String fileName, String action,
                 Object... params) throws HttpException, ApiException, IOException {
        // The policy is recorded before anything is read, so the source reflects this call even
        // when the call throws.
        if (source != null) {
            source.fetchPolicy = policy;
        }
        // MEMORY is handled exactly like LOCAL here: the stored file is the only place read.
        if (policy == FetchPolicy.LOCAL || policy == FetchPolicy.MEMORY
                || policy == FetchPolicy.LOCAL_FIRST) {
            String text = load(fileName);
            if (text != null && source != null) {
                source.fromLocal = true;
            }
            // LOCAL and MEMORY return here even when the text is null. LOCAL_FIRST goes on to the
            // server only when nothing was stored.
            if (text != null || policy != FetchPolicy.LOCAL_FIRST) {
                return text;
            }
        }
        String text;
        try {
            // Reached by every other policy, and by LOCAL_FIRST when nothing is stored.
            text = apiClient.request(action, true, params);
        } catch (HttpException e) {
            // Only an HttpException triggers the fallback to the stored copy, and only under
            // REMOTE_FIRST. Other exceptions from request propagate without it.
            if (policy == FetchPolicy.REMOTE_FIRST) {
                String stored = load(fileName);
                if (stored != null) {
                    if (source != null) {
                        source.fromLocal = true;
                    }
                    return stored;
                }
            }
            // When there is no stored copy, or under any other policy, the original exception
            // reaches the caller.
            throw e;
        }
        // fromRemote is set only after a successful request.
        if (source != null) {
            source.fromRemote = true;
        }
        // The answer replaces the stored file under LOCAL_FIRST, REMOTE and REMOTE_FIRST, so a
        // later LOCAL read returns it. save skips a null answer.
        if (policy != FetchPolicy.REMOTE_ONLY) {
            save(fileName, text);
        }
        return text;
    }

    <T> T fetchObject(FetchPolicy policy, ApiSource source, Class<T> type, String fileName,
                      String action, Object... params) throws HttpException, ApiException, IOException {
        String text = fetch(policy, source, fileName, action, params);
        // A null text, such as an empty local read, gives null without parsing.
        return text == null ? null : JsonReader.parseObject(text, type);
    }

    <T> List<T> fetchList(FetchPolicy policy, Class<T> type, String fileName, String action,
                          Object... params) throws HttpException, ApiException, IOException {
        String text = fetch(policy, null, fileName, action, params);
        return text == null ? null : JsonReader.parseList(text, type);
    }

    <T> T loadObject(String fileName, Class<T> type) throws IOException, ApiException {
        String text = load(fileName);
        return text == null ? null : JsonReader.parseObject(text, type);
    }

    /**
     * A file name made of the given parts, blank ones left out.
     */
    static String key(Object... parts) {
        // For example, key("mp", "a/b", null, "", 5) gives "mp_a_b_5". Null and empty parts are
        // skipped, and '_' joins the rest. '/' is replaced with '_' so that no part can act as a
        // path separator inside the folder.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part != null && String.valueOf(part).length() > 0) {
                if (sb.length() > 0) {
                    sb.append('_');
                }
                sb.append(String.valueOf(part).replace('/', '_'));
            }
        }
        return sb.toString();
    }
}
