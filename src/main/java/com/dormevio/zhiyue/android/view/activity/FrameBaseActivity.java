/*
 * Shell activity that loads an optional header layout into a header container and up to two body
 * layouts, a content view and an alternate view, stacked in one FrameLayout. Subclasses choose the
 * layouts by overriding the three id getters, where -1 means none. showContentView and
 * showAlternateView switch which of the two is visible.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;

/**
 * 框架外壳activity，加载头部和body布局
 */
public class FrameBaseActivity extends FrameActivity {

	private LinearLayout headerContainer;
	private FrameLayout bodyContainer;
	protected View contentView;
	protected View alternateView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frame_base);

		super.initSlidingMenu();

		headerContainer = (LinearLayout) findViewById(R.id.header_frame_container);
		bodyContainer = (FrameLayout) findViewById(R.id.body_frame_container);

		// The header is inflated straight into its container, so it is attached at once.
		int headLayoutId = getHeaderLayoutResId();
		if (-1 != headLayoutId) {
			View.inflate(this, headLayoutId, headerContainer);
		}

		int contentLayoutId = getBodyLayoutResId();
		int alternateLayoutId = getAlternateLayoutResId();
		if (-1 != contentLayoutId) {
			// Body views are inflated without a parent and then added at full width and height (-1
			// stands for MATCH_PARENT).
			contentView = View.inflate(this, contentLayoutId, null);
			bodyContainer.addView(contentView, new LinearLayout.LayoutParams(-1,-1));
		}

		if (-1 != alternateLayoutId) {
			alternateView = View.inflate(this, alternateLayoutId, null);
			// The alternate view starts GONE, so the content view shows first.
			alternateView.setVisibility(View.GONE);
			bodyContainer.addView(alternateView,new LinearLayout.LayoutParams(-1,-1));
		}
		
	}
	
	/**
	 * The default -1 adds no body; subclasses override it to supply a layout.
	 */
	protected int getBodyLayoutResId() {
		return -1;
	}
	
	protected int getAlternateLayoutResId() {
		return -1;
	}
	
	protected int getHeaderLayoutResId() {
		return -1;
	}

	/**
	 * Either view may be null when its layout id was -1, and the null checks let the toggle still
	 * work with only one of them.
	 */
	public void showContentView() {
		if (contentView != null)
			contentView.setVisibility(View.VISIBLE);
		if (alternateView != null)
			alternateView.setVisibility(View.GONE);
	}

	public void showAlternateView() {
		if (alternateView != null)
			alternateView.setVisibility(View.VISIBLE);
		if (contentView != null)
			contentView.setVisibility(View.GONE);
	}

}
