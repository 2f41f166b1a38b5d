/*
 * Keeps an in-memory lookup of apps by id, plus a set of search-suggestion strings. Every add goes
 * through indexApp, which fills both structures, and bookmarked apps are flagged as marked before
 * indexing. getAppInfo resolves search text in one of two ways: by the leading numeric id of an
 * "id(name)" string, or by a case-insensitive name match over the stored apps.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * APP索引，用于查找APP
 */
public class AppIndex {

    /**
     * appId到AppInfo的索引
     */
    HashMap<String, AppInfo> appsById = new HashMap<String, AppInfo>();

    /**
     * 搜索提示用的关键字：“appId(APP名称)”及APP名称
     */
    HashSet<String> searchKeys = new HashSet<String>(100);

    public AppInfo getAppById(String appId) {
        return appsById.get(appId);
    }

    /**
     * Returns the app previously stored under the same id, or null if the id was new.
     */
    public AppInfo addApp(AppInfo app) {
        return indexApp(app);
    }

    public void addBookmarkApps(BookmarkApps bookmarkApps) {
        if (bookmarkApps == null)
            return;
        List<AppInfo> items = bookmarkApps.getItems();
        if (items == null)
            return;
        for (AppInfo appInfo : items) {
            // Flags the app object itself as bookmarked before indexing, so the stored instance
            // carries the mark.
            appInfo.setMarked(true);
            indexApp(appInfo);
        }
    }

    public String[] getSearchFilter() {
        // Array order follows HashSet iteration order, so the suggestions come out unsorted.
        String[] filters = new String[searchKeys.size()];
        int i = 0;
        for (String key : searchKeys) {
            filters[i++] = key;
        }
        return filters;
    }

    private AppInfo indexApp(AppInfo app) {
        // Keys are never removed, so re-adding an app with a changed name leaves its old keys in
        // the set.
        searchKeys.add(app.getId() + "(" + app.getName() + ")");
        searchKeys.add(app.getName());
        return appsById.put(app.getId(), app);
    }

    /**
     * 查找APP
     * 
     * @param search
     *            APP名称，或 “appId(APP名称)”
     * @return AppInfo对象或null
     */
    public AppInfo getAppInfo(String search) {
        if (StringUtils.isBlank(search))
            return null;

        // Example: "1024(News)" yields "1024" and is looked up directly, while "News" yields null
        // and falls through to the name scan below.
        String appId = extractAppId(search);
        if (appId == null) {
            // 尝试对比APP名称
            for (AppInfo app : appsById.values()) {
                // When names repeat, the first match in HashMap iteration order wins. If nothing
                // matches, appId is still null and the lookup below returns null unless an app was
                // stored under a null id.
                if (app.getName().equalsIgnoreCase(search))
                    return app;
            }
        }
        return appsById.get(appId);
    }

    /**
     * 从“appId(APP名称)” 提取 appId，不是这种形式时返回null
     */
    private static String extractAppId(String search) {
        // Counts leading ASCII digits. For "42(Chat)", i stops at 2 on '(' and a ')' exists,
        // giving "42". For "42" alone, i reaches the length and null is returned. The ')' check
        // accepts a ')' anywhere in the string.
        int i = 0;
        while (i < search.length()) {
            char c = search.charAt(i);
            if (c >= '0' && c <= '9')
                i++;
            else
                break;
        }
        if (i > 0 && i < search.length() && search.charAt(i) == '(' && search.indexOf(')') != -1) {
            // appId(app名称)形式
            return search.substring(0, i);
        }
        return null;
    }
}
