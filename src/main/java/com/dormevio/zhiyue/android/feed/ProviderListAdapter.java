/*
 * Adapts a load-more list of service provider rows, each with three equal square picture frames
 * side by side. The constructor derives one frame's width from the screen width minus fixed
 * density-independent margins. createHolder looks up every child view of a row and stores it in a
 * ProviderViewHolder, then gives each of the three frames layout params of that width. Every row
 * created later reuses the one computed size.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * 服务提供者列表适配器
 */
public class ProviderListAdapter<ProviderMeta> extends
		LoadMoreAdapter<ProviderMeta> {

	/**
	 * Screen density factor that turns the dp margins into pixels.
	 */
	float density;

	public ProviderListAdapter(Activity context, int itemLayoutId,
			LoadMoreListView loadMoreListView, View imgWarn,
			ItemBinder itemBinder, ListCallback listCallback) {
		super(context, itemLayoutId, loadMoreListView, imgWarn, itemBinder,
				listCallback);

		// Field initializers run after super returns and before this body, so left, spacing and
		// right already hold 71, 20 and 15 here. For a 1080 px wide screen at density 3: (1080 -
		// 106 * 3) / 3 = 762 / 3 = 254 px per picture, and the int cast drops any fraction.
		density = context.getResources().getDisplayMetrics().density;
		// 三张图片平分除去边距后的屏幕宽度
		itemWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - (left
				+ spacing + right) * density) / 3);

	}

	// 默认的边距
	private int left = 71;
	/**
	 * Like left, these are dp values; the width formula adds left, spacing and right once each and
	 * scales the sum by density.
	 */
	private int spacing = 20;
	private int right = 15;
	/**
	 * Stays 0 until the constructor computes it; getItemWidth returns the same value that
	 * createHolder gives the frames.
	 */
	private int itemWidth = 0;

	public int getItemWidth() {
		return itemWidth;
	}

	/**
	 * Holds one provider row's views; createHolder fills every field, and a field is null where
	 * the layout lacks that id.
	 */
	public class ProviderViewHolder extends ItemViewHolder {
		public RoundImageView portrait;
		public TextView subtitle;
		public ImageView verifiedIcon;
		public TextView age;
		public TextView attention;
		public TextView number;
		public TextView name;
		public TextView distance;

		public TextView serviceObject;
		public TextView service1;
		public TextView service2;
		public TextView service3;

		public TextView desc;

		public RoundImageView image1;
		public RoundImageView image2;
		public RoundImageView image3;

		public TextView money1;
		public TextView money2;
		public TextView money3;

		public FrameLayout imageFrame1;
		public FrameLayout imageFrame2;
		public FrameLayout imageFrame3;
		
		public LinearLayout imageContainer;
		
		/** 接单数、评级和电话 **/
		public TextView orderNumber;
		public RatingBar ratingBar;
		public TextView telephone;
		
		public TextView guarantee;
		
		public View callLayout;
	}
	
	@Override
	public ItemViewHolder createHolder(View view) {
		ProviderViewHolder holder = new ProviderViewHolder();
		holder.portrait = (RoundImageView) view.findViewById(R.id.riv_isa);
		holder.subtitle = (TextView) view.findViewById(R.id.tv_isa_sub);
		holder.verifiedIcon = (ImageView) view.findViewById(R.id.iv_isa_v);
		holder.age = (TextView) view.findViewById(R.id.tv_isa_age);
		holder.attention = (TextView) view.findViewById(R.id.tv_isa_attention);
		holder.number = (TextView) view.findViewById(R.id.tv_isa_number);
		holder.name = (TextView) view.findViewById(R.id.tv_isa_name);

		holder.serviceObject = (TextView) view
				.findViewById(R.id.tv_isa_service_obj);
		holder.service1 = (TextView) view.findViewById(R.id.tv_isa_service1);
		holder.service2 = (TextView) view.findViewById(R.id.tv_isa_service2);
		holder.service3 = (TextView) view.findViewById(R.id.tv_isa_service3);

		holder.distance = (TextView) view.findViewById(R.id.tv_isa_distance);

		holder.desc = (TextView) view.findViewById(R.id.tv_isa_desc);

		holder.image1 = (RoundImageView) view.findViewById(R.id.iv_isa_image1);
		holder.image2 = (RoundImageView) view.findViewById(R.id.iv_isa_image2);
		holder.image3 = (RoundImageView) view.findViewById(R.id.iv_isa_image3);

		holder.money1 = (TextView) view.findViewById(R.id.tv_isa_money1);
		holder.money2 = (TextView) view.findViewById(R.id.tv_isa_money2);
		holder.money3 = (TextView) view.findViewById(R.id.tv_isa_money3);

		holder.imageFrame1 = (FrameLayout) view
				.findViewById(R.id.fl_isa_image1);
		holder.imageFrame2 = (FrameLayout) view
				.findViewById(R.id.fl_isa_image2);
		holder.imageFrame3 = (FrameLayout) view
				.findViewById(R.id.fl_isa_image3);
		
		holder.imageContainer = (LinearLayout) view.findViewById(R.id.ll_isa_image_container);
		
		// Each frame gets its own params object, with width and height both itemWidth and weight
		// 1, which makes square tiles. Using separate objects keeps the three frames from sharing
		// one mutable instance. With the 254 px example, each frame is 254 by 254 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth, 1);
		LinearLayout.LayoutParams parent1 = new LinearLayout.LayoutParams(itemWidth, itemWidth, 1);
		LinearLayout.LayoutParams parent2 = new LinearLayout.LayoutParams(itemWidth, itemWidth, 1);
		
		holder.imageFrame1.setLayoutParams(layoutParams);
		holder.imageFrame2.setLayoutParams(parent1);
		holder.imageFrame3.setLayoutParams(parent2);
		
		/** 接单数、评级和电话 **/
		holder.orderNumber = (TextView) view.findViewById(R.id.tv_isa_order_number);
		// The rating bar is found under the rb_isa_number id even though it is stored as
		// ratingBar.
		holder.ratingBar= (RatingBar) view.findViewById(R.id.rb_isa_number);
		holder.telephone = (TextView) view.findViewById(R.id.tv_isa_telephone);
		
		holder.guarantee = (TextView) view.findViewById(R.id.tv_isa_guan);
		// The call area is kept as a plain View, so no cast ties it to a layout type.
		holder.callLayout = view.findViewById(R.id.ll_isa_call);
		
		return holder;
	}

}
