/*
 * Copies a picked sort pair into the activity's sortText label and its draft2 object.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

class SortSelectedListener implements SortPopupWindow.SortSelectListener {

	final SecondHandSaleTougaoActivity activity;

	SortSelectedListener(SecondHandSaleTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(IdNameMeta parent, IdNameMeta child) {
		activity.sortText.setText(child.getName());
		activity.draft2.setTypeId(child.getId());
		activity.draft2.setParentTypeId(parent.getId());
		activity.draft2.setTypeName(parent.getName());
		activity.draft2.setSubTypeName(child.getName());
	}

}
