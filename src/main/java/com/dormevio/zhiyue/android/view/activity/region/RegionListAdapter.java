/*
 * Feeds a ListView of regions with three row kinds: a region row, a placeholder row shown when the
 * list is empty, and an optional search row at the top. Region rows are recycled through a
 * RegionViewHolder kept in the view's tag. Each bind attaches a RegionItemClickListener unless the
 * row is the selected region. updateRegions swaps the list and redraws it, and the select callback
 * later reads the selected region id and the optional dialog.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;

import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter extends BaseAdapter {

    /**
     * Never null after construction or after updateRegions, because a null list is replaced by an
     * empty one.
     */
    private List<PortalRegion> regions;
    LayoutInflater inflater;
    ZhiyueApplication application;
    Activity activity;
    ClipArgs navigator;

    private final boolean showSearchItem;
    /**
     * Starts false and is set only by updateRegions; it controls whether the placeholder row shows
     * its no-region text.
     */
    private boolean showNoRegionText;
    /**
     * Region whose row is drawn highlighted, with a check icon and no click listener.
     */
    String selectedRegionId;

    Dialog dialog; // 在 FixNavActivity 中选择地区后关闭

    public RegionListAdapter(List<PortalRegion> regions,
                             LayoutInflater inflater, ZhiyueApplication application,
                             Activity activity, ClipArgs navigator, boolean showSearchItem,
                             String selectedRegionId) {
        this.regions = regions;
        if (regions == null) this.regions = new ArrayList<>();

        this.inflater = inflater;
        this.application = application;
        this.activity = activity;
        this.navigator = navigator;
        this.showSearchItem = showSearchItem;
        this.selectedRegionId = selectedRegionId;
        this.showNoRegionText = false;
    }

    /**
     * Only this constructor sets the dialog; with the other one it stays null.
     */
    public RegionListAdapter(List<PortalRegion> regions,
                             LayoutInflater inflater, ZhiyueApplication application,
                             Activity activity, ClipArgs navigator, boolean showSearchItem,
                             String selectedRegionId, Dialog dialog) {
        this.regions = regions;
        if (regions == null) this.regions = new ArrayList<>();

        this.inflater = inflater;
        this.application = application;
        this.activity = activity;
        this.navigator = navigator;
        this.showSearchItem = showSearchItem;
        this.selectedRegionId = selectedRegionId;
        this.showNoRegionText = false;

        this.dialog = dialog;
    }

    /**
     * 更新地区列表
     *
     * @param regions
     * @param show 列表为空时是否显示无地区提示
     */
    public void updateRegions(List<PortalRegion> regions, boolean show) {
        this.regions = regions;
        if (regions == null) this.regions = new ArrayList<>();
        this.showNoRegionText = show;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list yields one placeholder row, and no search row is added in that case; with
        // three regions and the search row on, the count is 4.
        return (regions.size() == 0) ? 1 : (showSearchItem ? regions.size() + 1
                : regions.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be a special row: type 1 when the list is empty, type 2 when the
        // search row is on, and type 0 otherwise, like every other position.
        return (position == 0) ? ((regions == null || regions.size() == 0) ? 1
                : ((showSearchItem) ? 2 : 0)) : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover types 0, 1 and 2 returned above, so the list view can keep a recycle pool for
        // each type.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = convertView;

        switch (getItemViewType(position)) {
            case 0:
                int listPosition = position;
                // With the search row on, adapter position 1 maps to region index 0.
                if (showSearchItem) listPosition -= 1;
                PortalRegion portalRegion = regions.get(listPosition);

                result = convertView;
                // A recycled view is reused only if its tag holds a region holder; otherwise a
                // fresh row is inflated.
                if (result == null
                        || !(result.getTag() instanceof RegionViewHolder))
                    result = createItemView();
                ((RegionViewHolder) result.getTag()).bind(portalRegion);
                break;
            case 1:
                // Placeholder and search rows are inflated anew on each call rather than reused.
                result = inflater.inflate(R.layout.region_empty_item, null);
                if (showNoRegionText) {
                    result.findViewById(R.id.no_region_text).setVisibility(View.VISIBLE);
                } else {
                    result.findViewById(R.id.no_region_text).setVisibility(View.INVISIBLE);
                }

                break;
            case 2:
                result = inflater.inflate(R.layout.region_search_item, null);
                if (result != null) {
                    result.setOnClickListener(new OpenSearchDialogClickListener(this));
                }
                break;
        }

        return result;
    }


    /**
     * The holder is stored as the tag so getView can recognise and rebind this row later.
     */
    private View createItemView() {
        View view = inflater.inflate(R.layout.region_list_item, null);
        view.setTag(new RegionViewHolder(view));
        return view;
    }

    class RegionViewHolder {

        final RegionListAdapter adapter;

        TextView name;
        View moveArea;
        ImageView checkedIcon;
        TextView distanceText;

        View view;

        public RegionViewHolder(View view) {
            this.view = view;
            // The holder keeps its adapter so click listeners can reach the application, activity,
            // inflater and dialog.
            this.adapter = RegionListAdapter.this;
            name = view.findViewById(R.id.text_name);
            moveArea = view.findViewById(R.id.move_area);
            checkedIcon = view.findViewById(R.id.image_checked);
            distanceText = view.findViewById(R.id.text_distance);
        }

        public void bind(PortalRegion region) {
            name.setText(region.getName());

            // Distance is only shown when it is positive. Otherwise it is hidden, so a
            // recycled row does not keep an earlier row's distance text.
            if (region.getDistance() > 0) {
                distanceText.setText(region.getDistance() + "米");
                distanceText.setVisibility(View.VISIBLE);
            } else {
                distanceText.setVisibility(View.GONE);
            }

            // A new select callback is made on each bind and handed to the row's click listener.
            RegionSelectCallback callback = new RegionSelectCallback(this);
            // 当前选择的地区
            if (StringUtils.equals(selectedRegionId, region.getId())) {
                // Clearing the listener matters because rows are recycled: a row reused for the
                // selected region must not keep another region's click handler.
                moveArea.setOnClickListener(null);
                // 当前地区使用高亮字体颜色
                name.setTextColor(activity.getResources().getColor(R.color.iOS7_c0));
                checkedIcon.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(activity.getResources().getColor(R.color.font_black));
                checkedIcon.setVisibility(View.GONE);
                moveArea.setOnClickListener(new RegionItemClickListener(this, region, callback));
            }
        }
    }
}
