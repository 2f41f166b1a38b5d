/*
 * Receives the result of the intro update started by MemberFunctionSaveListener and shows the
 * header progress while it runs. A failure, meaning an exception or no returned item, only shows a
 * notice and leaves the page open. On success it enables the function, stores the new intro and
 * calls finish, which returns both.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

class MemberIntroSaveCallback implements OrderItemLoader.ItemLoadCallback {

	final MemberFunctionSaveListener parent;
	final String intro;

	MemberIntroSaveCallback(MemberFunctionSaveListener parent, String intro) {
		this.parent = parent;
		this.intro = intro;
	}

	@Override
	public void onBegin() {
		parent.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoaded(Exception e, OrderItemMeta meta) {
		parent.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

		if (e != null || meta == null) {
			parent.activity.notice(R.string.action_fail);
		} else {
			parent.activity.enabled = true;
			parent.activity.intro = intro;
			parent.activity.finish();
		}
	}

}
