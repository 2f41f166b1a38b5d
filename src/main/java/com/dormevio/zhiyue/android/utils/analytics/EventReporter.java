/*
 * Forwards the app's analytics events to AnalyticsSdk: lifecycle hooks, user actions, I/O
 * failures, feed loading and startup milestones each map to one SDK call. Each event has a fixed
 * string ID, and some events also carry a string value. Most methods take a Context from the
 * caller. The one-argument overloads and logArticleMakeFailed use the shared static context field
 * instead. logQueryResult is the only method that builds its value: it turns a query result and
 * its cache source into text, then hands it to logFeedLoadDetail.
 */
package com.dormevio.zhiyue.android.utils.analytics;

import android.content.Context;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;

public class EventReporter {
    /**
     * Shared context read by the overloads that take no Context argument; it is not assigned
     * anywhere in this class.
     */
    static Context context;

    /**
     * Turns on both event reporting and SDK debug mode; callers can switch debug mode off
     * afterwards with setDebugMode(false).
     */
    public static void init(Context context) {
        AnalyticsSdk.setEventReporting(true);
        AnalyticsSdk.setDebugMode(true);
    }

    public static void setDebugMode(boolean val) {
        AnalyticsSdk.setDebugMode(val);
    }


    public static void setEventReporting(boolean val) {
        AnalyticsSdk.setEventReporting(val);
    }

    /**
     * onResume and onPause pass the caller's activity lifecycle through to the SDK, so they should
     * be called in matching pairs.
     */
    public static void onResume(Context context) {
        AnalyticsSdk.onResume(context);
    }

    public static void onPause(Context context) {
        AnalyticsSdk.onPause(context);
    }

    // ----------------------------------------------------------------
    // user events related methods
    public static void logViewArticle(Context context) {
        // The event ID string goes to the SDK unchanged, so editing any of these literals changes
        // the reported event name.
        AnalyticsSdk.onEvent(context, "viewArticle");
    }

    public static void logViewArticleImage(Context context) {
        AnalyticsSdk.onEvent(context, "viewArticleImage");
    }

    public static void logGoSetting(Context context) {
        AnalyticsSdk.onEvent(context, "goSetting");
    }

    public static void logGoComment(Context context) {
        AnalyticsSdk.onEvent(context, "goComment");
    }

    public static void logGoPost(Context context) {
        AnalyticsSdk.onEvent(context, "goPost");
    }

    public static void logSelectPicture(Context context) {
        AnalyticsSdk.onEvent(context, "selectPicture");
    }

    public static void logTakePicture(Context context) {
        AnalyticsSdk.onEvent(context, "takePicture");
    }

    public static void logSetFontSize(Context context, String size) {
        AnalyticsSdk.onEvent(context, "setFontSize", size);
    }

    public static void logSetScreenBrightness(Context context) {
        AnalyticsSdk.onEvent(context, "setScreenBrightness");
    }

    public static void logClearCache(Context context, long size) {
        // Appending an empty string converts the long to its decimal text, e.g. 2048 becomes
        // "2048".
        AnalyticsSdk.onEvent(context, "clearCache", size + "");
    }

    public static void logSetAutoShare(Context context, boolean auto) {
        // Sends the flag as the literal text "true" or "false".
        AnalyticsSdk.onEvent(context, "setAutoShare", auto ? "true" : "false");
    }

    public static void logCommitLikeFail(Context context) {
        AnalyticsSdk.onEvent(context, "commitLikeFail");
    }

    public static void logStartException(Context context, String exceptionMessage) {
        AnalyticsSdk.onEvent(context, "startException", exceptionMessage);
    }

    public static void logStartupSuccess(Context context, String cityId) {
        AnalyticsSdk.onEvent(context, "startupSuccess", cityId);
    }

    public static void reportError(Context context, Throwable e){
        AnalyticsSdk.reportError(context,e);
    }
    public static void logActivityStack(Context context, String msg) {
        AnalyticsSdk.onEvent(context, "activityStack", msg);
    }

    public static void onKillProcess(Context context) {
        AnalyticsSdk.onKillProcess(context);
    }

    /**
     * This overload and the other one-argument overloads forward to their Context versions using
     * the static field, not a caller's context.
     */
    public static void logReadProviderIoException(String infomation) {
        logReadProviderIoException(context, infomation);
    }

    public static void logWriteProviderIoException(String infomation) {
        logWriteProviderIoException(context, infomation);
    }

    public static void logReadProviderIoException(Context context,String infomation) {
        AnalyticsSdk.onEvent(context, "readProviderIoException", infomation);
    }

    public static void logWriteProviderIoException(Context context,String infomation) {
        AnalyticsSdk.onEvent(context, "writeProviderIoException", infomation);
    }

    public static void logDraftFailed(Context context, String info) {
        AnalyticsSdk.onEvent(context, "draftFailed", info);
    }

    public static void logDraftSuccess(Context context, String info) {
        AnalyticsSdk.onEvent(context, "draftSucess", info);
    }

    public static void logDraftRetry(Context context, String info) {
        AnalyticsSdk.onEvent(context, "draftRetry", info);
    }

    public static void logWriteCommonIoException(Context context, String infomation) {
        AnalyticsSdk.onEvent(context, "writeCommonIoException", infomation);
    }

    public static void logWriteCommonIoException(String infomation) {
        logWriteCommonIoException(context, infomation);
    }

    public static void logReadCommonIoException(Context context,String infomation) {
        AnalyticsSdk.onEvent(context, "readCommonIoException", infomation);
    }

    public static void logUpdateApp(Context context,String msg) {
        AnalyticsSdk.onEvent(context, "updateApp", msg);
    }

    public static void logReadCommonIoException(String infomation) {
        logReadCommonIoException(context, infomation);
    }

    public static void logFeedLoad(Context context, String info) {
        AnalyticsSdk.onEvent(context, "feedLoad",info);
    }

    /**
     * Builds "query <result>: " and appends "local " and/or "remote" from the source flags. For
     * example, "success" with both flags set gives "query success: local remote", with only the
     * local flag gives "query success: local ", and with neither flag gives "query success: ".
     */
    public static void logQueryResult(Context context, String result, ApiCachePolicy.ApiSource source) {
        String message = "query " + result + ": ";
        if (source.fromLocal) {
            message += "local ";
        }

        if (source.fromRemote) {
            message += "remote";
        }

        // The composed text is always sent as a feedLoadDetail event, whatever the result.
        logFeedLoadDetail(context, message);

        if ("success".equals(result)) {
            if (source.fromLocal && source.fromRemote) {
                if (source.fetchPolicy == ApiCachePolicy.FetchPolicy.REMOTE_FIRST) {
                }
            }
        }
    }

    public static void logFeedLoadDetail(Context context, String info) {
        AnalyticsSdk.onEvent(context, "feedLoadDetail",info);
    }

    public static void logArticleMakeFailed(String articleId, Exception e) {
        // Uses the static context and formats the value as "articleId <id> exception:<message>",
        // e.g. "articleId 42 exception:timeout"; e.getMessage() may be null and then shows as
        // "null".
        AnalyticsSdk.onEvent(context, "artcileMakeFailed", "articleId " + articleId + " exception:" + e.getMessage());
    }

    public static void logViewCommunity(Context context) {
        AnalyticsSdk.onEvent(context, "viewCommunity");
    }


    /**
     * The following events mark successive startup stages of the application and its background
     * init, with no value attached.
     */
    public static void logApplicationOnCreate(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOnCreate");
    }

    public static void logStartAppContextDoInitBackground(Context context) {
        AnalyticsSdk.onEvent(context, "startAppContextDoInitBackground");
    }

    public static void logEndAppContextDoInitBackground(Context context) {
        AnalyticsSdk.onEvent(context, "endAppContextDoInitBackground");
    }

    public static void logSplashDoEnd(Context context) {
        AnalyticsSdk.onEvent(context, "splashDoEnd");
    }

    public static void logApplicationOnCreateCheckJump(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOnCreateCheckJump");
    }

    public static void logApplicationOnCreateReset2App(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOnCreateReset2App");
    }

    public static void logEndAppContextOnCreate(Context context) {
        AnalyticsSdk.onEvent(context, "endAppContextOnCreate");
    }

    public static void logEndAppContextAfterBgInit(Context context) {
        AnalyticsSdk.onEvent(context, "endAppContextAfterBgInit");
    }


    public static void logApplicationOUIwait(Context context) {
        AnalyticsSdk.onEvent(context, "applicationOUIwait");
    }
}
