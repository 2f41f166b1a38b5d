/*
 * Declares only ViewHolder, which holds direct references to a service order row's avatar, name,
 * status, product, price, refund and action views. The views are looked up once and then reused
 * from the holder instead of being searched for again.
 */
package com.dormevio.zhiyue.android.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * The views of one service order row, kept in the row's tag.
 */
public class ServiceOrderAdapter {

    public static class ViewHolder extends ItemAdapterBase.ItemViewHolder {
        public ImageView avatarImage;
        public TextView tvName;
        public TextView statusText;
        public ImageView productImage;
        public TextView productName;
        public TextView priceText;
        public TextView refundText;
        public View actionLayout;
        public Button cancelButton;
        public Button orderButton;
    }
}
