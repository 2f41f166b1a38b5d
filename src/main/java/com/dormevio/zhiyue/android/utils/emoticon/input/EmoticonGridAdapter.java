/*
 * Feeds one page of emoticons to a grid. Each cell is inflated from the emoticon item layout and
 * its ImageView is cached in a ViewHolder tag. The drawable for the emoticon at that position is
 * then loaded from EmoticonRegistry.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonPager;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonRegistry;

class EmoticonGridAdapter extends BaseAdapter {

	final Context context;

	EmoticonPager emoticonList;

	public EmoticonGridAdapter(Context context, EmoticonPager emoticonList) {
		this.context = context;
		this.emoticonList = emoticonList;
	}

	@Override
	public int getCount() {
		return emoticonList.size();
	}

	@Override
	public Object getItem(int position) {
		return emoticonList.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also the id, so ids stay stable only while the page's contents do not
		// change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views already carry a ViewHolder tag, so inflation and findViewById run only
		// for new cells. The drawable is set on every call because a recycled cell may now show a
		// different emoticon.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cutt_emoticon_item,
					null);
			ViewHolder holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		}
		Emoticon emoticon = (Emoticon) getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.icon.setImageDrawable(EmoticonRegistry.loadDrawable(context,
				emoticon.getResId(), 90));
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
	}
}
