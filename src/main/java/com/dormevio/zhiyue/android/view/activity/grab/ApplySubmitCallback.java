/*
 * Drives the apply submission. While the request runs, the OK button is disabled and the header
 * progress is shown; afterwards both are restored. An error result shows a toast. A success builds
 * an article from the returned data, opens the payment screen with its pay info and finishes with
 * RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.order.pay.PaymentPatternActivity;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ApplySubmitCallback implements AsyncQueryTask.QueryCallback {
	final ApplyGrabActivity activity;

	ApplySubmitCallback(ApplyGrabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception ex, Object result, int code) {
		onApplyResult(ex, (GrabApplyResultMeta) result, code);
	}

	@Override
	public void onBegin() {
		// Disabling the button here and re-enabling it on every result stops a second submit from
		// starting while one is in flight.
		activity.okButton.setEnabled(false);
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onApplyResult(Exception ex, GrabApplyResultMeta ret, int code) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		activity.okButton.setEnabled(true);
		// An exception or a null result shows a toast with the fixed prefix followed by any
		// exception and result messages.
		if (ex != null || ret == null) {
			ToastUtils.show(activity.getActivity(),
					"2131231008:" + (ex != null ? ex.getMessage() : "")
							+ (ret != null ? ret.getMessage() : ""));
		} else {
			try {
				Article article = ArticleBuilder.make(ret.getData(), null, null, 0);
				PaymentPatternActivity.launchWithPayInfo(activity.getActivity(), article, false,
                        ret.getData().getPayInfo());
				// The result is set before finish, so the caller receives RESULT_OK.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} catch (Exception e) {
			}
		}
	}
}
