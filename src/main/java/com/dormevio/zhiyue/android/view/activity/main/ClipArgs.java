/*
 * Carries the arguments for opening a clip feed page: clip and title, feed and show type, login
 * and cache flags, tag and filter selections, pending draft or push data, and display options.
 * Instances are changed in place through setters and through the chaining methods update,
 * skipCache and setFixNav. copy exists for callers that need their own set of the copied fields.
 * getFeedKey turns the feed type into the key naming the data source, and getTagInfoFilters
 * exposes filter through AbstractClipItemManager.IClipItemFiler. FeedNavigator reads draft and
 * pushVO and clears them with clearDraftAndPush.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.manager.AbstractClipItemManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class ClipArgs implements AbstractClipItemManager.IClipItemFiler {

    public ClipArgs() {
    }

    /**
     * The needRefresh argument is stored in hasCache, and copy passes hasCache back into this
     * slot. skipCache and lbs start false; tag, draft, push data and the display flags keep their
     * field defaults.
     */
    public ClipArgs(String clipId, String title, HomeLayout.HomeLayoutType feedType, int showType, boolean needRefresh,
            boolean needLogin, List<ClipMeta.Tag> tags, Map<String, String> params) {
        this.clipId = clipId;
        this.title = title;
        this.feedType = feedType;
        this.showType = showType;
        this.hasCache = needRefresh;
        this.needLogin = needLogin;
        this.tags = tags;
        this.skipCache = false;
        this.lbs = false;
        this.params = params;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy rather than Object.clone, so it never actually throws the declared
        // CloneNotSupportedException.
        return copy();
    }

    public ClipArgs copy() {
        // The tags list and params map are passed as the same references, so the copy shares them
        // with this instance. fixNav, showHeader, defaultFrame, forRegist, newPage and fullScreen
        // are not carried over and take their defaults; for example, showHeader is true in the
        // copy even if it was false here.
        ClipArgs copy = new ClipArgs(clipId, title, feedType, showType, hasCache, needLogin, tags, params);
        copy.setTag(tag);
        copy.draft = draft;
        copy.pushId = pushId;
        copy.pushVO = pushVO;
        copy.userId = userId;
        copy.offline = offline;
        copy.skipCache = skipCache;
        copy.sub = sub;
        copy.lbs = lbs;
        copy.cacheable = cacheable;
        copy.sort = sort;
        copy.filter = filter;
        return copy;
    }

    public ClipArgs update(String clipId, String tag, String title, HomeLayout.HomeLayoutType feedType, int showType, boolean needLogin,
            List<ClipMeta.Tag> tags, int sub, boolean lbs, Map<String, String> params) {
        // Reuses this instance for a new clip: push data and skipCache are reset, while draft,
        // hasCache, userId, offline, cacheable, sort and filter keep their old values. Returns
        // this for chaining.
        this.clipId = clipId;
        this.title = title;
        this.feedType = feedType;
        this.showType = showType;
        this.needLogin = needLogin;
        this.tags = tags;
        this.tag = tag;
        this.pushId = null;
        this.pushVO = null;
        this.skipCache = false;
        this.sub = sub;
        this.lbs = lbs;
        this.params = params;
        return this;
    }

    public boolean isLbs() {
        return lbs;
    }

    public void setLbs(boolean lbs) {
        this.lbs = lbs;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public boolean isSkipCache() {
        return skipCache;
    }

    /**
     * Named like the field, but returns this so it can be chained after construction or update.
     */
    public ClipArgs skipCache(boolean skipCache) {
        this.skipCache = skipCache;
        return this;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ClipMeta.Tag> getTags() {
        return tags;
    }

    public void setTags(List<ClipMeta.Tag> tags) {
        this.tags = tags;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isHasCache() {
        return hasCache;
    }

    public void setHasCache(boolean hasCache) {
        this.hasCache = hasCache;
    }

    public void clearDraftAndPush() {
        pushId = null;
        pushVO = null;
        draft = null;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public HomeLayout.HomeLayoutType getFeedType() {
        return feedType;
    }

    public void setFeedType(HomeLayout.HomeLayoutType feedType) {
        this.feedType = feedType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * 获取源标识，三种标识: 一： clipId； 二： user-feed； 三： my-liked；
     */
    public String getFeedKey() {
        String feedKey = null;

        // feedType must be non-null, because switching on a null enum throws NullPointerException.
        // Feed types other than these three leave the key null. For CLIP_FEED with clipId "42" the
        // key is "42"; the other two types use a fixed key whatever the clipId.
        switch (feedType) {
        case CLIP_FEED:
            feedKey = clipId;
            break;
        case USER_FEED:
            feedKey = "user-feed";
            break;
        case MYLIKE_FEED:
            feedKey = "my-liked";
            break;
        }

        return feedKey;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public boolean isProductGroup() {
        // A null params map means no product group; otherwise only the exact string "2" under
        // streetType qualifies, so "02" does not.
        if (params == null)
            return false;
        return "2".equals(params.get("streetType"));
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Sort tabs are shown only for clips that have tags.
     */
    public boolean isTagEnabled() {
        return tags != null && !tags.isEmpty();
    }

    public boolean hasNoFilter() {
        // True only when both tag and filter are blank; a non-blank value in either one means a
        // filter is applied.
        return StringUtils.isBlank(tag) && StringUtils.isBlank(filter);
    }

    @Override
    public String getTagInfoFilters() {
        return filter;
    }

    public ClipArgs setFixNav(boolean fixNav) {
        this.fixNav = fixNav;
        return this;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setDefaultFrame(boolean defaultFrame) {
        this.defaultFrame = defaultFrame;
    }

    public void setForRegist(boolean forRegist) {
        this.forRegist = forRegist;
    }

    public PushVO getPushVO() {
        return pushVO;
    }

    public void setPushVO(PushVO pushVO) {
        this.pushVO = pushVO;
    }

    public String clipId;

    public String title;

    public HomeLayout.HomeLayoutType feedType;

    public int showType;

    public boolean hasCache;

    public boolean needLogin;

    public List<ClipMeta.Tag> tags;

    public String tag;

    public String draft;

    public String pushId;

    public PushVO pushVO;

    public String userId;

    /**
     * 是否仅从本地获取数据
     */
    public boolean offline;

    /**
     * 是否不从local先加载
     */
    public boolean skipCache;

    /**
     * 判断是否需要根据经纬度配置化标签
     */
    public boolean lbs;

    public int sub;

    /**
     * Extra request parameters; isProductGroup reads the streetType entry.
     */
    public Map<String, String> params;

    /**
     * 在内存中的栈中，是否缓存
     */
    public boolean cacheable = true;

    /**
     * 搜索结果排序规则
     */
    public String sort;

    /**
     * 筛选条件
     */
    public String filter;

    /**
     * 是否在固定导航中打开
     */
    public boolean fixNav;

    /**
     * 是否显示页面头部
     */
    public boolean showHeader = true;

    /**
     * 是否由默认首页框架打开
     */
    public boolean defaultFrame;

    /**
     * 是否注册后进入首页
     */
    public boolean forRegist;

    /**
     * 是否在新页面中打开
     */
    public boolean newPage;

    /**
     * 是否全屏显示
     */
    public boolean fullScreen;

    public void setNewPage(boolean newPage) {
        this.newPage = newPage;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
