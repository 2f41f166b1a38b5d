/*
 * Chooses and starts the app's home screen. Home arguments (ClipArgs) are either built from the
 * locally stored clip list in buildHomeMeta, or restored from saved state or from the launching
 * intent. They always travel as a JSON string under "MAIN_META", a key shared by saveMainMeta,
 * restoreMainMeta and every intent builder. startByAppType picks the target activity from the app
 * type, navigation mode and block type. Push and deep-link entries go through startFromPush, which
 * builds the arguments and then dispatches the same way.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonConfig;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout.HomeLayoutType;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.navigation.GridMenuActivity;
import com.dormevio.zhiyue.android.view.navigation.SplitMenuWithHeadLineActivity;
import com.dormevio.zhiyue.android.view.navigation.VerticalMenuActivity;

public class MainFrameLauncher {

    public static void startMainFrame(Context context, ClipArgs homeMeta) {
        Intent intent = buildMainFrameIntent(context, homeMeta, true);
        context.startActivity(intent);
    }

    public static void startMainFrameNoSplash(Context context, ClipArgs homeMeta) {
        Intent intent = buildMainFrameIntent(context, homeMeta, false);
        context.startActivity(intent);
    }

    public static void startMainFrameWithFlag(Context context, ClipArgs homeMeta, boolean forRegist) {
        // forRegist is written into the caller's ClipArgs before it is serialized, so the passed
        // object itself is changed.
        Intent intent = buildMainFrameIntentWithFlags(context, homeMeta, false, forRegist);
        context.startActivity(intent);
    }

    /**
     * 找到除了特殊栏目(类型7和40)以外的第一个栏目
     */
    private static ClipMeta findFirstNonSpecialClip(ClipMetaList clips) {
        // Scans from the front and returns the first clip whose column type is neither 40 nor 7:
        // types [7, 40, 3] return the third clip, while [7, 40] or an empty list return null.
        ClipMeta clip = null;
        int i = 0;
        do {
            if (i >= clips.size())
                break;
            clip = clips.get(i);
            int type = clip.getColumnType();
            if (type != 40 && type != 7)
                break;
            // Resetting clip here means that running off the end after only special clips returns
            // null, not the last clip checked.
            clip = null;
            i++;
        } while (true);

        return clip;
    }

    /**
     * 拼进入app首页的ClipArgs
     */
    private static ClipArgs buildHomeMeta(ZhiyueApplication app, PushVO push, String clipId, String columnType) {

        ClipMetaList localClips = app.getModel().getAppClips();
        ClipArgs args = null;

        // With no stored clips, the home falls back to id "1001" with the app's name, main tab and
        // list style, and no tags or params.
        if (localClips == null || localClips.size() == 0) {
            // 应用没有配置任何栏目
            args = new ClipArgs("1001", app.getCurrentAppName(), app.getMainTab(), app.getListStyle(),
                    true, false, null, null);
        } else {
            ClipMeta clip = findFirstNonSpecialClip(localClips);

            // 除类型7和40以外没有其他栏目
            if (clip == null) {
                // Same fallback, but the show type is fixed at 1 instead of the app list style.
                args = new ClipArgs("1001", app.getCurrentAppName(), app.getMainTab(), 1, true, false,
                        null, null);
            } else {
                int type = clip.getColumnType();
                // Example: app type 1, navigation mode 0 and column type 0 still take the first
                // branch, because type 0 alone satisfies the condition; app type 1 with column
                // type 3 takes the else branch.
                int appType = app.getAppType();
                // && binds tighter than ||, so this reads (appType 0 or 2 with navigation mode 2) or
                // column type 0.
                if ((appType == 0 || appType == 2) && app.getNaviMode() == 2 || type == 0) {
                    // 使用该栏目自身的参数
                    HomeLayoutType mainTabType = app.getMainTab();
                    int showType;
                    // For any clip other than "1001" the main tab is forced to CLIP_FEED, and the
                    // show type comes from the clip template.
                    if (!"1001".equalsIgnoreCase(clip.getId())) {
                        mainTabType = HomeLayoutType.CLIP_FEED;
                        // CardLink.getType turns the clip template and the app list style into the
                        // show type.
                        showType = CardLink.getType(clip.getTemplate(), app.getListStyle());
                    } else {
                        showType = 1;
                    }
                    args = new ClipArgs(clip.getId(), clip.getName(), mainTabType, showType, true, false,
                            clip.getTags(), clip.getParams());
                    args.setSub(clip.getSub());
                    args.setLbs(clip.isLbs());
                    // Only this branch also copies the clip's first tag into the arguments.
                    args.setTag(clip.getFirstTag());
                } else {
                    // The home keeps id "1001" and the app name but inherits the first ordinary
                    // clip's tags, params, sub and lbs flag.
                    args = new ClipArgs("1001", app.getCurrentAppName(), app.getMainTab(), 1, true, false,
                            clip.getTags(), clip.getParams());
                    args.setSub(clip.getSub());
                    args.setLbs(clip.isLbs());
                }
            }
        }

        // Applied on every branch. From startFromPush, deepMsg arrives as clipId and ends up as
        // the push id, and deepLinkCode arrives as columnType and is set as draft; restoreMainMeta
        // passes null for all three.
        args.setDraft(columnType);
        args.setPushVO(push);
        args.setPushId(clipId);
        return args;
    }

    /**
     * 拼好首页参数后，按应用类型打开对应的首页
     */
    public static void startFromPush(Context context, ZhiyueApplication app, PushVO push,
                                     String deepMsg, String deepLinkCode, Uri deepLinkUri) {
        // deepMsg and deepLinkCode are passed in the clipId and columnType positions of
        // buildHomeMeta.
        ClipArgs meta = buildHomeMeta(app, push, deepMsg, deepLinkCode);
        if (meta != null)
            startByAppType(context, app, meta, deepLinkUri);
        else
            ToastUtils.show(context, "缺少栏目数据，无法启动");
    }


    /**
     * 通过应用类型和配置的FontScale判断使用哪个首页
     * <p>
     * FontScale 0 用 startMainFrame，1 用 buildNavIntent，2 用 buildFixNavIntent
     */
    public static void startByAppType(Context context, ZhiyueApplication app, ClipArgs clipArgs, Uri uri) {
        // Only app types 0, 2 and 4 launch anything; any other type, or a navigation mode outside 0 to
        // 2, starts nothing.
        switch (app.getAppType()) {
            // App types 0 and 2 share the navigation-mode dispatch below.
            case 0:
            case 2:
                switch (app.getNaviMode()) {
                    case 0:
                        // Only mode 0 marks the arguments as the default frame before opening the
                        // main frame.
                        clipArgs.setDefaultFrame(true);
                        startMainFrame(context, clipArgs);
                        break;
                    case 1:
                        // The block type selects the menu style; a value outside 0 to 2 makes
                        // buildNavIntent return null, which startActivity does not accept.
                        int naviType = app.getBlockType();
                        Intent intent = buildNavIntent(context, clipArgs, naviType);
                        context.startActivity(intent);
                        break;
                    case 2:
                        // Mode 2 is the only path that forwards the deep-link uri to the started
                        // activity.
                        Intent fixNavIntent = buildFixNavIntent(context, clipArgs, uri);
                        context.startActivity(fixNavIntent);
                        break;
                }
                break;
            case 4:
                // Type 4 opens the square activity without any home arguments.
                context.startActivity(new Intent(context, AppSquareActivity.class));
                break;
        }
    }


    /**
     * 存储主框架首页的一些参数
     */
    public static void saveMainMeta(ClipArgs args, Bundle outState) {
        // Null args leave outState untouched, and a serialization failure is ignored, so the
        // bundle may lack "MAIN_META".
        if (args != null) {
            try {
                String homeMeta = JsonSerializer.toJson(args);
                outState.putString("MAIN_META", homeMeta);
            } catch (JsonSerializeException e) {
            }
        }
    }

    public static ClipArgs restoreMainMeta(Activity context, Bundle savedInstanceState, ZhiyueApplication app) {
        String json = null;
        // A saved bundle takes precedence; the launching intent's extra is read only when there is
        // no saved state.
        if (savedInstanceState != null) {
            json = savedInstanceState.getString("MAIN_META");
        } else {
            json = context.getIntent().getStringExtra("MAIN_META");
        }

        ClipArgs args = null;
        if (json != null) {
            try {
                args = JsonParser.parseObject(JsonConfig.getDefault(), json, ClipArgs.class);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }

        // Missing or unparsable JSON falls back to arguments rebuilt from the local clips with no
        // push data, so every path reaches the return with args assigned.
        if (args == null)
            args = buildHomeMeta(app, null, null, null);

        return args;
    }

    private static Intent buildFixNavIntent(Context context, ClipArgs clipArgs, Uri uri) {

        Intent intent = buildIntentWithMeta(FixNavActivity.class, context, clipArgs, true);
        if (intent != null && uri != null) {
            // The uri is stored under "SPLASH_INTENT_DATA" only when one was given.
            intent.putExtra("SPLASH_INTENT_DATA", uri);
        }
        return intent;
    }

    private static Intent buildNavIntent(Context context, ClipArgs clipArgs, int naviType) {
        Intent intent = null;
        // Block type 0 opens the grid menu, 1 the vertical menu and 2 the split menu with
        // headline.
        switch (naviType) {
            case 0:
                intent = buildIntentWithMeta(GridMenuActivity.class, context, clipArgs, true);
                break;
            case 1:
                intent = buildIntentWithMeta(VerticalMenuActivity.class, context, clipArgs, true);
                break;
            case 2:
                intent = buildIntentWithMeta(SplitMenuWithHeadLineActivity.class, context, clipArgs, true);
                break;
        }
        return intent;
    }

    private static Intent buildIntentWithMeta(Class clazz, Context context, ClipArgs clipArgs, boolean startFromBegin) {
        Intent intent = new Intent(context, clazz);
        try {
            // If serialization throws, the intent is still returned, just without "MAIN_META".
            String homeMeta = JsonSerializer.toJson(clipArgs);
            intent.putExtra("MAIN_META", homeMeta);
        } catch (JsonSerializeException e) {
        }
        return intent;
    }

    private static Intent buildMainFrameIntent(Context context, ClipArgs clipArgs, boolean startFromBegin) {
        return buildIntentWithMeta(MainFrameActivity.class, context, clipArgs, startFromBegin);
    }

    private static Intent buildMainFrameIntentWithFlags(Context context, ClipArgs clipArgs, boolean startFromBegin, boolean forRegist) {
        return buildIntentWithMetaFlags(MainFrameActivity.class, context, clipArgs, startFromBegin, forRegist);
    }

    private static Intent buildIntentWithMetaFlags(Class clazz, Context context, ClipArgs clipArgs, boolean startFromBegin, boolean forRegist) {
        Intent intent = new Intent(context, clazz);
        try {
            // The flag is set before serialization so that it is part of the JSON.
            clipArgs.setForRegist(forRegist);
            String homeMeta = JsonSerializer.toJson(clipArgs);
            intent.putExtra("MAIN_META", homeMeta);

        } catch (JsonSerializeException e) {
        }
        return intent;
    }
}
