/*
 * Builds an article share payload from the grab result's loaded detail and opens the share list
 * dialog. It reads the activity's detailMeta, status and articleId, so a tap before the detail has
 * loaded just returns. Title, description and URL go into an ArticleShareContent together with the
 * app name from the active settings. An optional image adds both an image-info list and a resolved
 * image URL.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the share dialog using the share block from the loaded win detail.
 */
@NBSInstrumented
class ResultShareClickListener implements View.OnClickListener {

  ResultShareClickListener(final GrabResultActivity activity) {
    this.activity = activity;
  }

  /**
   * @param view
   */
  @Override
  public void onClick(View view) {
	NBSEventTraceEngine.onClickEventEnter(view, this);
    // Every early return must call onClickEventExit, to balance the enter call above.
    if (activity.detailMeta == null || activity.detailMeta.getData() == null) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    final GrabShareMeta share = activity.detailMeta.getData().getShare();
    // A detail with no share block also gives up silently, with no toast.
    if (share == null) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // Title, description and URL are passed on as given, even when blank. Only the image string is
    // checked.
    String title = share.getTitle();
    String des = share.getDesc();
    String itemUrl = share.getUrl();

    List<ImageInfo> imageList = null;
    List<String> picPaths = new ArrayList();
    // Status 3 sets the content's noNeedRemake flag.
    boolean noNeedRemake = activity.status == 3;

    // With no image, imageList stays null and the content uses no image URL.
    if (StringUtils.isNotBlank(share.getImage())) {
      picPaths.add(share.getImage());
      // The same image string feeds both picPaths and imageList, so with one image string only
      // index 0 is used below.
      imageList = ShareContent.toImageInfos(share.getImage());
    }

    // The activity's articleId identifies the article, and 0 is passed as a fixed argument after
    // the description.
    ShareContent content =
        new ArticleShareContent(title, activity.articleId, des, 0, itemUrl, imageList, ZhiyueApplication
            .getInstance().getActiveSettings().getAppName(), noNeedRemake);
    // Only the first image sets the share image URL, resolved through the article transform from
    // its image ID.
    if (imageList != null && !imageList.isEmpty()) {
      ImageInfo imageInfo = imageList.get(0);
      // The URL is looked up through the article transform by the image's own ID, with the
      // ImageInfo passed along.
      String path =
          ZhiyueApplication.getInstance().getArticleTransform()
              .getImageUrl(imageInfo.getImageId(), imageInfo);
      content.setImageUrl(path);
    }

    // The share targets are rebuilt on every tap from a ShareItemProvider bound to the host
    // activity.
    List<ListItemData> list =
        new ShareItemProvider(activity.getActivity()).getShareItems();

    // The last argument, 3, is passed to showListDialog unchanged.
    CommonDialogs.showListDialog(ZhiyueApplication.getInstance(), activity.getActivity(),
        activity.getLayoutInflater(), list, content, 3);
    NBSEventTraceEngine.onClickEventExit();
  }

  final GrabResultActivity activity;
}
