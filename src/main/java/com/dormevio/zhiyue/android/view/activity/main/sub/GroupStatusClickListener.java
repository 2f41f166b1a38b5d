/*
 * Handles clicks on the group-status tabs built by RefreshSource. A click on a different tag
 * highlights that tab through selectTab, and every click, including a repeat click on the current
 * tab, notifies the owner's listener.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class GroupStatusClickListener implements View.OnClickListener {
	final RefreshSource owner;

	boolean selected;

	GroupStatusClickListener(RefreshSource owner) {
		this.owner = owner;

		this.selected = false;
	}

	@Override
	public void onClick(View view) {
		String tag = (String) view.getTag();
		if (!StringUtils.equals(tag, this.owner.selectedTag)) {
			this.owner.selectTab(tag);
			this.selected = false;
		}
		this.selected = true;
		if (owner.listener != null)
			owner.listener.onSelected();
	}
}
