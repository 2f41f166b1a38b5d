/*
 * Fetches the portal's apps, its full listing and the user's bookmarked apps through ServiceBase's
 * policy-driven fetch, storing each answer in the "portal" folder. App searches go to the server
 * only. Bookmarks can also be written back as JSON text to the same "bookmarks" file that
 * getBookmarkApps reads and refreshes.
 */
package com.dormevio.zhiyue.android.api.service;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.client.ApiClient;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpException;

/**
 * The portal's apps and bookmarks.
 */
public class PortalService extends ServiceBase {

    public PortalService(SystemManagers systemManagers, ApiClient apiClient) {
        super(systemManagers, apiClient, "portal");
    }


    public PortalApps getPortalApps(FetchPolicy policy, String appId, String action) throws ApiException, HttpException, NetworkException, IOException {
        // appId and action both name the file, so each pair has its own stored copy: appId "5"
        // with action null gives "apps_5".
        return fetchObject(policy, null, PortalApps.class, key("apps", appId, action), "getPortalApps",
                "appId", appId, "action", action);
    }

    public PortalAll getPortalAll(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        // A fixed file name and no request parameters, so every caller shares one stored copy.
        return fetchObject(policy, null, PortalAll.class, "all", "getPortalAll");
    }

    public List<AppInfo> searchApp(String keyword, String lastKey)
            throws ApiException, HttpException, UnsupportedEncodingException {
        // Search results are never stored and no fetch policy applies. The answer is parsed as a
        // list of AppInfo.
        return JsonReader.parseList(apiClient.request("searchApp", true, "keyword", keyword,
                "lastKey", lastKey), AppInfo.class);
    }

    public BookmarkApps getBookmarkApps(FetchPolicy policy) throws ApiException, HttpException, NetworkException, IOException {
        return fetchObject(policy, null, BookmarkApps.class, "bookmarks", "getBookmarkApps");
    }

    public void saveBookmarkApps(String bookmarkApps) throws IOException {
        // Replaces the copy that getBookmarkApps returns under LOCAL policies. Null text leaves
        // that copy as it was.
        save("bookmarks", bookmarkApps);
    }
}
