/*
 * Handles a remove button on a block list row. It calls RongCloudWrapper.addBlack with the row's
 * user id and false, and a BlackCallback continues the chain using this listener's adapter and
 * user id.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import android.view.View;

import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

class RemoveBlockClickListener implements View.OnClickListener {
	final BlockListAdapter adapter;
	final String userId;

	RemoveBlockClickListener(BlockListAdapter adapter, String userId) {
		this.adapter = adapter;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
        RongCloudWrapper.addBlack(userId, false, new BlackCallback(this));
	}

}
