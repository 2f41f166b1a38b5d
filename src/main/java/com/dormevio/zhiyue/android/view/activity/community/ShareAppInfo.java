/*
 * Finds installed activities that accept a given share intent and keeps those whose package name
 * contains a keyword. Each match becomes a ShareAppInfo with its label, package name and an
 * explicit intent aimed at that one activity, so starting it goes straight to that activity.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAppInfo {

    private String appLabel;
    private Intent intent;
    private String pkgName;

    public static List<ShareAppInfo> queryShareApps(final Context context, Intent intent, final String keywords) {
        // 手机设备上安装的应用程序信息
        final PackageManager packageManager = context.getPackageManager();
        // 查询手机设备中安装的所有app，可以做为分享的地方
        final List<ResolveInfo> infos = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        List<ShareAppInfo> shareApps = null;

        // A null query result is handled, so the caller always gets a list, empty when nothing
        // matches, never null.
        if (infos == null) {
            shareApps = new ArrayList<ShareAppInfo>(0);
        } else {
            shareApps = new ArrayList<ShareAppInfo>(infos.size());
            // 包名里包含关键字的app
            for (ResolveInfo info : infos) {
                // The package name is lower-cased but keywords is compared as given, so any
                // upper-case letter in it prevents a match; an empty keyword keeps every non-blank
                // package, and a null one throws.
                if (StringUtils.isNotBlank(info.activityInfo.packageName)
                        && info.activityInfo.packageName.toLowerCase()
                        .contains(keywords)) {
                    ShareAppInfo shareAppInfo = new ShareAppInfo(info, packageManager, intent);
                    shareApps.add(shareAppInfo);
                    Logger.d("ShareAppInfo", shareAppInfo.getPkgName());
                }
            }
        }

        return shareApps;
    }


    public ShareAppInfo(ResolveInfo info, PackageManager packageManager, Intent intent) {
        super();
        final ActivityInfo activityInfo = info.activityInfo;
        final String activityName = activityInfo.name;
        final String pkgName = activityInfo.packageName;
        final String appLabel = (String) info.loadLabel(packageManager);
        // cloneFilter keeps only the filter-matching parts (action, data, type, categories and
        // such), so extras on the query intent are not carried over; setComponent then pins this
        // one activity.
        final Intent myIntent = intent.cloneFilter();
        myIntent.setComponent(new ComponentName(pkgName, activityName));
        setAppLabel(appLabel);
        setPkgName(pkgName);
        setIntent(myIntent);
    }

    public ShareAppInfo() {
        super();
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

}
