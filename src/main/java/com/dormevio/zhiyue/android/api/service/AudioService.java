/*
 * Downloads an issue's audio into a cache file named from the issue string's hash, reusing a
 * non-empty file instead of downloading again, and posts an audio comment through the API client,
 * parsing the reply as a CommentBvo.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Audio issues: downloaded into the audio cache, and uploaded as comments.
 */
public class AudioService extends ServiceBase {

    public AudioService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "audio");
    }


    /**
     * The audio of an issue, downloaded once and kept in the audio cache.
     */
    public File getAudio(String audioIssue) throws HttpException {
        // Integer.toHexString turns the hash into the name, so a hash of -1 becomes "ffffffff";
        // that name is then passed through key().
        File file = new File(systemManagers.getAudioCacheDir(), key(Integer.toHexString(audioIssue.hashCode())));
        // A zero-length file counts as absent and is downloaded again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        boolean done = false;
        try {
            FileOutputStream output = new FileOutputStream(file);
            try {
                done = apiClient.getStream(audioIssue, output, null);
            } finally {
                output.close();
            }
        } catch (IOException e) {
            // The partial file is removed so a failed download is not later taken for a cached
            // one.
            file.delete();
            throw new HttpException(e.getMessage(), e);
        }
        // When the stream call reports failure without throwing, the file is removed and null
        // returned, so callers must check for null.
        if (!done) {
            file.delete();
            return null;
        }
        return file;
    }

    public CommentBvo uploadAudio(String sourceFile, String token, String articleId,
                                  String articleItemId, String audioIssueTitle, String audioIssueId,
                                  String catweight_Id) throws ApiException, HttpException {
        return JsonReader.parseObject(apiClient.request("uploadAudio", false, "sourceFile", sourceFile,
                "token", token, "articleId", articleId, "articleItemId", articleItemId,
                "audioIssueTitle", audioIssueTitle, "audioIssueId", audioIssueId,
                "catweight_Id", catweight_Id), CommentBvo.class);
    }
}
