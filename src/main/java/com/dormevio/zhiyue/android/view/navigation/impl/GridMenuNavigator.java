/*
 * Turns menu selections into ClipArgs and starts the main frame with them. openClip and
 * openWithTag start from the object returned by an existing ClipArgs' copy(). open, openWithTitle
 * and loadFeed instead build a fresh ClipArgs through createGridMenu, then add cache, tag, params
 * and sort. Every path ends in MainFrameLauncher.startMainFrameWithFlag using the Context held
 * since construction.
 */
package com.dormevio.zhiyue.android.view.navigation.impl;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;

import java.util.List;
import java.util.Map;

public class GridMenuNavigator implements HomeLayout {

    private final Context context;

    public GridMenuNavigator(Context context) {
        this.context = context;
    }

    /**
     * subtitle is stored as the filter and title as the title, and both always overwrite the
     * copied values. When resetTag is true, any copied tag is cleared before the default-tag
     * lookup below.
     */
    public void openClip(ClipArgs args, String subtitle, String title, boolean resetTag) {
        ClipArgs clipArgs = args.copy();
        clipArgs.setNewPage(true);
        clipArgs.setFilter(subtitle);
        clipArgs.setTitle(title);
        if (resetTag) {
            clipArgs.setTag(null);
        }

        // A blank tag (null after a reset, or empty) is replaced by the clip's first tag from the
        // application model. If the model or the clip is missing, the tag stays blank and the
        // launch still happens.
        if (StringUtils.isBlank(clipArgs.getTag())) {
            // 获得该频道的默认tag
            ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
            if (model != null) {
                // The clip id is read from the incoming args, not from the copy, so the lookup
                // uses the caller's clip.
                ClipMeta menu = model.getAppClips().getClip(args.getClipId());
                if (menu != null) {
                    clipArgs.setTag(menu.getFirstTagR());
                }
            }
        }

        // The launch flag comes from the copied args' forRegist field, whereas open and
        // openWithTitle pass mainFlag instead.
        MainFrameLauncher.startMainFrameWithFlag(context, clipArgs, clipArgs.forRegist);
    }

    public void openWithTag(ClipArgs args, String tag, String title) {
        ClipArgs clipArgs = args.copy();
        clipArgs.setNewPage(true);
        clipArgs.setTitle(title);
        clipArgs.setTag(tag);
        MainFrameLauncher.startMainFrameWithFlag(context, clipArgs, clipArgs.forRegist);
    }

    @Override
    public void loadFeed(int style, String title, HomeLayoutType dataType, String clipId, String tag,
                         String sort, int index, boolean showTitle, boolean fullScreen, boolean mainFlag,
                         List<ClipMeta.Tag> entity, boolean cached, Map<String, String> extras) {
        // HomeLayout entry point, passing every argument unchanged to open.
        open(style, title, dataType, clipId, tag, sort, index, showTitle, fullScreen, mainFlag, entity, cached, extras);
    }

    /**
     * userId is passed to createGridMenu as null. cached replaces the false cacheable value that
     * createGridMenu sets, so the caller's value decides.
     */
    public void open(int style, String title, HomeLayoutType dataType, String clipId, String tag,
                     String sort, int index, boolean showTitle, boolean fullScreen, boolean mainFlag,
                     List<ClipMeta.Tag> entity, boolean cached, Map<String, String> extras) {
        ClipArgs clipArgs = createGridMenu(style, title, dataType, clipId, index, showTitle,
                fullScreen, mainFlag, entity, null);

        clipArgs.setCacheable(cached);
        clipArgs.setTag(tag);
        clipArgs.setParams(extras);
        clipArgs.setSort(sort);
        MainFrameLauncher.startMainFrameWithFlag(context, clipArgs, mainFlag);
    }

    /**
     * Builds the same way as open, then sets filter to newSubtitle and title to newTitle. The
     * title argument therefore only reaches the debug log in createGridMenu and is overwritten
     * before launch.
     */
    public void openWithTitle(int style, String title, HomeLayoutType dataType, String clipId, String tag,
                              String sort, int index, boolean showTitle, boolean fullScreen, boolean mainFlag,
                              List<ClipMeta.Tag> entity, boolean cached, Map<String, String> extras, String newSubtitle,
                              String newTitle) {
        ClipArgs clipArgs = createGridMenu(style, title, dataType, clipId, index, showTitle,
                fullScreen, mainFlag, entity, null);

        clipArgs.setCacheable(cached);
        clipArgs.setTag(tag);
        clipArgs.setParams(extras);
        clipArgs.setSort(sort);
        clipArgs.setFilter(newSubtitle);
        clipArgs.setTitle(newTitle);
        MainFrameLauncher.startMainFrameWithFlag(context, clipArgs, mainFlag);
    }

    /**
     * Protected factory shared by open and openWithTitle. index is stored through setSub and
     * showTitle through setLbs. cacheable starts false, and the callers override it afterwards.
     */
    protected ClipArgs createGridMenu(int style, String title, HomeLayoutType dataType, String clipId, int index,
                                      boolean showTitle, boolean fullScreen, boolean mainFlag, List<ClipMeta.Tag> entity,
                                      String userId) {
        Logger.d("GridMenuActivity", "title = " + title);
        Logger.d("GridMenuActivity", "showType = " + style);
        Logger.d("GridMenuActivity", "dataType = " + dataType);
        Logger.d("GridMenuActivity", "clipId = " + clipId);

        ClipArgs clipArgs = new ClipArgs();
        clipArgs.setTitle(title);
        clipArgs.setFeedType(dataType);
        clipArgs.setShowType(style);
        clipArgs.setClipId(clipId);
        clipArgs.setSub(index);
        clipArgs.setLbs(showTitle);
        clipArgs.setCacheable(false);
        clipArgs.setFullScreen(fullScreen);
        clipArgs.setTags(entity);
        clipArgs.setUserId(userId);
        return clipArgs;
    }

}
