/*
 * Lists blocked users, each row showing an avatar, a name and a remove button. The data list may
 * be null, in which case the list is empty; setData replaces it and redraws. Rows are recycled
 * through a ViewHolder stored as the view tag. Each bind attaches a new RemoveBlockClickListener
 * carrying the row's user id, which starts the unblock chain.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.List;

public class BlockListAdapter extends BaseAdapter {
	final Context context;
	final ZhiyueModel zhiyueModel;
	final LayoutInflater inflater;
	final TrackingImageLoader imageLoader;

	List<BlockedUser> data;

	public BlockListAdapter(Context context, ZhiyueModel zhiyueModel,
			TrackingImageLoader imageLoader, LayoutInflater inflater,
			List<BlockedUser> data) {
		this.context = context;
		this.zhiyueModel = zhiyueModel;
		this.inflater = inflater;
		this.imageLoader = imageLoader;
		this.data = data;
	}

	public void setData(List<BlockedUser> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// prepareView guarantees that the returned view carries a ViewHolder tag.
		View v = prepareView(convertView);

		ViewHolder vh = (ViewHolder) v.getTag();
		BlockedUser blockedUser = this.data.get(position);
		bindUser(blockedUser, vh);

		return v;
	}

	/**
	 * Caches the row's child views so a reused row doesn't look them up again.
	 */
	class ViewHolder {
		final ImageView avatarView;
		final TextView nameView;
		final Button removeButton;

		public ViewHolder(View v) {
			avatarView = (ImageView) v.findViewById(R.id.avatar);
			nameView = (TextView) v.findViewById(R.id.user_name);
			removeButton = (Button) v.findViewById(R.id.btn_remove_block);
		}
	}

	private void bindUser(BlockedUser u, ViewHolder vh) {
		String userId = u.getUserId();

		vh.nameView.setText(u.getName());
		imageLoader.displayImageAuto(u.getAvatar(), vh.avatarView);

		// A new listener is set on every bind so that a recycled row acts on the user it now
		// shows, not a previous one.
		vh.removeButton
				.setOnClickListener(new RemoveBlockClickListener(this, userId));
	}

	/**
	 * A reused row has its bitmaps recycled before it is rebound; a new row is inflated and tagged
	 * with its holder.
	 */
	private View prepareView(View convertView) {
		if (convertView != null) {
			BitmapRecycler.recycleViews(convertView);
			return convertView;
		} else {
			convertView = inflater.inflate(R.layout.blocklist_item, null);
			convertView.setTag(new ViewHolder(convertView));
			return convertView;
		}
	}
}
