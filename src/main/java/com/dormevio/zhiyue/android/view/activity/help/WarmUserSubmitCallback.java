/*
 * Handles the server reply to the tag submission. On success it ends the selector with RESULT_OK;
 * otherwise it reports the error and restores the submit button.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * A result of 0 returns the chosen tag to the caller under TAG_ID; any other outcome shows the
 * server's message and lets the user submit again.
 */
class WarmUserSubmitCallback extends e<VoActionResult> {
	final HelpTagSelectorActivity activity;

	WarmUserSubmitCallback(HelpTagSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		// The base class handles the response first, before this callback reads its data.
		super.onResponse(response);
		// The data is read only when alW() is true; otherwise result stays null and the else
		// branch runs.
		VoActionResult result = response.alW() ? (VoActionResult) response.getData() : null;
		if (result != null && result.getResult() == 0) {
			Intent data = new Intent();
			data.putExtra("TAG_ID", activity.tagId);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			// A parsed result supplies its own message; with no result the text from ama() is
			// shown instead.
			activity.notice(result != null ? result.getMessage() : response.ama());
			// Submit is re-enabled only on failure, because on success the screen finishes.
			activity.setSubmitEnabled(true);
		}
	}

	@Override
	public Class<VoActionResult> parserResultBean() {
		return VoActionResult.class;
	}
}
