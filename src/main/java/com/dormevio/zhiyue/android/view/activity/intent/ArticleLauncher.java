/*
 * Builds article-screen intents and reads their extras back. Every public launcher first checks
 * canOpen, then builds a base intent with buildIntent, which picks the screen through targetOf.
 * The paged variants add paper, position and auto-open extras through buildPagedIntent. start
 * decides between a plain launch and a launch for result, and the static getters read the same
 * keys on the receiving side.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

/**
 * Opens an article screen for a card and reads the launch options back from its intent. The card
 * travels through ZhiyueBundle under "atom", like ArticleForumNewActivity.newIntent.
 */
public class ArticleLauncher {

    /**
     * The receiving screens depend on these exact key strings. Some keys, such as
     * fromNotification, floor, delayedRefresh and showHelp, are read by the getters below but are
     * not written by any method of this class.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ATOM = "atom";
    private static final String EXTRA_ITEM_ID = "ITEM_ID";
    private static final String EXTRA_LIKE = "likeAble";
    private static final String EXTRA_SHARE = "shareAble";
    private static final String EXTRA_HREF = "href";
    private static final String EXTRA_COMMENT = "cmtAble";
    private static final String EXTRA_FROM_FEED = "fromFeed";
    private static final String EXTRA_MORE = "moreEnabled";
    private static final String EXTRA_CLIP_ID = "clipId";
    private static final String EXTRA_ACTION = "action";
    private static final String EXTRA_DISPLAY_TYPE = "displayType";
    private static final String EXTRA_PAPER = "isPaper";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_AUTO_OPEN = "autoOpen";
    private static final String EXTRA_SHOW_NEXT = "showNext";
    private static final String EXTRA_HAS_MORE = "hasMore";
    private static final String EXTRA_FROM_NOTIFICATION = "fromNotification";
    private static final String EXTRA_FROM_COMMENT = "fromComment";
    private static final String EXTRA_FROM_LIKE = "fromLike";
    private static final String EXTRA_FLOOR = "floor";
    private static final String EXTRA_DELAYED_REFRESH = "delayedRefresh";
    private static final String EXTRA_SHOW_HELP = "showHelp";

    /**
     * Grab articles (cat 7), questions (cat 11) and second-hand posts have screens of their own.
     */
    static Class<?> targetOf(CardMetaAtom atom) {
        // getArticle() is dereferenced without a check, so every caller must pass canOpen first,
        // as all the public methods here do.
        int cat = atom.getArticle().getCat();
        // The category tests run before the second-hand test, so an article with cat 7 that also
        // has second-hand data still opens ArticleForumNewActivity.
        if (cat == 7) {
            return ArticleForumNewActivity.class;
        } else if (cat == 11) {
            return ArticleQuestionAnswersActivity.class;
        } else if (atom.getArticle().getSecondHand() != null) {
            return ArticleSecondHandActivity.class;
        }
        return ArticleForumActivity.class;
    }

    static Intent buildIntent(Context context, String title, CardMetaAtom atom, boolean likeAble,
                              boolean shareAble, boolean href, boolean cmtAble, boolean fromFeed,
                              boolean moreEnabled, String clipId, int action) {
        // The target class is decided once from the atom, so every launcher below reaches the same
        // screen for the same card.
        Intent intent = new Intent(context, targetOf(atom));
        intent.putExtra(EXTRA_TITLE, title);
        // The item id is also sent as a plain extra, beside the bundled atom.
        intent.putExtra(EXTRA_ITEM_ID, atom.getArticle().getItemId());
        // Only the key returned by ZhiyueBundle.put goes into the intent. getAtom reads it back
        // with getLongExtra, so this extra must remain a long.
        intent.putExtra(EXTRA_ATOM, ZhiyueBundle.getInstance().put(atom));
        intent.putExtra(EXTRA_LIKE, likeAble);
        intent.putExtra(EXTRA_SHARE, shareAble);
        intent.putExtra(EXTRA_HREF, href);
        intent.putExtra(EXTRA_COMMENT, cmtAble);
        intent.putExtra(EXTRA_FROM_FEED, fromFeed);
        intent.putExtra(EXTRA_MORE, moreEnabled);
        // clipId may be null; several launchers pass null here.
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        intent.putExtra(EXTRA_ACTION, action);
        return intent;
    }

    static void start(Context context, Intent intent, int requestCode) {
        // A launch for result needs both a positive code and an Activity. A requestCode of 0, or a
        // Context that is not an Activity (even with code 5), falls back to startActivity, and no
        // result is delivered.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    static boolean canOpen(CardMetaAtom atom) {
        // Both the atom and its article must be present, because targetOf and buildIntent read the
        // article without further checks.
        return atom != null && atom.getArticle() != null;
    }

    /**
     * moreEnabled is fixed to true and requestCode to 0, so this overload never waits for a
     * result.
     */
    public static void launch(Context context, String title, CardMetaAtom atom, boolean likeAble,
                              boolean shareAble, boolean href, boolean cmtAble, boolean fromFeed,
                              String clipId, int action) {
        // Returns silently when the card cannot be opened; the boolean variants below report that
        // case instead.
        if (!canOpen(atom)) {
            return;
        }
        start(context, buildIntent(context, title, atom, likeAble, shareAble, href, cmtAble, fromFeed,
                true, clipId, action), 0);
    }

    /**
     * This overload sends no clipId. Its trailing ints come in the order requestCode, action.
     */
    public static void launch(Context context, String title, CardMetaAtom atom, boolean likeAble,
                              boolean shareAble, boolean href, boolean cmtAble, boolean fromFeed,
                              int requestCode, int action) {
        if (!canOpen(atom)) {
            return;
        }
        start(context, buildIntent(context, title, atom, likeAble, shareAble, href, cmtAble, fromFeed,
                true, null, action), requestCode);
    }

    /**
     * The trailing ints here are action, then requestCode, the reverse of the overload above. Both
     * are int, so swapped arguments compile without error.
     */
    public static void launch(Activity activity, String title, CardMetaAtom atom, boolean likeAble,
                              boolean shareAble, boolean href, boolean cmtAble, boolean fromFeed,
                              boolean moreEnabled, int action, int requestCode) {
        if (!canOpen(atom)) {
            return;
        }
        start(activity, buildIntent(activity, title, atom, likeAble, shareAble, href, cmtAble, fromFeed,
                moreEnabled, null, action), requestCode);
    }

    /**
     * The same as the Activity launch above, plus a display type extra, and it returns false when
     * the card cannot be opened.
     */
    public static boolean launchArticle(Activity activity, String title, CardMetaAtom atom, boolean likeAble,
                                        boolean shareAble, boolean href, boolean cmtAble, boolean fromFeed,
                                        boolean moreEnabled, int action, int displayType, int requestCode) {
        if (!canOpen(atom)) {
            return false;
        }
        Intent intent = buildIntent(activity, title, atom, likeAble, shareAble, href, cmtAble, fromFeed,
                moreEnabled, null, action);
        // displayType is added after buildIntent, so only intents built here carry it.
        intent.putExtra(EXTRA_DISPLAY_TYPE, displayType);
        start(activity, intent, requestCode);
        return true;
    }

    /**
     * The boolean counterpart of the first launch overload: moreEnabled is true, requestCode is 0,
     * and false is returned for an unopenable card.
     */
    public static boolean openArticle(Activity activity, String title, CardMetaAtom atom, boolean likeAble,
                                      boolean shareAble, boolean href, boolean cmtAble, boolean fromFeed,
                                      String clipId, int action) {
        if (!canOpen(atom)) {
            return false;
        }
        start(activity, buildIntent(activity, title, atom, likeAble, shareAble, href, cmtAble, fromFeed,
                true, clipId, action), 0);
        return true;
    }

    /**
     * Always uses startActivity directly, so requestCode rules in start do not apply and no result
     * comes back.
     */
    public static void startArticle(Activity activity, String title, CardMetaAtom atom, boolean likeAble,
                                    boolean shareAble, boolean href, boolean cmtAble, boolean fromFeed,
                                    String clipId, int action, boolean hideShare, boolean isPaper,
                                    int position, boolean autoOpen) {
        if (!canOpen(atom)) {
            return;
        }
        activity.startActivity(buildPagedIntent(activity, title, atom, likeAble, shareAble, href, cmtAble,
                fromFeed, clipId, action, hideShare, isPaper, position, autoOpen));
    }

    /**
     * Adds showNext and hasMore on top of the paged intent. These extras have no getters in this
     * class.
     */
    public static void startArticleWithPaging(Activity activity, String title, CardMetaAtom atom,
                                              boolean likeAble, boolean shareAble, boolean href,
                                              boolean cmtAble, boolean fromFeed, String clipId, int action,
                                              boolean hideShare, boolean isPaper, int position,
                                              boolean autoOpen, boolean showNext, boolean hasMore) {
        if (!canOpen(atom)) {
            return;
        }
        Intent intent = buildPagedIntent(activity, title, atom, likeAble, shareAble, href, cmtAble,
                fromFeed, clipId, action, hideShare, isPaper, position, autoOpen);
        intent.putExtra(EXTRA_SHOW_NEXT, showNext);
        intent.putExtra(EXTRA_HAS_MORE, hasMore);
        activity.startActivity(intent);
    }

    private static Intent buildPagedIntent(Activity activity, String title, CardMetaAtom atom,
                                           boolean likeAble, boolean shareAble, boolean href,
                                           boolean cmtAble, boolean fromFeed, String clipId, int action,
                                           boolean hideShare, boolean isPaper, int position,
                                           boolean autoOpen) {
        // hideShare is inverted into the moreEnabled slot, so hideShare true gives isMoreEnabled
        // false, while shareAble is still sent unchanged.
        Intent intent = buildIntent(activity, title, atom, likeAble, shareAble, href, cmtAble, fromFeed,
                !hideShare, clipId, action);
        intent.putExtra(EXTRA_PAPER, isPaper);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_AUTO_OPEN, autoOpen);
        return intent;
    }

    /**
     * A clip's show type is used as the article display type as it is.
     */
    public static int mapShowType(int showType) {
        return showType;
    }

    public static CardMetaAtom getAtom(Intent intent) {
        // A missing extra reads as key 0. Anything peek returns that is not a CardMetaAtom,
        // including null, makes this return null.
        Object atom = ZhiyueBundle.getInstance().peek(intent.getLongExtra(EXTRA_ATOM, 0));
        return atom instanceof CardMetaAtom ? (CardMetaAtom) atom : null;
    }

    public static MixFeedItemBvo fromIntent(Intent intent) {
        CardMetaAtom atom = getAtom(intent);
        // When no atom can be recovered, the feed item is null rather than an exception.
        return atom == null ? null : atom.getMixFeedItemBvo();
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra(EXTRA_TITLE);
    }

    public static boolean isMoreEnabled(Intent intent) {
        // The default is true, matching the non-paged launchers, which always write true unless
        // the caller passes false.
        return intent.getBooleanExtra(EXTRA_MORE, true);
    }

    public static boolean isFromFeed(Intent intent) {
        // The absent-extra defaults below are false, so an intent built elsewhere without these
        // keys reads as not from feed, notification, comment or like.
        return intent.getBooleanExtra(EXTRA_FROM_FEED, false);
    }

    public static boolean isFromNotification(Intent intent) {
        return intent.getBooleanExtra(EXTRA_FROM_NOTIFICATION, false);
    }

    public static boolean isFromComment(Intent intent) {
        return intent.getBooleanExtra(EXTRA_FROM_COMMENT, false);
    }

    public static boolean isFromLike(Intent intent) {
        return intent.getBooleanExtra(EXTRA_FROM_LIKE, false);
    }

    public static String getFloor(Intent intent) {
        return intent.getStringExtra(EXTRA_FLOOR);
    }

    public static boolean isAutoOpen(Intent intent) {
        // Only the paged intents write this key; every other launch reads as false.
        return intent.getBooleanExtra(EXTRA_AUTO_OPEN, false);
    }

    public static boolean needsDelayedRefresh(Intent intent) {
        return intent.getBooleanExtra(EXTRA_DELAYED_REFRESH, false);
    }

    public static boolean shouldShowHelp(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SHOW_HELP, false);
    }
}
