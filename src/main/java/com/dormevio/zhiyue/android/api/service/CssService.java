/*
 * Keeps the article stylesheet in a CssStorage built from the base storage's context: it saves
 * given CSS, downloads it once when no file exists, and can create an empty placeholder. Callers
 * reach the file through getCssFile or by name through getCssFileName.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.data.storage.CssStorage;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.system.SystemManagers;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpException;

/**
 * The stylesheet that article pages use.
 */
public class CssService extends ServiceBase {



    static final String CSS_FILE = "cutt_new.css";

    final CssStorage cssStorage;

    public CssService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "css");
        // cssStorage needs the base class's storage field, so it can only be built after super()
        // has run.
        cssStorage = new CssStorage(storage.getStorageContext());
    }

    public String getCssFileName() {
        return CSS_FILE;
    }

    public void saveArticleCss(String css) throws IOException {
        cssStorage.saveCss(css);
    }

    /**
     * The stored stylesheet; when none is stored yet it is asked of the server first.
     */
    public File getCssFile() throws HttpException, IOException {
        File file = cssStorage.cssFile();
        if (!file.exists()) {
            try {
                // Only a missing file triggers the request, so an existing stylesheet, even an
                // empty one from genLocalCssFile, is never refreshed here; API errors are rethrown
                // as IOException.
                cssStorage.saveCss(apiClient.request("getArticleCss", true));
            } catch (ApiException e) {
                throw new IOException(e);
            }
        }
        return file;
    }

    /**
     * Makes sure a stylesheet file exists, empty when none was ever saved.
     */
    public void genLocalCssFile() throws IOException {
        File file = cssStorage.cssFile();
        if (!file.exists()) {
            cssStorage.writeText("", CSS_FILE);
        }
    }
}
