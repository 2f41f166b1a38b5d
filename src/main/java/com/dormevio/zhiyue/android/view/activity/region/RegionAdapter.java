/*
 * Backs the region chooser list with three row kinds: an empty-result row, an optional
 * search-guide row at position 0, and one row per PortalRegion. The user's region id is read once
 * in the constructor. The row with that id is drawn checked with no click handler, while other
 * region rows get a RegionCheckItemClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseAdapter {

	/**
	 * A null list becomes an empty one, here and in setRegions, so other methods call
	 * regions.size() directly. selectedRegionId changes only when the model, its user and the
	 * user's region all exist.
	 */
	public RegionAdapter(List<PortalRegion> regions, LayoutInflater layoutInflater, ZhiyueApplication application, Activity activity, ClipArgs host, boolean showSearchGuide) {
		this.regions = regions;
        if (this.regions == null) {
            this.regions = new ArrayList<>();
        }
		this.layoutInflater = layoutInflater;
		this.application = application;
		this.activity = activity;
		this.host = host;
		this.showSearchGuide = showSearchGuide;
        this.showEmpty = false;

		model = application.getModel();
		if (null != model) {
			user = model.getUser();
			if (user != null) {
				PortalRegion region = user.getRegion();
				if (region != null) {
					selectedRegionId = region.getId();
				}
			}
		}
	}

    /**
     * show_empty decides whether the empty row's message is visible, and notifyDataSetChanged
     * makes the list rebuild its rows.
     */
    public void setRegions(List<PortalRegion> regions, boolean show_empty) {
        this.regions = regions;
        if (this.regions == null) {
            this.regions = new ArrayList<>();
        }
        this.showEmpty = show_empty;
        notifyDataSetChanged();
    }

	public String getSelectedRegionId() {
		return selectedRegionId;
	}

	private List<PortalRegion> regions;

	private ZhiyueModel model;
	private final boolean showSearchGuide;
	LayoutInflater layoutInflater;
	ZhiyueApplication application;
	Activity activity;
	ClipArgs host;
	/**
	 * These point at the parts of the region row last bound as selected; bind sets them.
	 */
	View selectedItem;
	View checkedIcon;
	TextView selectedName;
	private User user;

	private boolean showEmpty;

	/**
	 * Holds the id of the user's region as read in the constructor; it keeps this initial value
	 * when no region is found.
	 */
	String selectedRegionId = "";

	@Override
	public int getCount() {
		// An empty list still gives one row, the empty-result row, even with the guide on.
		// Otherwise the guide adds one row in front, so 5 regions give 6 rows.
		if (regions.size() == 0) {
			return 1;
		} else {
			return showSearchGuide ? regions.size() + 1 : regions.size();
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The empty check comes first, so an empty list shows the empty row and never the guide.
		if (position == 0 && (regions == null || regions.size() == 0)) {
			return 1;
		} else if (position == 0 && showSearchGuide) {
			return 2;
		} else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		// getItemViewType returns 0, 1 or 2, and each type must be below this count.
		return 3;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemViewType = getItemViewType(position);

		switch (itemViewType) {
			// 查询无结果
			case 1:
				convertView = layoutInflater.inflate(R.layout.region_empty_item, null);
                if (showEmpty) {
                    convertView.findViewById(R.id.no_region_text).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.no_region_text).setVisibility(View.INVISIBLE);
                }
				break;
			// 搜索引导
			case 2:
				convertView = layoutInflater.inflate(R.layout.region_search_guide_item, null);
				if (convertView != null) {
					convertView.setOnClickListener(new RegionFilterClickListener(this));
				}
				break;
			default:
				// 跳过搜索引导项
				if (showSearchGuide) position = position - 1;
				// With the guide on, position was shifted down by one, so list position 3 reads
				// regions.get(2).
				PortalRegion region = regions.get(position);
				RegionViewHolder holder;
				// A passed-in view is reused only if its tag is a RegionViewHolder. Empty and
				// guide rows get no tag here, so they are replaced.
				if (convertView == null || !(convertView.getTag() instanceof RegionViewHolder)) {
					holder = createItemView();
					convertView = holder.view;
				} else {
					holder = (RegionViewHolder) convertView.getTag();
				}
				holder.bind(region);
		}
		return convertView;
	}

	private RegionViewHolder createItemView() {
		View convertView = layoutInflater.inflate(R.layout.region_guide_list_item, null);

		RegionViewHolder holder = new RegionViewHolder(convertView);
		convertView.setTag(holder);
		return holder;
	}

	class RegionViewHolder {
		final RegionAdapter adapter = RegionAdapter.this;
		View view;
		TextView name;
		View moveArea;
		ImageView checkedImage;

		public RegionViewHolder(View view) {
			this.view = view;
			name = (TextView) view.findViewById(R.id.text_name);
			moveArea = view.findViewById(R.id.move_area);
			checkedImage = (ImageView) view.findViewById(R.id.image_checked);
		}

		/**
		 * Rows are recycled, so both branches set text colour, background and check mark;
		 * otherwise a row would keep the look of the region it showed before.
		 */
		public void bind(final PortalRegion region) {
			// In city mode the label is the user's big-city area name rather than the region's own
			// name.
			if (!model.isCity()) {
				if ("未选地区".equals(region.getName()) || "未选小区".equals(region.getName())) {
					name.setText("");
				} else {
					name.setText(region.getName());
				}
			} else {
				name.setText(user.getBigcityAreaName());
			}

			// The selected row stores its views in the adapter and drops its click listener, so
			// tapping the current region does nothing.
			if (StringUtils.equals(selectedRegionId, region.getId())) {
				moveArea.setOnClickListener(null);
				checkedIcon = checkedImage;
				selectedItem = moveArea;
				selectedName = name;
				name.setTextColor(activity.getResources().getColor(R.color.iOS7_g__district));
				moveArea.setBackgroundColor(Color.parseColor("#eeeeee"));
				checkedImage.setVisibility(View.VISIBLE);
			} else {
				name.setTextColor(activity.getResources().getColor(R.color.font_black));
				moveArea.setBackgroundColor(activity.getResources().getColor(R.color.bg_white));
				checkedImage.setVisibility(View.GONE);
				moveArea.setOnClickListener(new RegionCheckItemClickListener(this, region));
			}
		}
	}
}
