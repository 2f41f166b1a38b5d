/*
 * Builds the intents that open the in-app browser activity and reads the same extras back on the
 * receiving side, so each key string written in buildBrowserIntent must match the getter that
 * reads it. Every public start method passes through buildBrowserIntent and differs only in which
 * flags it fixes and which it lets the caller choose. startBrowserForResult is the only one that
 * launches for a result, under the caller's request code.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;

/**
 * 集中管理所有 打开 浏览器(InternalBrowser)时 的 Intent
 * <p>
 * 注意：不处理结果
 */
public class BrowserLauncher {
    /* 解析浏览器参数 */

    //打开的网址地址
    public static String getUrl(Intent intent) {
        // Returns null only for intents not built here, since buildBrowserIntent always writes
        // "url", possibly with params already appended to the query.
        return intent.getStringExtra("url");
    }

    //网页标题
    public static String getTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static boolean isScale(Intent intent) {
        // The defaults in these getters apply only when the extra was never written; intents from
        // buildBrowserIntent always carry the scale, footer, header title and cookie flags.
        return intent.getBooleanExtra("scale", false);
    }

    public static boolean isEnableCookie(Intent intent) {
        // Cookies default to on and the header title defaults to shown, while scale and footer
        // default to off.
        return intent.getBooleanExtra("enable_cookie", true);
    }

    public static boolean isEnableFooter(Intent intent) {
        return intent.getBooleanExtra("enable_footer", false);
    }

    public static boolean isEnableHeaderTitle(Intent intent) {
        return intent.getBooleanExtra("enable_header_title", true);
    }

    public static String getColumnId(Intent intent) {
        // "column_id" is written only for a non-blank id, so this returns null for every browser
        // intent opened without a column.
        return intent.getStringExtra("column_id");
    }

    public static void startBrowser(Context context, String title, String url, boolean scale, boolean enableFooter,
                                    String params, String columnId, boolean enableCookie, boolean skipAppendParams) {
        // Header title is fixed on here; the caller decides whether params are appended through
        // skipAppendParams.
        Intent intent = buildBrowserIntent(context, title, url, scale, enableFooter, true, params, columnId, enableCookie,
                skipAppendParams);
        context.startActivity(intent);
    }

    /**
     * 只传递url和title的接口
     */
    public static void openUrl(Context activity, String url, String title) {
        // Fixes scale off, footer on, cookies on and no extra query params.
        startBrowserWithParams(activity, title, url, false, true, null, true);
    }

    public static void startBrowserUrl(Context activity, String url, boolean enableFooter, boolean enableHeaderTitle) {
        // Unlike the other start methods, this one lets the caller hide the header title; title,
        // params and column id are left null and cookies stay on.
        Intent intent = buildBrowserIntent(activity, null, url, false, enableFooter, enableHeaderTitle, null, null, true,
                false);
        activity.startActivity(intent);
    }

    public static void openUrlWithTitle(Context activity, String url, String title, boolean enableFooter) {
        startBrowserWithParams(activity, title, url, false, enableFooter, null, true);
    }

    public static void startBrowserWithParams(Context activity, String title, String url, boolean scale,
                                              boolean enablePagePanle, String params, boolean hasCookie) {
        // enablePagePanle is passed straight into the footer flag.
        Intent intent = buildBrowserIntent(activity, title, url, scale, enablePagePanle, true, params, null, hasCookie,
                false);
        activity.startActivity(intent);
    }

    public static void startBrowserForResult(Activity activity, String title, String url, int requestCode, boolean hasCookie) {
        // Footer and scale are off and the header title is on; the caller's requestCode identifies
        // the result.
        Intent intent = buildBrowserIntent(activity, title, url, false, false, true, null, null, hasCookie,
                false);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Intent buildBrowserIntent(Context activity, String title, String url, boolean scale,
                                            boolean enableFooter, boolean enableHeaderTitle, String params, String columnId, boolean enableCookie,
                                            boolean skipAppendParams) {
        // Params are joined with "&" when the url already has a "?", otherwise "?" starts the
        // query: "page?id=1" plus "from=app" gives "page?id=1&from=app", and "page" gives
        // "page?from=app". Blank params, or skipAppendParams true, leave the url unchanged. The
        // url must be non-null whenever params are non-blank, because contains is called on it.
        if (StringUtils.isNotBlank(params) && !skipAppendParams) {
            if (url.contains("?")) {
                url = url + "&" + params;
            } else {
                url = url + "?" + params;
            }
        }

        Intent intent = new Intent(activity, InternalBrowser.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("scale", scale);
        intent.putExtra("enable_footer", enableFooter);
        intent.putExtra("enable_header_title", enableHeaderTitle);
        intent.putExtra("enable_cookie", enableCookie);
        // Leaving a blank id out keeps the key absent, so getColumnId yields null rather than an
        // empty string.
        if (StringUtils.isNotBlank(columnId))
            intent.putExtra("column_id", columnId);
        return intent;
    }
}
