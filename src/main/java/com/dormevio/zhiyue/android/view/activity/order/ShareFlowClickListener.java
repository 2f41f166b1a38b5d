/*
 * Handles the share-flow button. After recording a goods action it opens the share target: an
 * in-app item id first, otherwise a web URL in the in-app browser. It shows an error toast when
 * neither is set.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
class ShareFlowClickListener implements View.OnClickListener {

	final ProductDetailView host;
	/**
	 * An untyped map; the keys shareFlowIid and shareFlowUrl must hold Strings or the casts below
	 * throw.
	 */
	final Map shareParams;

	ShareFlowClickListener(ProductDetailView host, Map shareParams) {
		this.host = host;
		this.shareParams = shareParams;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ZhiyueApplication.instance.getDataStatistic().actionId = "35";
		StatisticsUtil.reportGoodsAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication.instance.getDataStatistic().entranceId, ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		String iid = (String) shareParams.get("shareFlowIid");
		// A non-blank iid takes precedence even when shareFlowUrl is also present.
		if (StringUtils.isNotBlank(iid)) {
			host.loadingHelper.openLinkWithMode(iid, false, 1);
		} else {
			String shareUrl = (String) shareParams.get("shareFlowUrl");
			if (StringUtils.isNotBlank(shareUrl)) {
				// Example: a blank iid with a set URL opens the URL; if both are blank or missing,
				// control reaches the toast.
				BrowserLauncher.startBrowserWithParams(host.activity,
						host.activity.getString(R.string.title_share_to_free),
						shareUrl, false, false, null, true);
			} else {
				ToastUtils.show(host.activity, R.string.error_jump_html_text);
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
