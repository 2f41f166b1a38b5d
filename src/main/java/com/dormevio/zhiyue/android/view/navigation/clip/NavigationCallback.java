/*
 * Declares every screen a clip menu can open, so grid adapters reach them through
 * ClipAdapterHost.getNavigator without knowing which activity lies behind it. Most openers take
 * the tapped ClipMeta. The last three methods each resume the flow to one target screen after a
 * login that flow asked for.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.ArticleTask;
import com.dormevio.zhiyue.android.view.activity.vip.VipCenterActivity;

/**
 * The screens a navigation entry can open.
 */
public interface NavigationCallback {
    void openVipCenter(VipCenterActivity.IntentParams params);

    void openVipLogin();

    void openSettings();

    void openUserFeed(ClipMeta meta, boolean fromFeed);

    void openMyLikeFeed(ClipMeta meta, boolean fromFeed);

    void openSearch();

    void dispatchByRole(ClipMeta meta, boolean fromFeed);

    void openStreet(ClipMeta meta);

    void openUserArticles(ClipMeta meta, boolean fromFeed);

    void openChatting(String chattingTitle, int bindRequestCode, int loginRequestCode);

    void openChattingGroup(String chattingTitle);

    void openDraftEditor();

    void openSpCats(String clipId, String spCatsId);

    void openTougaoEditor();

    void openOrderEdit();

    void openArticleTask(ArticleTask articleTask);

    /** Continues to the draft editor once a login it asked for succeeded. */
    void proceed();

    /** Continues to the contribution editor once a login it asked for succeeded. */
    void onSuccess();

    /** Continues to the group chatting once a login it asked for succeeded. */
    void onNavigate(Object arg);
}
