/*
 * Builds a tag-filter panel and routes its clicks back to a caller. The constructor inflates the
 * layout once and keeps it hidden. bindMeta then either hides it on null or shows a title and a
 * grid of the meta's child tags. Title-bar clicks go through TitleClickListener and cell clicks
 * through TagClickListener; both read the package-visible listener field and call the
 * OnTagSelectListener given at construction. getView hands out the root so a caller can attach it
 * to its own view hierarchy.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;

import java.util.List;

public class ClipTagFilterView {

	/**
	 * onTitleClick fires for taps on the title bar, and onTagSelected fires with the child meta of
	 * the tapped cell.
	 */
	public interface OnTagSelectListener {
		void onTitleClick();
		void onTagSelected(ClipTagFilterMeta tagFilterMeta);
	}

	/**
	 * Left package-private so the listener classes in this package can read it; when null, clicks
	 * are ignored.
	 */
	OnTagSelectListener listener;

	private ZhiyueApplication app;

	private TextView titleView;
	private ViewGroup rootView;
	private GridView tagGrid;
	private View titleBar;
	private String clipId;

	LayoutInflater inflater;

	public ClipTagFilterView(String clipId, OnTagSelectListener listener) {
		this.clipId = clipId;
		this.listener = listener;
		app = ZhiyueApplication.getInstance();
		// The inflater comes from the application context rather than an Activity, and both the
		// root and the grid cells use it.
		inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews();
	}

	/**
	 * initiate tag views
	 */
	private void initViews() {
		// The null check means repeated calls inflate nothing new and keep the existing views.
		if (rootView == null) {
			// Inflated with no parent, so nothing shows until a caller attaches getView(); it
			// starts GONE until bindMeta gets non-null data.
			rootView = (ViewGroup)inflater.inflate(R.layout.clip_tag_filter_root, null);
			tagGrid = (GridView)rootView.findViewById(R.id.gv_ctfr_tags);
			rootView.setVisibility(View.GONE);
			titleView = (TextView)rootView.findViewById(R.id.tv_ctfr_tags_title);
			titleBar = rootView.findViewById(R.id.rl_ctfr_title);
			titleBar.setOnClickListener(new TitleClickListener(this));
		}
	}

	class TagAdapter extends BaseAdapter {

		class ViewHolder {
			TextView titleText;
			ImageView hotIcon;
			View topBorder;
		}

		// outer instance, reached by the item click listeners
		final ClipTagFilterView filterView = ClipTagFilterView.this;

		private List<ClipTagFilterMeta> list;

		/**
		 * Only the reference is stored; getCount treats a null list as empty, while getItem and
		 * getView expect a list to be set.
		 */
		public void setList(List<ClipTagFilterMeta> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are unique only within the current list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ClipTagFilterMeta tag = list.get(position);
			ViewHolder holder;
			// A fresh cell gets its child views looked up once and stored in a ViewHolder tag; a
			// recycled cell reuses that holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.clip_tag_filter_grid_item, null);
				holder = new ViewHolder();
				holder.hotIcon = (ImageView)convertView.findViewById(R.id.iv_ctfgi_hot);
				holder.titleText = (TextView)convertView.findViewById(R.id.tv_ctfgi_title);
				holder.topBorder = convertView.findViewById(R.id.v_top_border);
				convertView.setTag(holder);
			}
            else {
				holder = (ViewHolder)convertView.getTag();
			}
			holder.titleText.setText(tag.getName());
			// Only positions 0 to 3 show the top border, and position 4 onward hides it; both
			// branches set visibility because a recycled cell may carry the other state.
			if (position >= 4) {
				holder.topBorder.setVisibility(View.GONE);
			}
            else {
				holder.topBorder.setVisibility(View.VISIBLE);
			}
			// Likewise the hot icon is set in both directions so a reused cell never keeps a stale
			// icon.
			if (tag.isHot()) {
				holder.hotIcon.setVisibility(View.VISIBLE);
			}
            else {
				holder.hotIcon.setVisibility(View.GONE);
			}
			// A new listener is attached on every bind so a recycled cell always reports the tag
			// it now shows.
			convertView.setOnClickListener(new TagClickListener(this, tag));
			return convertView;
		}
	}

	/**
	 * Null hides the whole panel and keeps the old adapter. Non-null shows it and installs a new
	 * adapter over getChildren() each call.
	 */
	public void bindMeta(ClipTagFilterMeta tagFilterMeta) {
		if (tagFilterMeta == null) {
			rootView.setVisibility(View.GONE);
        }
        else {
			rootView.setVisibility(View.VISIBLE);
			titleView.setText(tagFilterMeta.getName());
			TagAdapter adapter = new TagAdapter();
			adapter.setList(tagFilterMeta.getChildren());
			tagGrid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	public View getView() {
		return rootView;
	}

	/**
	 * The padding view is looked up on every call, so the root layout must contain
	 * v_bottom_padding.
	 */
	public void setBottomPaddingVisible(boolean visible) {
		View bottomPadding = rootView.findViewById(R.id.v_bottom_padding);
		if (visible) {
			bottomPadding.setVisibility(View.VISIBLE);
		}
		else {
			bottomPadding.setVisibility(View.GONE);
		}
	}

}
