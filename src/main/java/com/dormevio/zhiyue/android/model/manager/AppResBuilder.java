/*
 * Converts a server app-resource value object into the client AppResource. The navigation title
 * image, splash image, splash time, splash link and ad are copied across unchanged. Each headline
 * entry is turned into a HeadLine by the card meta builder taken from the application's model, and
 * entries the builder returns null for are dropped.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;

import java.util.ArrayList;
import java.util.List;

public class AppResBuilder {
    final ArticleAbstractTransform articleAbstractTransform;
    final HtmlParserImpl htmlParserImpl;
    final int maxArticleImageWidthPixels;

    public AppResBuilder(ArticleAbstractTransform articleAbstractTransform, HtmlParserImpl htmlParserImpl,
            int maxArticleImageWidthPixels) {
        this.articleAbstractTransform = articleAbstractTransform;
        this.htmlParserImpl = htmlParserImpl;
        this.maxArticleImageWidthPixels = maxArticleImageWidthPixels;
    }

    /**
     * The headline list is set only when the source list is non-null, so a missing list leaves the
     * result's headlines unset while an empty one gives an empty list. The card meta builder is
     * fetched from the application instance on every call, so the application and its model must
     * already exist.
     */
    public AppResource build(AppResourceBvo bvoContribImoPortalImo) {
        AppResource appResource = new AppResource();
        CardMetaBuilder cardMetaBuilder = ZhiyueApplication.getInstance().getModel().getCardMetaBuilder();

        appResource.setNaviTitleImg(bvoContribImoPortalImo.getNaviTitleImg());
        appResource.setSplash(bvoContribImoPortalImo.getSplash());
        appResource.setSplashTime(bvoContribImoPortalImo.getSplashTime());
        appResource.setSplashLink(bvoContribImoPortalImo.getSplashLink());
        appResource.setAd(bvoContribImoPortalImo.getAd());

        List<MixFeedItemBvo> bvoHls = bvoContribImoPortalImo.getHl();
        if (bvoHls != null) {
            List<HeadLine> headLines = new ArrayList<HeadLine>();
            for (MixFeedItemBvo mixFeedItemBvo : bvoHls) {
                HeadLine headLineView = cardMetaBuilder.buildHeadLine(mixFeedItemBvo);
                if (headLineView != null) {
                    headLines.add(headLineView);
                }
            }
            appResource.setHeadLines(headLines);
        }

        return appResource;
    }
}
