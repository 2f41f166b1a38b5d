/*
 * Builds share content from the win detail stored on GrabBoardAllActivity and opens the share list
 * dialog. Before showing the dialog it registers a ShareActionListener on the activity's share
 * manager, so a completed share is reported through that listener. A click does nothing until
 * GrabWinDetailCallback has stored a detail with data, and it also does nothing when that detail
 * has no share data.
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

@NBSInstrumented
class ShareClickListener implements View.OnClickListener{
	
	GrabBoardAllActivity activity;
	
	ShareClickListener(GrabBoardAllActivity act){
		activity = act;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit, so every enter call has a matching exit.
        if (activity.winDetail == null || activity.winDetail.getData() == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        GrabShareMeta share = activity.winDetail.getData().getShare();
        if(share!=null){
        	// The listener is set again on every click, replacing the earlier one, and before the
        	// dialog opens so that the share result reaches it.
        	activity.shareSNSManager.setShareListener(new ShareActionListener(this));

            String title = share.getTitle();
            String text = share.getDesc();
            String url = share.getUrl();
            List<ImageInfo> images = null;
            // Only a non-blank image string becomes a one-item image list; otherwise images stays
            // null and no image URL is set.
            if (StringUtils.isNotBlank(share.getImage())) {
                List<String> x = new ArrayList<String>();
                x.add(share.getImage());
                images = ShareContent.toImageInfoList(x);
            }
            // The "0" and 0 arguments and the app name from the active settings are the same for
            // every board share.
            ShareContent content = new ArticleShareContent(title, "0", text,
                    0, url, images, ZhiyueApplication.getInstance()
                            .getActiveSettings().getAppName());
            // The URL of the first image is resolved through the article transform from its image
            // id and info, then set on the content.
            if (images != null && !images.isEmpty()) {
                ImageInfo image = images.get(0);
                content.setImageUrl(ZhiyueApplication.getInstance().getArticleTransform()
                                .getImageUrl(image.getImageId(), image));
            }

            List<ListItemData> items = new ShareItemProvider(activity.getActivity())
                    .getShareItems();
            // The dialog gets the application, the activity and its layout inflater; the value 3
            // is passed through unchanged.
            CommonDialogs.showListDialog(ZhiyueApplication.getInstance(), activity.getActivity(), activity.getLayoutInflater(), items,
            		content, 3);
        }
        NBSEventTraceEngine.onClickEventExit();
	}
	
}
