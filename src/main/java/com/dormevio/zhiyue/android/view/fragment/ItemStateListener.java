/*
 * Callbacks reporting that the item view at a given position was shown or hidden.
 */
package com.dormevio.zhiyue.android.view.fragment;

import android.view.View;

public interface ItemStateListener {

	void onItemShown(View item, int position);

	void onItemHidden(View item, int position);

}
