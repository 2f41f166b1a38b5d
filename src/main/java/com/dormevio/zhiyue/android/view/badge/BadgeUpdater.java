package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the unread counts that the app's badges show: per clip, per badge type and for the
 * user's own messages, likes, visitors, orders and shops. MessageQueueUtil shows them.
 */
public class BadgeUpdater {

    static final String MESSAGE = "message";
    static final String NOTICE = "notice";
    static final String FOLLOW = "follow";
    static final String LIKE_ME = "like_me";
    static final String LIKE_EACH = "like_each";
    static final String VIEW_ME = "view_me";
    static final String NEW_FRIEND = "new_friend";
    static final String BROWSE = "browse";
    static final String ORDERS = "orders";
    static final String MY_SERVICE = "my_service";
    static final String SHOP = "shop";
    static final String CREATED_SHOP = "created_shop";
    static final String CONTRIB = "contrib";
    static final String DATING = "dating";
    static final String PLACED = "placed";
    static final String RECEIVED = "received";

    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    static synchronized void set(String key, int count) {
        if (count > 0) {
            counts.put(key, count);
        } else {
            counts.remove(key);
        }
    }

    static synchronized int get(String key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }

    static String clipKey(String clipId) {
        return "clip_" + clipId;
    }

    static String newSortKey(String clipId) {
        return "clip_new_" + clipId;
    }

    static String typeKey(int type, String typeId) {
        return typeId == null ? "type_" + type : "type_" + type + "_" + typeId;
    }

    // ----- clips

    public static void updateBadge(Context context, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void update(Context context, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void updateClipBadge(Context context, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void clearClipBadge(Context context, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void onClipRefreshed(Context context, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void showClipTip(Context context, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void updateNewBadge(Context context, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void clearDefaultSortBadge(Activity activity, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void updateNewSortBadge(Context context, String clipId) {
        set(newSortKey(clipId), 0);
    }

    public static void onNewSortRefreshed(Context context, String clipId) {
        set(newSortKey(clipId), 0);
    }

    public static void clearNewSortBadge(Activity activity, String clipId) {
        set(newSortKey(clipId), 0);
    }

    public static void clearNewSortCount(Activity activity, String clipId) {
        set(newSortKey(clipId), 0);
    }

    public static void clearBadge(Activity activity, String clipId) {
        set(clipKey(clipId), 0);
    }

    public static void clearBadgeCount(Activity activity, String clipId) {
        set(newSortKey(clipId), 0);
    }

    /**
     * Marks the clip as having news, from the app counts.
     */
    public static void updateColumnBadge(Context context, String clipId, boolean hasNew) {
        set(clipKey(clipId), hasNew ? 1 : 0);
    }

    public static void updateClipListBadges(Context context, List clips, boolean hasNew) {
        if (clips != null) {
            for (Object clip : clips) {
                if (clip instanceof ClipMeta) {
                    updateColumnBadge(context, ((ClipMeta) clip).getId(), hasNew);
                }
            }
        }
    }

    public static void updateFixClipBadge(Context context, List<ClipMeta> clips, boolean hasNew) {
        updateClipListBadges(context, clips, hasNew);
    }

    public static void updateAppClipsBadge(Context context, ClipMetaList clips, boolean hasNew) {
        updateClipListBadges(context, clips, hasNew);
    }

    // ----- badge types

    /**
     * Sets the badge of one type, for one target when typeId is given. mode 0 adds count to what
     * the badge holds; any other mode replaces it.
     */
    public static void update(Activity activity, int mode, int count, int type, String typeId, boolean clear) {
        setType(mode, count, type, typeId, clear);
    }

    public static void updateBadge(Activity activity, int mode, int count, int type, String typeId, boolean clear) {
        setType(mode, count, type, typeId, clear);
    }

    public static void updateBadge(ZhiyueApplication application, int mode, int count, int type, String typeId,
            boolean clear) {
        setType(mode, count, type, typeId, clear);
    }

    public static void update(Activity activity, int mode, int count, int type, boolean clear) {
        setType(mode, count, type, null, clear);
    }

    public static void update(ZhiyueApplication application, int mode, int count, int type, boolean clear) {
        setType(mode, count, type, null, clear);
    }

    public static void updateBadge(Activity activity, int count, int type, String typeId) {
        set(typeKey(type, typeId), count);
    }

    public static void updateTypeBadge(Activity activity, int count, int type, boolean replace, int extra) {
        setType(replace ? 1 : 0, count + extra, type, null, false);
    }

    public static void updateOrderBadge(Context context, int count, int type, boolean replace, int extra) {
        setType(replace ? 1 : 0, count + extra, type, null, false);
    }

    private static synchronized void setType(int mode, int count, int type, String typeId, boolean clear) {
        String key = typeKey(type, typeId);
        if (clear) {
            set(key, 0);
        } else if (mode == 0) {
            set(key, get(key) + count);
        } else {
            set(key, count);
        }
    }

    // ----- the user's own counts

    public static void update(Activity activity) {
        set(MESSAGE, 0);
    }

    public static void update(Context context) {
        set(CONTRIB, 0);
    }

    public static void refreshBadges(Context context) {
        set(NOTICE, 0);
    }

    public static void updateUserBadges(Context context, UserMessageCount count, boolean replace) {
        if (count != null) {
            set(MESSAGE, count.getMessages());
            set(NOTICE, count.getComments());
            set(ORDERS, count.getOrders());
            set(MY_SERVICE, count.getMyService());
            set(SHOP, count.getShops());
        }
    }

    public static void updateModelBadges(Context context, ZhiyueModel model, boolean replace) {
        if (model != null) {
            updateAppClipsBadge(context, model.getAppClips(), false);
        }
    }

    public static void updateModelMenuBadges(Context context, ZhiyueModel model, boolean replace) {
        updateModelBadges(context, model, replace);
    }

    /**
     * Recounts the new-friends badge after the user has seen them: it stays only while the app
     * counts still hold a new friend not yet viewed.
     */
    public static void refresh(Activity activity) {
        ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getModel();
        AppCounts appCounts = model.getAppCountsManager().getAppCounts(model.getUserId());
        if (appCounts == null || appCounts.getUserExt() == null
                || appCounts.getUserExt().getViewNewFriendTime() == 0) {
            set(NEW_FRIEND, 0);
        }
    }

    public static void clearFollowBadge(Activity activity) {
        set(FOLLOW, 0);
    }

    public static void setLikeMeBadge(Activity activity, int count) {
        set(LIKE_ME, count);
    }

    public static void setLikeMeCount(Context context, int count) {
        set(LIKE_ME, count);
    }

    public static void updateLikeMeBadge(Context context, int count, boolean replace) {
        set(LIKE_ME, replace ? count : get(LIKE_ME) + count);
    }

    public static void setLikeEachBadge(Activity activity, int count) {
        set(LIKE_EACH, count);
    }

    public static void setLikeEachCount(Context context, int count) {
        set(LIKE_EACH, count);
    }

    public static void setLikeEachTotal(Context context, int count) {
        set(LIKE_EACH, count);
    }

    public static void updateLikeEachBadge(Context context, int count, boolean replace) {
        set(LIKE_EACH, replace ? count : get(LIKE_EACH) + count);
    }

    public static void updateViewMeTotal(Context context, int count) {
        set(VIEW_ME, count);
    }

    public static void onViewMeIcons(Context context) {
        set(VIEW_ME, 0);
    }

    public static void onViewMeTime(Context context) {
        set(VIEW_ME, 0);
    }

    public static void onNewFriend(Context context) {
        set(NEW_FRIEND, get(NEW_FRIEND) + 1);
    }

    public static void onBrowseRecordsOpened(Context context) {
        set(BROWSE, 0);
    }

    public static void updateOrdersBadge(Context context, int count, boolean replace) {
        set(ORDERS, replace ? count : get(ORDERS) + count);
    }

    public static void updateMyServiceBadge(Context context, int count, boolean replace) {
        set(MY_SERVICE, replace ? count : get(MY_SERVICE) + count);
    }

    public static void updateShopBadge(Context context, int count, boolean replace) {
        set(SHOP, replace ? count : get(SHOP) + count);
    }

    public static void updateCreatedShopBadge(Context context, int count, boolean replace) {
        set(CREATED_SHOP, replace ? count : get(CREATED_SHOP) + count);
    }

    public static void updateContribBadge(Context context, int count, boolean replace) {
        set(CONTRIB, replace ? count : get(CONTRIB) + count);
    }

    public static void updateDatingBadge(Context context, int count, boolean replace) {
        set(DATING, replace ? count : get(DATING) + count);
    }

    public static void updatePlacedCount(Activity activity, int count) {
        set(PLACED, count);
    }

    public static void updateReceivedCount(Activity activity, int count) {
        set(RECEIVED, count);
    }
}
