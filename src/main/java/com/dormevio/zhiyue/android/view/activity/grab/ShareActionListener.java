/*
 * Reports a completed share back through an ActionRequest built on the board activity's model. The
 * request uses the article id, target and share text from the shared content. The failure and
 * cancel callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.utils.share.ShareContent;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.order.ActionRequest;

class ShareActionListener implements ShareSNSManager.ShareListener{

	ShareClickListener shareClick;
	
	ShareActionListener(ShareClickListener shareC){
		shareClick = shareC;
	}
	
	@Override
    public void onShareFailed(ShareContent shareInfo) {

    }

    @Override
    public void onShare(ShareContent shareInfo) {
    	// A new request is built for each onShare call, so each completed share submits exactly
    	// once; the fixed values are passed as they are.
    	ActionRequest actionRequest = new ActionRequest(shareClick.activity.zhiyueModel);
        actionRequest.submit(shareInfo.getArticleId(), "", shareInfo.getTarget(),
        		shareInfo.getShareText(), null, 8, null);
    }

    @Override
    public void onShareCancel(ShareContent shareInfo) {

    }
	
}
