/*
 * The whole page is one centered TextView created in code, with no inflated layout; its only
 * behaviour is a click listener that is handed this fragment.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The last page of the profile guide; a tap closes the guide dialog.
 */
public class FragmentGuideSuccess extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		view.setGravity(Gravity.CENTER);
		view.setText("设置完成");
		view.setOnClickListener(new GuideSuccessDismissClickListener(this));
		return view;
	}
}
