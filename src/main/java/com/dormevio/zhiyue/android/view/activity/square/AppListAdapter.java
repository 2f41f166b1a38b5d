/*
 * Feeds the square's app list view, where each row shows an app's icon, name, description and a
 * star reflecting its bookmark mark. Rows are recycled through obtainView, which releases old
 * bitmaps and rebuilds any view lacking a holder. bindView then fills the holder and wires the
 * shared item and star click listeners. The whole list is swapped with updateApps, which triggers
 * a redraw, and click handlers read the app back from the row's holder tag or the star button's
 * tag.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.manager.PortalAppsManager;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    final Context context;
    final LayoutInflater inflater;
    final TrackingImageLoader imageLoader;

    /**
     * May be null, since AppListController passes null until the first load returns; getCount and
     * getItem then report an empty list.
     */
    List<AppInfo> apps;
    PortalAppsManager portalAppsManager;

    View.OnClickListener itemClickListener;
    View.OnClickListener starClickListener;

    public AppListAdapter(Context context, LayoutInflater inflater, TrackingImageLoader imageLoader, List<AppInfo> apps,
            PortalAppsManager portalAppsManager) {
        this.context = context;
        this.inflater = inflater;
        this.imageLoader = imageLoader;
        this.apps = apps;
        this.portalAppsManager = portalAppsManager;
    }

    public void setItemClickListener(final View.OnClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setStarClickListener(final View.OnClickListener starClickListener) {
        this.starClickListener = starClickListener;
    }

    public void updateApps(List<AppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps == null ? null : apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycling must come before binding. obtainView releases bitmaps on the reused row,
        // bindView starts the new icon load, and BitmapRecycler.restore then runs on the bound
        // row.
        convertView = obtainView(convertView);
        AppInfo app = apps.get(position);
        bindView(convertView, app);
        BitmapRecycler.restore(convertView);
        return convertView;
    }

    private void bindView(View convertView, AppInfo app) {
        final AppViewHolder holder = (AppViewHolder) convertView.getTag();
        // Stored so row click listeners can read the app back through getApp.
        holder.app = app;
        imageLoader.displayImage(app.getIcon(), 0, 0, holder.avatarView);

        holder.nameView.setText(app.getName());
        holder.descView.setText(app.getDesc());

        if (app.isMarked()) {
            holder.starButton.setImageDrawable(StarIcons.getStarActiveIcon(context));
        } else {
            holder.starButton.setImageDrawable(StarIcons.getStarIcon(context));
        }

        // The star button carries the AppInfo itself rather than the holder, for use by the star
        // click listener.
        holder.starButton.setTag(app);

        // The listeners are read at bind time, so a listener set after rows exist reaches each row
        // only on its next bind.
        convertView.setOnClickListener(itemClickListener);
        holder.starButton.setOnClickListener(starClickListener);
    }

    private View obtainView(View convertView) {
        View v;
        if (convertView == null) {
            v = createItemView();
        } else {
            v = convertView;
            // Bitmaps held by the reused row are released before it is rebound to a different app.
            BitmapRecycler.recycleViews(v);
            AppViewHolder holder = (AppViewHolder) v.getTag();
            // A recycled view without a holder tag is discarded and a fresh one inflated, because
            // bindView casts the tag without checking it.
            if (holder == null) {
                v = createItemView();
            }
        }
        return v;
    }

    private View createItemView() {
        View v;
        // Inflated with no parent, so the inflater does not apply the layout root's layout params.
        v = inflater.inflate(R.layout.app_square_item, null);
        v.setTag(new AppViewHolder(v));
        return v;
    }

    /**
     * Caches a row's child views once per inflated row; only the app field changes on each
     * getView.
     */
    public static class AppViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView descView;
        ImageButton starButton;

        AppInfo app;

        public AppViewHolder(View convertView) {
            this.avatarView = (ImageView) convertView.findViewById(R.id.app_avatar);
            this.nameView = (TextView) convertView.findViewById(R.id.app_name);
            this.descView = (TextView) convertView.findViewById(R.id.app_desc);

            this.starButton = (ImageButton) convertView.findViewById(R.id.app_star);
        }

        public AppInfo getApp() {
            return this.app;
        }
    }

}
