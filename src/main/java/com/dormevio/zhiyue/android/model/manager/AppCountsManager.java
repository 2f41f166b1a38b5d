/*
 * Caches, per user, the latest server counts and a second AppCounts whose time and ctime maps hold
 * the clip times already seen, and persists each through its own storage as JSON. Most methods
 * that take a uid first call load(uid), which swaps in the stored data when the user changes.
 * Every change to counts or seen times is saved at once. reloadAppCounts fetches fresh counts and
 * passes them to resetNewAppCounts, which merges them, may start a UserGradeShareQueryTask, saves,
 * and then notifies the registered clip callbacks.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.data.storage.AppCountModifiedStorage;
import com.dormevio.zhiyue.android.api.data.storage.AppCountStorage;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.UserExtMeta;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the latest server counts of the user and the clip times the user has already seen.
 * The counts are kept in "<uid>_appCount" and the seen times in "<uid>_appCountModified".
 */
public class AppCountsManager {

    /**
     * Receives the newest message type for the clip it was registered under; it runs on the
     * calling thread while the manager's lock is held.
     */
    public interface NewMsgCallback {
        void msgType(String type);
    }

    final UserSettings userSettings;
    final ApiFacade zhiyueApi;
    final AppCountStorage appCountStorage;
    final AppCountModifiedStorage appCountModifiedStorage;

    String userId;
    AppCounts appCounts;
    /**
     * Only the time and ctime maps of this AppCounts are used; each maps a clip id to the last
     * seen time string.
     */
    AppCounts seenCounts;
    /**
     * The last successful reload in whole seconds since the epoch, as text; it is "0" before the
     * first reload and after reset.
     */
    String lastCacheTime = "0";
    /**
     * Kept in memory only; 0 means none, which turns off the clearing in resetNewAppCounts.
     */
    long viewNewFriendTime;
    boolean userLevelUp;
    UserGradeShareMeta userGradeShareMeta;
    /**
     * Keyed by clip id, so a second addCallback for the same clip replaces the first.
     */
    final Map<String, NewMsgCallback> callbacks = new HashMap<String, NewMsgCallback>();

    public AppCountsManager(UserSettings userSettings, ApiFacade zhiyueApi) {
        this.userSettings = userSettings;
        this.zhiyueApi = zhiyueApi;
        this.appCountStorage = new AppCountStorage(new AppCountStorageContext(this));
        this.appCountModifiedStorage = new AppCountModifiedStorage(new AppCountModifiedStorageContext(this));
    }

    /**
     * Returns the live cached object, or null when nothing is stored for uid or the stored JSON
     * fails to parse.
     */
    public synchronized AppCounts getAppCounts(String uid) {
        load(uid);
        return appCounts;
    }

    /**
     * Fetches the counts from the server and keeps them; null when the server gives none.
     */
    public AppCounts reloadAppCounts(String uid) throws Exception {
        String cacheTime;
        synchronized (this) {
            cacheTime = lastCacheTime;
        }
        AppCounts counts = zhiyueApi.getAppCounts(cacheTime);
        if (counts == null) {
            return null;
        }
        resetNewAppCounts(uid, counts);
        synchronized (this) {
            // The stamp is taken after the merge and truncated to seconds: 1234567890 ms gives
            // "1234567".
            lastCacheTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
        return counts;
    }

    /**
     * Null counts change nothing. Otherwise the server counts replace the cached ones, while seen
     * times only gain clips that had no entry, so stored seen times are never moved by the server.
     */
    public synchronized void resetNewAppCounts(String uid, AppCounts counts) {
        if (counts == null) {
            return;
        }
        load(uid);
        AppCounts old = appCounts;
        if (seenCounts == null) {
            seenCounts = new AppCounts();
        }
        // Clips seen for the first time take the server's time as the seen time.
        seenCounts.setTime(baseline(seenCounts.getTime(), counts.getTime()));
        seenCounts.setCtime(baseline(seenCounts.getCtime(), counts.getCtime()));
        UserExtMeta userExt = counts.getUserExt();
        // A server view-new-friend time no later than the one already viewed is zeroed: with 500
        // viewed, 480 becomes 0 while 520 stays.
        if (userExt != null && viewNewFriendTime > 0
                && userExt.getViewNewFriendTime() <= viewNewFriendTime) {
            userExt.setViewNewFriendTime(0);
        }
        appCounts = counts;
        // The task starts only on a strict level rise between two counts held in memory, such as 3
        // to 4; the first counts loaded never trigger it.
        if (old != null && old.getUser() != null && counts.getUser() != null
                && counts.getUser().getLevel() > old.getUser().getLevel()) {
            new UserGradeShareQueryTask(this).execute();
        }
        saveCounts();
        saveSeen();
        notifyCallbacks();
    }

    /**
     * Clears memory only; storage and callbacks stay and uid is unused, so the next load reads the
     * stored data again.
     */
    public synchronized void reset(String uid) {
        userId = null;
        appCounts = null;
        seenCounts = null;
        lastCacheTime = "0";
        viewNewFriendTime = 0;
        userLevelUp = false;
        userGradeShareMeta = null;
    }

    /**
     * Does not call load, so this reads whichever user was loaded last; a missing, blank or
     * non-numeric time gives 0.
     */
    public synchronized long getOldClipUpdateTime(String clipId) {
        return seenTime(seenCounts == null ? null : seenCounts.getTime(), clipId);
    }

    public synchronized long getOldClipCTime(String clipId) {
        return seenTime(seenCounts == null ? null : seenCounts.getCtime(), clipId);
    }

    /**
     * Marks time as seen for clipId, creating the maps when missing and overwriting any older
     * entry, then saves.
     */
    public synchronized void updateClipTime(String uid, String clipId, String time) {
        load(uid);
        if (seenCounts == null) {
            seenCounts = new AppCounts();
        }
        if (seenCounts.getTime() == null) {
            seenCounts.setTime(new HashMap<String, String>());
        }
        seenCounts.getTime().put(clipId, time);
        saveSeen();
    }

    public synchronized void updateClipCTime(String uid, String clipId, String time) {
        load(uid);
        if (seenCounts == null) {
            seenCounts = new AppCounts();
        }
        if (seenCounts.getCtime() == null) {
            seenCounts.setCtime(new HashMap<String, String>());
        }
        seenCounts.getCtime().put(clipId, time);
        saveSeen();
    }

    /**
     * True only when seenCounts.cClipModified, given the current counts, returns a map holding the
     * clip id. Does not call load.
     */
    public synchronized boolean isCtimeClipModified(String clipId) {
        if (seenCounts == null || appCounts == null) {
            return false;
        }
        Map<String, String> modified = seenCounts.cClipModified(appCounts);
        return modified != null && modified.containsKey(clipId);
    }

    public synchronized int getUserExtLikeMe() {
        if (appCounts == null || appCounts.getUserExt() == null) {
            return 0;
        }
        // Negative server values read as 0.
        return Math.max(0, appCounts.getUserExt().getDatingLikeMeNum());
    }

    public synchronized int getUserExtLikeEach() {
        if (appCounts == null || appCounts.getUserExt() == null) {
            return 0;
        }
        return Math.max(0, appCounts.getUserExt().getDatingLikeEachNum());
    }

    public synchronized void clearUserExtLikeMe(String uid) {
        load(uid);
        if (appCounts != null && appCounts.getUserExt() != null) {
            appCounts.getUserExt().setDatingLikeMeNum(0);
            saveCounts();
        }
    }

    /**
     * The time is kept even when no counts are loaded, so a later resetNewAppCounts can still
     * apply it.
     */
    public synchronized void upDateViewNewFriendTime(long time) {
        viewNewFriendTime = time;
        if (appCounts != null && appCounts.getUserExt() != null
                && appCounts.getUserExt().getViewNewFriendTime() <= time) {
            appCounts.getUserExt().setViewNewFriendTime(0);
            saveCounts();
        }
    }

    public synchronized AppCounts.PacketInfo getPacketInfo() {
        return appCounts == null ? null : appCounts.getFlag();
    }

    public synchronized boolean isUserLevelUp() {
        return userLevelUp;
    }

    public synchronized void setUserLevelUp(boolean userLevelUp) {
        this.userLevelUp = userLevelUp;
    }

    public synchronized UserGradeShareMeta getUserGradeShareMeta() {
        return userGradeShareMeta;
    }

    public synchronized void addCallback(String clipId, NewMsgCallback callback) {
        callbacks.put(clipId, callback);
    }

    public synchronized void destory(String clipId) {
        callbacks.remove(clipId);
    }

    /**
     * Tells the clip's callback the type of its newest message, if the counts hold one.
     */
    public synchronized void initPop(String clipId) {
        NewMsgCallback callback = callbacks.get(clipId);
        String type = newMsgType(clipId);
        if (callback != null && type != null) {
            callback.msgType(type);
        }
    }

    /**
     * Saves only when an entry for the clip was actually removed.
     */
    public synchronized void clearNewMsgFlag(String uid, String clipId) {
        load(uid);
        if (appCounts != null && appCounts.getLast() != null
                && appCounts.getLast().remove(clipId) != null) {
            saveCounts();
        }
    }

    private String newMsgType(String clipId) {
        if (appCounts == null || appCounts.getLast() == null) {
            return null;
        }
        String type = appCounts.getLast().get(clipId);
        // A blank type or "0" means no new message.
        if (StringUtils.isBlank(type) || StringUtils.equals(type, "0")) {
            return null;
        }
        return type;
    }

    private void notifyCallbacks() {
        for (Map.Entry<String, NewMsgCallback> entry : callbacks.entrySet()) {
            String type = newMsgType(entry.getKey());
            if (type != null) {
                entry.getValue().msgType(type);
            }
        }
    }

    /**
     * Returns early only for the same uid with counts already loaded. When no counts are stored,
     * both storages are re-read on every call, so in-memory seen times survive only because each
     * change is saved first.
     */
    private void load(String uid) {
        if (appCounts != null && StringUtils.equals(uid, userId)) {
            return;
        }
        // userId changes before reading, so later saves go under the new uid even if the reads
        // fail.
        userId = uid;
        appCounts = null;
        seenCounts = null;
        try {
            String json = appCountStorage.loadAppCount(uid);
            if (StringUtils.isNotBlank(json)) {
                appCounts = JsonParser.parse(json, AppCounts.class);
            }
        } catch (Exception e) {
            appCounts = null;
        }
        try {
            String json = appCountModifiedStorage.loadAppCountModified(uid);
            if (StringUtils.isNotBlank(json)) {
                seenCounts = JsonParser.parse(json, AppCounts.class);
            }
        } catch (Exception e) {
            seenCounts = null;
        }
    }

    private void saveCounts() {
        try {
            // Write or serialization failures are ignored, so memory can run ahead of storage.
            appCountStorage.saveAppCount(userId, JsonSerializer.toJson(appCounts));
        } catch (Exception e) {
        }
    }

    private void saveSeen() {
        try {
            appCountModifiedStorage.saveAppCountModified(userId, JsonSerializer.toJson(seenCounts));
        } catch (Exception e) {
        }
    }

    /**
     * Adds latest entries whose clip is not in seen yet, never overwriting, and returns seen
     * itself when non-null: seen {a=5} with latest {a=9, b=7} gives {a=5, b=7}.
     */
    private static Map<String, String> baseline(Map<String, String> seen, Map<String, String> latest) {
        Map<String, String> result = seen == null ? new HashMap<String, String>() : seen;
        if (latest != null) {
            for (Map.Entry<String, String> entry : latest.entrySet()) {
                if (!result.containsKey(entry.getKey())) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    private static long seenTime(Map<String, String> times, String clipId) {
        if (times == null) {
            return 0;
        }
        String time = times.get(clipId);
        if (StringUtils.isBlank(time)) {
            return 0;
        }
        try {
            // Trimming lets " 42 " parse as 42.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
