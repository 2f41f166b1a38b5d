/*
 * List adapter for the app picker. It shows an optional recommended app as a distinct first row,
 * followed by the loaded apps. Rows for apps other than the current one get click listeners that
 * call setApp. setApp sends the switch request, and SetAppResponseHandler completes the switch
 * using this adapter's application and activity. Data arrives through setData from
 * SelectAppCallback after each page loads.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择App Adapter
 *
 */
public class SelectAppAdapter extends BaseAdapter {

    Activity activity;
    private LayoutInflater inflater;
    ZhiyueApplication application;

    private List<SelectAppItemMeta> items;
    private SelectAppItemMeta recommendedItem;
    private ClipArgs mainMeta;
    private String currentAppId;

    /**
     * Replaces both the list and the recommended row and redraws. A null list becomes empty, so
     * the later items.get calls still work. A null recommended item removes the top row.
     */
    public void setData(List<SelectAppItemMeta> items, SelectAppItemMeta recommendedItem) {
        this.items = items;
        this.recommendedItem = recommendedItem;
        if (this.items == null) {
            this.items = new ArrayList<SelectAppItemMeta>();
        }
        notifyDataSetChanged();
    }

    public SelectAppAdapter(List<SelectAppItemMeta> items, LayoutInflater inflater, ZhiyueApplication application
            , Activity activity, ClipArgs mainMeta, String currentAppId) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<SelectAppItemMeta>();
        }
        this.inflater = inflater;
        this.application = application;
        this.activity = activity;
        this.mainMeta = mainMeta;
        this.currentAppId = currentAppId;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (items != null) {
            size = items.size();
        }
        // The recommended item adds one row. For example, 5 items plus a recommended app give 6
        // rows.
        return recommendedItem != null ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the recommended row, and it exists only at position 0. Every other row is
        // type 0, which keeps the two layouts from being recycled into each other.
        return position == 0 && recommendedItem != null ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // 当前位置 和 列表中其他
        return 2;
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
        View view = convertView;

        int type = getItemViewType(position);
        // With a recommended item every position shifts down by one. For example, position 3 maps
        // to items.get(2), and position 0 is the recommended item itself.
        SelectAppItemMeta item = position == 0 && recommendedItem != null ? recommendedItem
                : items.get(recommendedItem != null ? position - 1 : position);
        if (item == null) {
            return null;
        }
        switch (type) {
            case 1:
                // The recommended row is inflated anew on every call and convertView is not
                // reused. A listener is attached only when it is not the current app.
                view = inflater.inflate(R.layout.select_app_list_item_lbs, null);
                ((TextView) view.findViewById(R.id.tv_salil_app_name)).setText(item.getName());
                if (!StringUtils.equals(currentAppId, item.getAppId())) {
                    view.findViewById(R.id.ll_salil_hot).setOnClickListener(new LbsItemClickListener(this, item));
                }
                break;
            default:
                // A recycled view is reused only if it carries a ViewHolder tag; otherwise a fresh
                // row with its holder is created.
                if (view == null || !(view.getTag() instanceof ViewHolder)) {
                    view = createItemView();
                }
                ((ViewHolder) view.getTag()).bind(item);
                break;
        }
        return view;
    }

    private View createItemView() {
        View v = inflater.inflate(R.layout.select_app_list_item, null);
        v.setTag(new ViewHolder(v));
        return v;
    }

    /**
     * Ignores a blank id. Otherwise it asks the portal to switch to the app, with
     * SetAppResponseHandler handling the reply.
     */
    final void setApp(String appId) {
        if (StringUtils.isBlank(appId)) {
            return;
        }
        ZhiyueApplication.getInstance().getModel().portalSetApp(activity, appId,
                new SetAppResponseHandler(this, appId));
    }

    /**
     * Caches the name text and hot area of an ordinary row so recycled views can be rebound
     * without repeated lookups.
     */
    class ViewHolder {
        View view;
        TextView nameView;
        View hotView;

        public ViewHolder(View view) {
            this.view = view;
            nameView = (TextView) view.findViewById(R.id.tv_sali_app_name);
            hotView = view.findViewById(R.id.ll_sali_hot);
        }

        public void bind(SelectAppItemMeta item) {
            nameView.setText(item.getName());
            // The current app is shown in bold blue and its click listener is cleared. Clearing it
            // is needed because a recycled view may still hold a listener bound to a different
            // app.
            if (StringUtils.equals(currentAppId, item.getAppId())) {
                nameView.setTextColor(Color.parseColor("#FF1F6EFF"));
                nameView.getPaint().setFakeBoldText(true);
                hotView.setOnClickListener(null);
            } else {
                nameView.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
                nameView.getPaint().setFakeBoldText(false);

                hotView.setOnClickListener(new HotClickListener(SelectAppAdapter.this, item));
            }
        }
    }
}
