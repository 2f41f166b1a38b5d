/*
 * Shows or hides the fragment's image notice text as the image grid reports visibility changes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;

class FragmentVisibilityListener implements ImageGridHelper.VisibilityListener {

	final SecondHandSaleTougaoFragment fragment;

	/**
	 * Keeps the fragment so both callbacks can reach its imageNoticeText view.
	 */
	FragmentVisibilityListener(SecondHandSaleTougaoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHide() {
		fragment.imageNoticeText.setVisibility(View.GONE);
	}

	@Override
	public void onShow() {
		fragment.imageNoticeText.setVisibility(View.VISIBLE);
	}

}
