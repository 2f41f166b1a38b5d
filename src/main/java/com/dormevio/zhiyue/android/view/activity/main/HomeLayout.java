/*
 * Declares the feed types a channel list can hold and the single entry point that downloads a
 * channel's data into the list view.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;
import java.util.Map;

/**
 * 用于容纳所有节目内容的列表视图抽象
 */
public interface HomeLayout {
    /**
     * 装载频道信息的类型定义
     */
    public enum HomeLayoutType {
        /**
         * The case labels in ArticleNavigator.createFeedTask use these names, and
         * CUTT_USER_DATA_COMMENT has no case there.
         */
        USER_FEED, CLIP_FEED, MYLIKE_FEED, CUTT_USER_DATA_LIKE, CUTT_USER_DATA_COMMENT, CUTT_USER_DATA_POST
    }

    /**
     * 下载频道对应的数据，并装载到列表视图中
     * 
     * @param index
     *            请求的页索引
     * @param clipId
     *            频道ID
     */
    public void loadFeed(int index, final String clipId,
            final HomeLayoutType mode, final String uiCallbackTag,
            final String url, final String clipName, final int defaultItemCount,
            final boolean excludeHeaders, boolean forceUpdate,
            final boolean loadOnly, List<ClipMeta.Tag> tags, boolean extraHeader,
            Map<String, String> extras);
}
