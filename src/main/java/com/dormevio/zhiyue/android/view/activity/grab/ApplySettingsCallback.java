/*
 * Handles the grab-settings request. It shows the header progress when the request begins, then
 * hides it again. On failure it shows a toast with the error; on success it stores the settings
 * with their types and fees on the activity, then fills the form from the article given at
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ApplySettingsCallback implements AsyncQueryTask.QueryCallback {
	final ApplyGrabActivity activity;
	final Article article;

	ApplySettingsCallback(ApplyGrabActivity activity, Article _article) {
		this.activity = activity;
		article = _article;
	}

	@Override
	public void handle(Exception ex, Object result, int code) {
		// The result is cast to GrabSettingsMeta, so the task this callback serves must produce
		// that type, or a ClassCastException is thrown.
		onSettingsLoaded(ex, (GrabSettingsMeta) result, code);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void onSettingsLoaded(Exception ex, GrabSettingsMeta settings, int code) {
		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
		// A null result without an exception also counts as failure. In that case both message
		// parts are empty and only the fixed prefix is shown.
		if (ex != null || settings == null) {
			ToastUtils.show(activity.getActivity(),
					"2131231008:" + (ex != null ? ex.getMessage() : "")
							+ (settings != null ? settings.getMessage() : ""));
		} else {
			// The content is made visible only on success, so a failed load leaves its visibility
			// as it was.
			activity.setContentVisible(true);

			// The types and fees are stored before fillFromArticle, which runs last and may rely on them.
			activity.grabSettings = settings;
			GrabSettingsMeta.GrabData g = activity.grabSettings.getData();
			activity.types = g.getTypes();
			activity.fees = g.getFees();

			activity.fillFromArticle(article);
		}
	}
}
