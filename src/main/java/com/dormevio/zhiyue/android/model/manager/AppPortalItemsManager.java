/*
 * Builds and holds portal card items from a fetched clip page, plus an optional ad list.
 * setAppPortalItems clears any existing items under a lock and rebuilds them by converting each
 * article to a card through CardMetaBuilder. The getters and setAds do not take that lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

public class AppPortalItemsManager {

  final static String TAG = "AppPortalItemsManager";
  final AppClipManager appClipManager;
  AppPortalItems appPortalItems;
  List<FeedAdMeta> ads;
  Object locker = new Object();
  CardMetaBuilder cardMetaBuilder;

  public AppPortalItemsManager(AppClipManager appClipManager,
      CardMetaBuilder cardMetaBuilder) {
    super();
    this.appClipManager = appClipManager;
    this.cardMetaBuilder = cardMetaBuilder;
  }

  public AppPortalItems getAppPortalItems() {
    return appPortalItems;
  }

  public void setAppPortalItems(ClipItemPage clipItemPage) {
    synchronized (locker) {
      if (appPortalItems != null) {
        appPortalItems.clear();
      }

      appendAppPortalItems(clipItemPage);
    }
  }

  public void setAds(List<FeedAdMeta> ads) {
    this.ads = ads;
  }

  public List<FeedAdMeta> getAds() {
    // Returns a new empty list when no ads were set, so callers never receive null.
    return ads == null ? new ArrayList<FeedAdMeta>() : ads;
  }

  private void appendAppPortalItems(ClipItemPage clipItemPage) {
    // A null page or a null article list leaves the items as they are, already cleared by
    // setAppPortalItems.
    if (clipItemPage == null || clipItemPage.getArticles() == null)
      return;

    if (appPortalItems == null) {
      appPortalItems = new AppPortalItems();
    }

    // Articles the builder turns into null are skipped; the rest are appended in page order, and
    // the next-page cursor is taken from this page.
    ArrayList<CardMetaAtom> tmpPortalItems = new ArrayList<CardMetaAtom>();

    for (VoArticleDetail vo : clipItemPage.getArticles()) {

      CardMetaAtom atom = cardMetaBuilder.buildCardMeta(vo);
      if (atom != null)
        tmpPortalItems.add(atom);
    }

    appPortalItems.getAppPortalItems().addAll(tmpPortalItems);
    appPortalItems.setNext(clipItemPage.getNext());
  }

}
