/*
 * Array adapter for the post spinners. It greys the closed spinner's text when the spinner is not
 * clickable and builds custom drop-down rows with a check icon, a header on the first real row and
 * a footer on the last. When firstItemIsTitle is set, item 0 is a label that is shown closed but
 * hidden in the drop-down. Drop-down rows are recycled through a holder stored in each view's tag
 * by createItemView.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class PostSpinnerAdapter extends ArrayAdapter<String> {
	
	public PostSpinnerAdapter(Context context, int textViewResourceId,
			String[] objects, LayoutInflater layoutInflater, Resources resources, Spinner spinner, boolean isFirstItemMeta) {
		super(context, textViewResourceId, objects);
		this.resources = resources;
		this.layoutInflater = layoutInflater;
		this.spinner = spinner;
		this.firstItemIsTitle = isFirstItemMeta;
	}

	// 每个下拉项View通过tag持有自身的Holder
	class SpinnerItemHolder {
		public ImageView checkedImage;
		public TextView text;
		public View itemLayout;
		public View titleLayout;
		public View endLayout;
	}

	boolean firstItemIsTitle;
	Resources resources;
	LayoutInflater layoutInflater;
	Spinner spinner;

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		View newView = super.getView(position, convertView, parent);

		// The TextView cast relies on textViewResourceId inflating a bare TextView. The colour is
		// re-read on every bind, so toggling clickability shows on the next redraw.
		if (!spinner.isClickable()) {
			((TextView) newView).setTextColor(resources.getColor(R.color.font_gray));
		} else {
			((TextView) newView).setTextColor(resources.getColor(R.color.font_black));
		}
		
		return newView;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		View spinnerView = null;
		SpinnerItemHolder holder;
		// A recycled row already carries its holder from createItemView; the tag is the only link
		// back to its child views.
		if (convertView != null) {
			spinnerView = convertView;
			holder = (SpinnerItemHolder)spinnerView.getTag();
		} else {
			spinnerView = createItemView();
			holder = (SpinnerItemHolder)spinnerView.getTag();
		}

		holder.text.setText(getItem(position));
		// For example, with firstItemIsTitle and items [label, A, B], row 0 is hidden, A gets the
		// header and B gets the footer. Without the flag, row 0 gets the header instead.
		if (firstItemIsTitle && (position == 0)) {
			holder.itemLayout.setVisibility(View.GONE);
		} else {
			holder.itemLayout.setVisibility(View.VISIBLE);
			// Only the row matching the spinner's current selection gets the selected colour and
			// checked icon.
			if (spinner.getSelectedItemPosition() == position) {
				holder.text.setTextColor(resources.getColor(R.color.admin_post_spinner_text_selected));
				holder.checkedImage.setImageResource(R.drawable.spinner_checked);
			} else {
				holder.text.setTextColor(resources.getColor(R.color.admin_post_spinner_text));
				holder.checkedImage.setImageResource(R.drawable.spinner_unchecked);
			}
			// Header and footer are reset on each bind because recycled rows may still show them
			// from an earlier position. A single visible row can get both.
			holder.titleLayout.setVisibility(View.GONE);
			holder.endLayout.setVisibility(View.GONE);
			if ((position == 0 && !firstItemIsTitle) || (position == 1 && firstItemIsTitle)) {
				holder.titleLayout.setVisibility(View.VISIBLE);
			}
			if (position == getCount() - 1) {
				holder.endLayout.setVisibility(View.VISIBLE);
			}
		}
		return spinnerView;
	}

	private View createItemView() {
		View itemView = layoutInflater.inflate(R.layout.admin_post_spinner_item, null);
		SpinnerItemHolder holder = new SpinnerItemHolder();
		holder.checkedImage = (ImageView)itemView.findViewById(R.id.spinner_checked);
		holder.text = (TextView)itemView.findViewById(R.id.spinner_text);
		holder.itemLayout = itemView.findViewById(R.id.lay_spinner_item);
		holder.titleLayout = itemView.findViewById(R.id.lay_spinner_title);
		holder.endLayout = itemView.findViewById(R.id.lay_spinner_end);
		itemView.setTag(holder);
		return itemView;
	}
}
