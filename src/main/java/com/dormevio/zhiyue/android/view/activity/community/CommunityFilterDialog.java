/*
 * Builds a dialog anchored to the top of the window that stacks filter views from a provider into
 * one container, with a divider view between each pair. The builder inflates the layout, stores
 * the content and filter containers on the dialog, adds the items, then adjusts the window
 * attributes. A provider must be set before build, since the item step calls it without a null
 * check. Dividers sit between the items, so the dialog's child lookup doubles the index to skip
 * them.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

public class CommunityFilterDialog extends Dialog {

	public static class Builder {

		/**
		 * Reports how many filter entries exist and supplies a view for each index from 0 to
		 * count-1.
		 */
		public static interface FilterItemProvider {
			public int getCount();

			public View getFilterView(int index);
		}

		CommunityFilterDialog dialog;
		FilterItemProvider provider;
		/**
		 * Vertical offset in pixels from the top, applied to the window; it stays 40 unless setY
		 * is called before build.
		 */
		int y = 40;

		/**
		 * Each call creates a new dialog and keeps it in the builder; the content view is set
		 * before items are added because addFilterItems reads its context.
		 */
		public CommunityFilterDialog build(Context context) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			dialog = new CommunityFilterDialog(context, R.style.common_dialog);
			dialog.contentView = (ViewGroup) inflater.inflate(
					R.layout.dialog_community_filter, null);
			dialog.filterRoot = (ViewGroup) dialog.contentView
					.findViewById(R.id.root);

			dialog.setContentView(dialog.contentView);
			addFilterItems();
			applyWindowLayout();
			return dialog;
		}

		public Builder setY(int y) {
			this.y = y;
			return this;
		}

		public Builder setProvider(FilterItemProvider provider) {
			this.provider = provider;
			return this;
		}

		private void applyWindowLayout() {
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Fixed width of 380 pixels, while the height follows the content.
			params.width = 380;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			params.y = y;
		}

		private void addFilterItems() {
			if (dialog.contentView == null)
				return;

			// The inflated view's context must be an Activity whose application is a
			// ZhiyueApplication, or these casts throw ClassCastException.
			DisplayMetrics metrics = ((ZhiyueApplication) ((Activity) dialog.contentView
					.getContext()).getApplication()).getDisplayMetrics();
			int count = provider.getCount();
			for (int i = 0; i < count; i++) {
				View item = provider.getFilterView(i);
				dialog.filterRoot.addView(item);
				// No divider follows the last item, so 3 items give the children item, divider,
				// item, divider, item.
				if (i == count - 1)
					continue;

				ImageView divider = createDivider(metrics);
				dialog.filterRoot.addView(divider);
			}
		}

		private ImageView createDivider(DisplayMetrics metrics) {
			ImageView divider = new ImageView(dialog.getContext());
			ViewGroup.LayoutParams lp = divider.getLayoutParams();
			// One density-independent pixel, truncated: density 1.5 gives 1 and density 3.0 gives
			// 3.
			int dividerHeight = (int) (1.0f * metrics.density);
			if (lp == null)
				divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
			else {
				// -1 is the value of MATCH_PARENT.
				lp.width = -1;
				lp.height = dividerHeight;
			}

			divider.setImageResource(R.color.comment_filter_border);
			return divider;
		}

	}

	ViewGroup contentView;
	ViewGroup filterRoot;

	public CommunityFilterDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Items sit at even positions because every item but the last is followed by a divider, so
	 * index 2 maps to child 4; an index past the end yields null from getChildAt.
	 */
	public View getFilterChild(int index) {
		return filterRoot.getChildAt(index * 2);
	}

}
