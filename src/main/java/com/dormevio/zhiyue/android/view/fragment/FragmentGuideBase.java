/*
 * Builds a guide step's layout in code: a text line, a content frame that takes the remaining
 * height, a next button and a skip label. After all four are added, initContent receives the frame
 * and the text to fill. The next and skip paths both close the guide through the parent dialog.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One step of the profile guide shown inside a dialog: a line of text, the step's own content,
 * and next and skip buttons. Subclasses fill the content in initContent.
 */
public abstract class FragmentGuideBase extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		FrameLayout contentContainer = new FrameLayout(getActivity());
		// Height 0 with weight 1 gives the frame all the height that the text and buttons leave.
		root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				0, 1));

		Button next = new Button(getActivity());
		next.setText("下一步");
		next.setOnClickListener(new GuideBaseClickListener(this));
		root.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView skip = new TextView(getActivity());
		skip.setText("跳过");
		skip.setGravity(Gravity.CENTER);
		skip.setOnClickListener(new GuideSkipClickListener(this));
		root.addView(skip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Called after the views are attached, so subclasses can fill them before the root is
		// returned.
		initContent(contentContainer, text);
		return root;
	}

	/**
	 * The base version only empties the frame; subclasses that call super get a cleared frame to
	 * add to.
	 */
	protected void initContent(FrameLayout contentContainer, TextView text) {
		contentContainer.removeAllViews();
	}

	/**
	 * In the base class, next and skip both just close the guide; subclasses in this package may
	 * override either.
	 */
	void onNextClick(View v) {
		closeGuide();
	}

	void onSkipClick(View v) {
		closeGuide();
	}

	private void closeGuide() {
		// Only a parent DialogFragment is dismissed; as a top-level fragment or under another kind
		// of parent, closing does nothing. dismissAllowingStateLoss also works after the activity
		// has saved its state.
		Fragment parent = getParentFragment();
		if (parent instanceof DialogFragment) {
			((DialogFragment) parent).dismissAllowingStateLoss();
		}
	}
}
