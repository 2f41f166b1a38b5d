/*
 * Reports a failed clip-meta load against the controller's activity and does nothing with a
 * successful result; a null list with no exception is passed over without logging.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;

import org.apache.http.HttpException;

class ClipLoadErrorHandler implements ClipMetaLoadTask.ClipMetaLoadCallback {
	private final DistrictMenuWithFeedController controller;

	ClipLoadErrorHandler(DistrictMenuWithFeedController controller) {
		this.controller = controller;
	}

	@Override
	public void onClipMetaLoaded(Exception e, ClipMetaList result) {
        if (e != null || result == null) {
        	if (e != null) {
        		// Both branches log a start exception tagged "Menu getAppClips - " followed by the
        		// exception message; a null message is concatenated as the text "null".
        		if (e instanceof NetworkException
        				|| e instanceof HttpException) {
        			Analytics.EventReporter.logStartException(
        					controller.getActivity(),
        					"Menu getAppClips - " + e.getMessage());
        		} else {
        			Analytics.EventReporter.logStartException(
        					controller.getActivity(),
        					"Menu getAppClips - " + e.getMessage());
        		}
        	}
        }
	}

}
