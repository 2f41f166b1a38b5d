/*
 * Bundles what a main-feed view needs from its surroundings: context, application, image loader,
 * inflater, model, resources, system managers, a menu controller, a callback and a base request
 * code. onStart and onStop report refresh start and end to the callback. routeCardClick turns a
 * tapped card into an article launch. It takes the article's options from the article's fields and
 * the display type from the feed's show type or the clip's template. It shows an error toast when
 * the card lacks an article or the launch fails.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.navigation.MainMenuController;

public class MainViewHost {

    public final Context context;

    final ZhiyueApplication application;

    final TrackingImageLoader imageLoader;

    final LayoutInflater inflater;

    final ZhiyueModel zhiyueModel;

    final SystemManagers systemManagers;

    final Resources resources;

    final MainViewCallback listener;

    final MainMenuController cardNavigator;

    public final int requestCodeBase;

    /**
     * The query that narrows this host's content; empty unless one is set.
     */
    public static class QueryArgs {
        String paramKey;
        String paramValue;

        public String getParamKey() {
            return paramKey;
        }

        public String getParamValue() {
            return paramValue;
        }
    }

    final QueryArgs queryArgs = new QueryArgs();

    public QueryArgs getQueryArgs() {
        return queryArgs;
    }

    public MainViewHost(Context context, ZhiyueApplication application, TrackingImageLoader imageLoader, LayoutInflater inflater,
                        ZhiyueModel zhiyueModel, Resources resources, int requestCodeBase, MainMenuController cardNavigator,
                        MainViewCallback listener) {
        this.context = context;
        this.application = application;
        this.imageLoader = imageLoader;
        this.inflater = inflater;
        this.zhiyueModel = zhiyueModel;
        this.resources = resources;
        this.listener = listener;
        // Taken from the application rather than passed in, so getDisplayMetrics reads the
        // application's managers.
        systemManagers = application.getSystemManagers();
        this.requestCodeBase = requestCodeBase;
        this.cardNavigator = cardNavigator;
    }

    public void onStart() {
        listener.onRefreshStart();
    }

    public void onStop() {
        listener.onRefreshEnd();
    }

    public DisplayMetrics getDisplayMetrics() {
        return systemManagers.getDisplayMetrics();
    }

    public SystemManagers getSystemManagers() {
        return systemManagers;
    }

    public Context getContext() {
        return context;
    }

    public ZhiyueApplication getApplication() {
        return application;
    }

    public TrackingImageLoader getImageLoader() {
        return imageLoader;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public ZhiyueModel getModel() {
        return zhiyueModel;
    }

    public Resources getResources() {
        return resources;
    }

    public void routeCardClick(CardMetaAtom cardAtom, ClipArgs args) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // A null card, or a card without an article, shows the error toast and launches nothing.
        if ((cardAtom != null) && (cardAtom.getArticle() != null)) {

            // Only href 1, cmtAble 1 and likeAble 1 enable those options, while any non-zero share
            // value enables sharing.
            boolean isHref = cardAtom.getArticle().getHref() == 1;
            boolean isShare = cardAtom.getArticle().getShare() != 0;
            boolean isReview = cardAtom.getArticle().getCmtAble() == 1;
            boolean isLike = cardAtom.getArticle().getLikeAble() == 1;
            int displayType = ArticleLauncher.mapShowType(args.showType);
            int action = cardAtom.getArticle().getAction();

            // A display type of 0 from the feed's show type triggers a second lookup. The
            // article's clip id, or the card clip's meta id when that id is blank, is looked up in
            // the app's clip list. The found clip's template and the app list style then pick the
            // display type. If no clip is found, displayType stays 0.
            if (displayType == 0) {
                String itemClipId = cardAtom.getArticle().getClipId();
                if (StringUtils.isBlank(itemClipId) && cardAtom.getClip() != null && cardAtom.getClip().getMeta() != null)
                    itemClipId = cardAtom.getClip().getMeta().getId();
                if (StringUtils.isNotBlank(itemClipId)) {
                    ClipMetaList clips = app.getModel().getAppClips();
                    ClipMeta clipMeta = (clips == null) ? null : clips.getClip(itemClipId);
                    if (clipMeta != null) {
                        displayType = ArticleLauncher.mapShowType(CardLink.getType(clipMeta.getTemplate(), app.getListStyle()));
                    }
                }
            }

            // The liked feed, and any non-zero display type, use the feed's title; only display
            // type 0 on other feeds uses the current app name. context must be an Activity for
            // these casts, and requestCodeBase is passed on as the request code.
            if (args.feedType == HomeLayout.HomeLayoutType.MYLIKE_FEED) {
                if (!ArticleLauncher.launchArticle((Activity) context, args.title, cardAtom, isLike, isShare, isHref, isReview, true, true, action, displayType, requestCodeBase))
                    ToastUtils.show(context, R.string.error_article_data); // 启动失败提示；
            } else if (displayType != 0) {
                if (!ArticleLauncher.launchArticle((Activity) context, args.title, cardAtom, isLike, isShare, isHref, isReview, true, true, action, displayType, requestCodeBase))
                    ToastUtils.show(context, R.string.error_article_data); // 启动失败提示；
            } else {
                if (!ArticleLauncher.launchArticle((Activity) context, app.getCurrentAppName(), cardAtom, isLike, isShare, isHref, isReview, true, true, action, displayType, requestCodeBase))
                    ToastUtils.show(context, R.string.error_article_data); // 启动失败提示；
            }

        } else {
            ToastUtils.show(context, R.string.error_article_data); // 启动失败提示；
        }
    }
}
