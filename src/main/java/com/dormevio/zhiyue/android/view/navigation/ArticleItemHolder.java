/*
 * Bundles public widget references for one article row in a list built on ItemAdapterBase. It
 * declares no constructor or binding logic, so whatever creates it must look up, assign and fill
 * every field, and each field stays null until then.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

public class ArticleItemHolder extends ItemAdapterBase.ItemViewHolder {
    public FrameLayout imageLayout;
    public ImageView imageView;
    public TextView titleText;
    public LinearLayout contentContainer;
    public TextView subtitleText;
    public TextView countText;
    public FrameLayout avatarLayout;
    public TextView nameText;
    public TextView clipNameText;
    public TextView dateText;
    public ImageView img;
    public TextView statusText;
    public TextView commentsText;
}
