/*
 * Supplies the share grid with one cell per platform name: each cell is a vertical LinearLayout
 * with an icon above a label, built in code once and reused on recycling. The list passed in is
 * held by reference, so its order sets the cell positions, and PlatformResources turns each name
 * into its icon and label text.
 */
package com.lorvirex.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvirex.common.util.ResourceUtil;
import com.lorvirex.share.dialog.PlatformResources;

import java.io.IOException;
import java.util.ArrayList;

public class ShareGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> items;
    private String imageDir;

    public ShareGridAdapter(Context context, ArrayList<String> items, String imageDir) {
        super();
        this.context = context;
        this.items = items;
        this.imageDir = imageDir;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built only when there is no recycled view; the tags set on its children
        // are how both new and recycled cells find them below.
        if (convertView == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            convertView = linearLayout;

            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // These padding values are raw pixels, while the icon size goes through dip2px and the
            // text size of 13 is in scaled pixels.
            linearLayout.setPadding(0, 40, 0, 40);
            linearLayout.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(context);
            imageView.setTag("mw_share_icon");
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(ResourceUtil.dip2px(context, 45), ResourceUtil.dip2px(context, 45));

            TextView textView = new TextView(context);
            textView.setTag("mw_share_text");
            textView.setPadding(0, 20, 0, 0);
            textView.setTextSize(13);
            textView.setTextColor(Color.BLACK);
            textView.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            linearLayout.addView(imageView, imgParams);
            linearLayout.addView(textView, txtParams);
        }
        ImageView imgView = (ImageView) convertView.findViewWithTag("mw_share_icon");
        TextView txtView = (TextView) convertView.findViewWithTag("mw_share_text");
        // If the icon cannot be read, the trace is printed and the view keeps whatever bitmap it
        // already held; the label is still set.
        try {
            imgView.setImageBitmap(PlatformResources.getIcon(items.get(position), context, imageDir));
        } catch (IOException e) {
            e.printStackTrace();
        }
        txtView.setText(PlatformResources.getLabel(items.get(position)));
        return convertView;
    }
}
