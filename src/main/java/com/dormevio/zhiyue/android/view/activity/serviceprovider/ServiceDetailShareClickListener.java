/*
 * Builds a share payload for the product shown on a ServiceDetailInfoActivity and opens the share
 * list dialog with it. The activity's shareHelper field is shared state: this listener creates it
 * lazily, and later taps reuse the same provider, whose share items fill the dialog. Images,
 * title, id and share URL are all read from activity.product, which must be set before any tap.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class  ServiceDetailShareClickListener implements View.OnClickListener {
	final ServiceDetailInfoActivity activity;
	ServiceDetailShareClickListener (ServiceDetailInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the whole handler, including helper creation and
		// dialog setup.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The share helper is created on first tap and kept on the activity for later taps.
		if (activity.shareHelper == null) {
			// Built with the host's own Activity, which the dialog below also receives.
			activity.shareHelper = new ShareItemProvider(activity.getActivity());
		}
		// The thumbnail is the first product image, else the first description image. With
		// neither, thumbUrls stays null.
		List thumbUrls = null;
		if (activity.product.getProduct_images() != null && activity.product.getProduct_images().size() > 0)
			thumbUrls = ShareContent.createSingleImageList(activity.product.getProduct_images().get(0).getImage());
		else if (activity.product.getDescription_images() != null && activity.product.getDescription_images().size() > 0)
			thumbUrls = ShareContent.createSingleImageList(activity.product.getDescription_images().get(0).getImage());
		// The description is the share_desc template filled with the app name. The share URL and
		// title come from the product.
		ShareInfo shareInfo = new ShareInfo("", activity.product.getTitle(), activity.product.getProduct_id(), "",
				String.format(activity.getString(R.string.share_desc), ZhiyueApplication.getInstance().getActiveSettings().getAppName()),0, activity.product.getShare_url(), thumbUrls, null, ZhiyueApplication.getInstance().getActiveSettings().getAppName());
		// The dialog lists the helper's share items for this shareInfo.
		CommonDialogs.showListDialog(ZhiyueApplication.getInstance(), activity.getActivity(), activity.getLayoutInflater(), activity.shareHelper.getShareItems(), shareInfo, 0);
		NBSEventTraceEngine.onClickEventExit();
	}
}
