package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

/**
 * Writes both levels of the choice to the draft; the label shows only the child name.
 */
class SortSelectedListener implements SortPopup.SortSelectListener {

	final SecondHandSaleTougaoActivity activity;

	SortSelectedListener(SecondHandSaleTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(IdNameMeta parent, IdNameMeta child) {
		// When a top-level item has no sub items, the child is the parent itself, so both ids
		// match.
		activity.sortView.setText(child.getName());
		activity.draft.setTypeId(child.getId());
		activity.draft.setParentTypeId(parent.getId());
		activity.draft.setTypeName(parent.getName());
		activity.draft.setSubTypeName(child.getName());
	}

}
