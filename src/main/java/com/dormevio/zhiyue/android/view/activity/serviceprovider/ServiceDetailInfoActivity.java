/*
 * Shows one service product's detail page: its images, price, description, service scope,
 * distance, provider, latest review, other products by the same provider and nearby products, plus
 * favourite, share, call, chat and buy actions. onCreate reads the product id and optional
 * provider from the Intent, binds the views and asks AuthTask for the product through
 * ProductDetailCallback. loadProvider then calls bindPage directly or first fetches the provider.
 * bindPage fills the static parts and starts the favourite, review, provider-product and
 * nearby-product requests, whose callbacks come back into showLatestReview, showOtherProducts and
 * showNeighbourProducts. A static list shared by every instance keeps at most three of these pages
 * open.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.order.HeaderAlphaController;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.adapter.ProductListAdapter;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.AutoScrollPager;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
public class ServiceDetailInfoActivity extends BaseServiceActivity implements View.OnClickListener {
	/**
	 * Shared by every instance of this page, in creation order; keepRecentActivities appends and
	 * trims it, and finish removes the closing page.
	 */
	private static LinkedList<Activity> activityStack;

	static {
		activityStack = new LinkedList<Activity>();
	}

	private VerticalScrollView scrollView;
	/** 需要这些值来完成分享 **/
	String productId;
	/**
	 * May be null when start was called without a provider; loadProvider then fetches it, and
	 * bindPage and its helpers read it without a null check.
	 */
	ProviderMeta provider;
	/**
	 * Not set in this class's shown code; bindPage and all its helpers read it, so it must be
	 * assigned before loadProvider or bindPage runs.
	 */
	ProductMeta product;

	/**
	 * Created in onCreate from the header and the scroll view; no other method touches it after
	 * that.
	 */
	private HeaderAlphaController headerHelper;

	// 以下是需要绑定的视图
	ViewGroup imagesRoot;
	View imagesRootShade, imagesNoneView;
	View commentLayout, detailLayout;
	LinearLayout imagesContainer;
	View otherProductsLayout;

	TextView priceText, saleCountText;
	ImageView collectButton;
	ImageView collectIcon;
	ImageView shareButton;

	ImageView ownerAvatar;
	TextView ownerNameText, ownerLevelText;
	TextView ownerAgeText;

	TextView titleText, descriptionText, descriptionPartText, descriptionMoreButton;

	TextView scopeKmText, scopeTimeText, scopeLocationText;

	TextView locationValueText;

	TextView commentCountText;
	ImageView commentAvatar;
	TextView commenterNameText, commenterTextView;
	View callOwnerButton, buyButton, buyFakeButton, groupLayout;

	/**
	 * Built lazily on the first share click and reused for later shares.
	 */
	ShareItemProvider shareHelper;
	private View telButton;

	/**
	 * Both extras must use the same keys that onCreate reads back; the provider travels as a
	 * Serializable extra.
	 */
	public static void start(Activity act, ProviderMeta provider, String productId) {
		Intent intent = new Intent(act, ServiceDetailInfoActivity.class);
		intent.putExtra("PROVIDER_META", provider);
		intent.putExtra("PRODUCT_ID", productId);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the layout is set, so when a fourth page opens, the oldest one is finished
		// first.
		keepRecentActivities();

		setContentView(R.layout.activity_service_detail);

		super.initSlidingMenu();

		// Sets the sliding menu's touch mode above the content to 0 right after initSlidingMenu
		// creates it, which must come first because slidingMenu is used here.
		slidingMenu.setTouchModeAbove(0);

		this.productId = getIntent().getStringExtra("PRODUCT_ID");
		this.provider = (ProviderMeta) getIntent().getSerializableExtra("PROVIDER_META");
		// With a blank product id, no views are bound and no request is sent, so the scroll view
		// below stays invisible and the page shows only its header.
		if (StringUtils.isNotBlank(this.productId)) {
			initView();

			// The product loads asynchronously; bindPage later depends on the fields bound by
			// initView just above.
			new AuthTask(ZhiyueApplication.getInstance()).loadProduct(productId, "", new ProductDetailCallback(this));
		}

		ViewGroup header = (ViewGroup) findViewById(R.id.header_service_detail);
		scrollView = (VerticalScrollView) findViewById(R.id.vsv_sd_container);
		// Hidden until bindPage has data to show, so a half-filled page is never visible.
		scrollView.setVisibility(View.INVISIBLE);

		// The cast requires the header's background in the layout to be a ColorDrawable; any other
		// drawable type throws ClassCastException here.
		ColorDrawable headerBackground = (ColorDrawable) header.getBackground();
		int color = headerBackground.getColor();
		header.setBackgroundColor(color);// no transparent

		headerHelper = new HeaderAlphaController(header, scrollView);

	}

	/**
	 * Caps open detail pages at three: with three already listed, the first one is removed and
	 * finished before this page is appended, so the list never holds more than three.
	 */
	private void keepRecentActivities() {
		if (activityStack == null)
			activityStack = new LinkedList<Activity>();
		// Example: pages A, B, C are open and D is created; A is removed and finished, and the
		// list becomes B, C, D. A's own finish then calls remove on a list that no longer holds
		// it, which changes nothing.
		if (activityStack.size() >= 3) {
			Activity activity = activityStack.removeFirst();
			activity.finish();
		}
		activityStack.add(this);
	}

	/**
	 * Chooses the next step: a provider passed in the Intent goes straight to bindPage, otherwise
	 * the provider is looked up by the product's provider id and ProviderLoadCallback takes over.
	 */
	final void loadProvider() {
		if (provider != null) {
			bindPage();
		} else {// provider 为null时根据接口获取provider
			AuthTask task = new AuthTask(ZhiyueApplication.getInstance());
			task.loadProvider(product.getProvider_id(), new ProviderLoadCallback(this));
		}

	}

	public void onFinishClick(View v) {
		finish();
	}

	/**
	 * Fills the page in a fixed order: it shows the scroll view, starts the favourite check, turns
	 * the close button into a share button handled by onClick, then binds product info, scope and
	 * location, description images, contact actions and reviews.
	 */
	final void bindPage() {
		scrollView.setVisibility(View.VISIBLE);
		loadProductDetail();
		ImageView ib = (ImageView) findViewById(R.id.ib_asd_close);
		ib.setOnClickListener(this);
		// The same view id stays bound to onClick, so the ib_asd_close case there opens the share
		// dialog rather than closing the page.
		ib.setImageResource(R.drawable.img_service_share_nobg);
		bindProductInfo();
		bindServiceScope();
		loadDescriptionImages();
		bindContactActions();
		loadReviews();
	}

	private void loadProductDetail() {
		new AddressApiService(ZhiyueApplication.getInstance()).checkFavorite(productId, new FavorStateCallback(this));
	}

	private void loadReviews() {
		// Requests reviews for this product; LatestReviewCallback hands the list to
		// showLatestReview.
		new AuthTask(ZhiyueApplication.getInstance()).loadReviews(true, productId, "0", 0, "", new LatestReviewCallback(this));
	}

	/**
	 * Only the first review in the list is shown, while the count comes from the product's total
	 * review count rather than from the list size.
	 */
	final void showLatestReview(List<ReviewMeta> reviewList) {
		if (reviewList != null && reviewList.size() > 0) {
			commentCountText.setText("(" + product.getTotal_review() + ")");
			String imgUrl = reviewList.get(0).getAvatar_image_url();
			// A blank avatar URL falls back to a built-in drawable, with the same avatar style
			// used in both branches.
			if (StringUtils.isNotBlank(imgUrl))
				ImageLoader.getInstance().displayUrlStyledCore(imgUrl, commentAvatar, ImageLoader.getUserAvatarStyle());
			else
				ImageLoader.getInstance().displayUri("drawable://2130837935", commentAvatar,
						ImageLoader.getUserAvatarStyle());
			commenterNameText.setText(reviewList.get(0).getAuthor());
			commenterTextView.setText(reviewList.get(0).getText());

			// The reply row becomes clickable only when at least one review exists.
			findViewById(R.id.rl_asd_reply).setOnClickListener(new EvaluateClickListener(this));
		} else {
			// With a null or empty list, the review list and its arrow are hidden and the count
			// shows a placeholder instead of a number.
			findViewById(R.id.rl_sd_talk_list).setVisibility(View.GONE);
			findViewById(R.id.iv_sd_arrow).setVisibility(View.GONE);
			commentCountText.setText("(暂无)");
		}
	}

	private void bindContactActions() {
		// Hides the contact and buy group when the provider's customer id equals the signed-in
		// user's id, so a provider never sees these actions on their own product.
		if (StringUtils.equals(provider.getApp_customer_id(), ZhiyueApplication.getInstance().getModel().getUserId())) {
			groupLayout.setVisibility(View.GONE);
		} else {
			groupLayout.setVisibility(View.VISIBLE);
		}

		findViewById(R.id.tv_asd_contact).setOnClickListener(new ChatClickListener(this));

		// The phone button goes through ProviderRefreshClickListener, which is handed this page,
		// instead of dialling directly.
		telButton.setOnClickListener(new ProviderRefreshClickListener(this));
	}

	/**
	 * Returns at once when the provider has no detail entries; otherwise it reads both numbers
	 * from the first detail entry only.
	 */
	final void dialProvider(ProviderMeta provider) {
		if (provider.getDetail() == null || provider.getDetail().size() < 1) {
			return;
		}

		final String telephone = provider.getDetail().get(0).getTelephone();
		final String landline = provider.getDetail().get(0).getLandline();

		// With both numbers present, the user picks one in a dialog and PhoneDialCallback receives
		// both; with just one present, it is dialled at once and the call is recorded against this
		// product.
		if (!TextUtils.isEmpty(telephone) && !TextUtils.isEmpty(landline)) {

			Dialog dialog = CommonDialogs.showTelephoneDialog(this, telephone, landline, new PhoneDialCallback(this, telephone, landline));

			dialog.show();
		} else if (!TextUtils.isEmpty(telephone)) {
			Uri myUri = Uri.parse("tel:" + telephone);
			// ACTION_CALL places the call directly rather than opening the dialler, which needs
			// the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, myUri));
			new CallAction(ZhiyueApplication.getInstance()).recordCall(telephone, productId);

		} else if (!TextUtils.isEmpty(landline)) {
			Uri myUri = Uri.parse("tel:" + landline);
			startActivity(new Intent(Intent.ACTION_CALL, myUri));
			new CallAction(ZhiyueApplication.getInstance()).recordCall(landline, productId);

		}

		// Runs whenever the detail list is non-empty, including when both numbers are empty and
		// nothing was dialled, and after a dialog was only shown.
		AuthTask at = new AuthTask(ZhiyueApplication.getInstance());
		at.addCallCount(provider.getProvider_id(), null);
	}

	/**
	 * Starts the first description image, if any, then always requests the provider's other
	 * products and, when a location is known, nearby products.
	 */
	private void loadDescriptionImages() {
		List<ImageStruct> descImages = product.getDescription_images();
		if (descImages != null && descImages.size() > 0) {
			detailLayout.setVisibility(View.VISIBLE);
			// Only the first image is started here; each later one is requested after the previous
			// one arrives.
			String url = product.getDescription_images().get(0).getImage();
			int position = 0;

			this.loadDescriptionImage(position, descImages, url);
		}

		// The leading false is passed as forceRefresh to loadProviderProducts.
		loadProviderServices(false, this.provider.getProvider_id());

		loadDistanceInfo();
	}

	/**
	 * Requests a square bitmap whose sides equal the screen width in pixels;
	 * ServiceDetailTaskAdapter gets the position and the full list so it can go on to the next
	 * image.
	 */
	private void loadDescriptionImage(int position, List<ImageStruct> descImages, String url) {
		ImageLoader.getInstance().loadSized(ServiceDetailInfoActivity.this, url, getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels,
				new ServiceDetailTaskAdapter(ServiceDetailInfoActivity.this, position, descImages));
	}

	private void loadDistanceInfo() {
		AMapLocation location = ZhiyueApplication.getInstance().getModel().getLocation();
		// With no known location, nearby products are never requested and their section keeps its
		// layout visibility.
		if (location != null) {
			new AuthTask(ZhiyueApplication.getInstance()).loadNearbyProducts(String.valueOf(location.getLatitude()),
					String.valueOf(location.getLongitude()), productId,
					new ProductListDetailCallback(this));
		}
	}

	private void loadProviderServices(boolean forceRefresh, String provider_id) {
		// The empty string and 1 are passed through unchanged; ProductMetasCallback delivers the
		// result to showOtherProducts.
		new AuthTask(ZhiyueApplication.getInstance()).loadProviderProducts(forceRefresh, provider_id, "", 1,
				new ProductMetasCallback(this));
	}

	/**
	 * Lists the provider's other products, leaving out any entry whose id equals the current
	 * product id; a null entry is kept because the skip test needs a non-null meta.
	 */
	final void showOtherProducts(List<ProductMeta> result) {
		if (result != null && result.size() > 0) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_group_content);

			List<ProductMeta> productMetas = new ArrayList<ProductMeta>();
			if (result != null && result.size() > 0) {
				for (ProductMeta meta : result) {
					if (meta != null && TextUtils.equals(productId, meta.getProduct_id())) {
						continue;
					}
					productMetas.add(meta);
				}
			}

			// If every returned product is the current one, nothing is added and the section's
			// visibility is left as it was.
			if (productMetas.size() > 0) {
				otherProductsLayout.setVisibility(View.VISIBLE);
				// Each call builds a new embedded list and appends it to the container; the
				// adapter gets the known provider.
				ListViewForEmbed listview = new ListViewForEmbed(this);
				ProductListAdapter adapter = new ProductListAdapter(this, provider);
				adapter.setData(productMetas);
				listview.setAdapter(adapter);
				listview.setDividerHeight(0);
				layout.addView(listview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		} else
			otherProductsLayout.setVisibility(View.GONE);
	}

	/**
	 * Nearby products are shown without filtering, and the adapter gets a null provider, unlike in
	 * showOtherProducts.
	 */
	final void showNeighbourProducts(List<ProductMeta> result) {
		if (result != null && result.size() > 0) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.layout_group_content_neibour);

			findViewById(R.id.lay_service_neibour).setVisibility(View.VISIBLE);
			final ListViewForEmbed listview = new ListViewForEmbed(this);
			listview.setDividerHeight(0);
			ProductListAdapter adapter = new ProductListAdapter(this, null);
			adapter.setData(result);
			listview.setAdapter(adapter);

			layout.addView(listview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Builds an image view as wide as the screen whose height keeps the bitmap's aspect ratio.
	 * Example: DisplayUtils.width 1080 and an 800x600 bitmap give 1080 / 800 * 600 = 810 px high.
	 * A zero width makes the float division give infinity or NaN rather than throwing.
	 */
	private ImageView createScaledImageView(int oldW, int oldH) {
		ImageView img = null;

		float s = DisplayUtils.width / (float) oldW * oldH;


		float width = ((ZhiyueApplication) getApplication()).getDisplayMetrics().widthPixels;

		LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams((int) width, (int) s);
		// Leaves a 10dp gap below each image; the listener sets it to zero for the last image.
		imgLayoutParams.bottomMargin = DisplayUtils.dp2px(getActivity(), 10);

		img = new ImageView(getActivity());
		img.setLayoutParams(imgLayoutParams);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img.setFocusable(false);
		return img;
	}

	/**
	 * Chains the description images: each image that arrives is added to imagesContainer and the
	 * next position is requested, so the images load one at a time and show in list order.
	 */
	class DescriptionImageListener implements RequestListener<String, Bitmap> {
		int max;
		private int position;
		List<ImageStruct> descImages;

		public DescriptionImageListener(int position, List<ImageStruct> descImages) {
			this.position = position;
			this.descImages = descImages;
			// Taken from the list size when the listener is built, so later changes to the list
			// are not seen.
			this.max = descImages.size();
		}

		@Override
		public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
			// Returning false lets Glide go on with its normal failure handling; no next image is
			// requested, so the chain stops at the failed position.
			return false;
		}

		@Override
		public boolean onResourceReady(Bitmap loadedImage, String imageUri, Target<Bitmap> target, boolean isFromMemoryCache
				, boolean isFirstResource) {
			// A null bitmap adds nothing and stops the chain without an error.
			if (loadedImage != null) {
				int oldW = loadedImage.getWidth();
				int oldH = loadedImage.getHeight();

				ImageView img = createScaledImageView(oldW, oldH);
				img.setImageBitmap(loadedImage);

				// Example with three images: positions 0 and 1 add their view and request the next
				// one; position 2 equals max - 1 and takes the final branch.
				if (this.position + 1 != max) {
					imagesContainer.addView(img);
					loadDescriptionImage(position + 1, descImages, descImages.get(position + 1).getImage());
				} else {
					// The last image loses its bottom margin and is followed by a white 10dp
					// spacer instead, so the gap after the last image is white.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
					params.bottomMargin = 0;
					imagesContainer.addView(img);
					View view = new View(getActivity());
					view.setBackgroundColor(Color.WHITE);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							DisplayUtils.dp2px(getActivity(), 10));
					imagesContainer.addView(view, layoutParams);
				}

			}

			// Returning false lets Glide still deliver the bitmap to its target as usual.
			return false;
		}

	}

	/**
	 * The radius text is either the no-limit string or the raw float plus "km", for example 3.5
	 * becomes "3.5km".
	 */
	private void bindServiceScope() {
		scopeKmText
				.setText(ProductMeta.SERVICE_RADIUS_NO_LIMIT == product.getService_radius() ? getString(R.string.service_no_limit) : Float.toString(product
						.getService_radius()) + "km");

		String dateStr = "";
		// Time text is set only when both ends are non-blank; otherwise scopeTimeText keeps its
		// layout text.
		if (StringUtils.isNotBlank(product.getService_time_from())
				&& StringUtils.isNotBlank(product.getService_time_to())) {
			// An unknown time type leaves the day prefix empty, so the text is just a range such
			// as "09:00-18:00".
			if (product.getService_time_type() == ProductMeta.SERVICE_IN_WORK_DAY)
				dateStr = "工作日";
			else if (product.getService_time_type() == ProductMeta.SERVICE_IN_WEEKEND_DAY)
				dateStr = "休息日";
			else if (product.getService_time_type() == ProductMeta.SERVICE_IN_ALL_DAY)
				dateStr = "每天";

			String timeStr = product.getService_time_from() + "-" + product.getService_time_to();
			scopeTimeText.setText(dateStr + timeStr);
		}

		bindLocation();
	}

	/**
	 * Reads the place name and coordinates from the provider's first detail entry; the distance
	 * row appears only when the device location and both coordinates are known.
	 */
	private void bindLocation() {
		AMapLocation location = ZhiyueApplication.getInstance().getModel().getLocation();

		List<ProviderDetailMeta> details = provider.getDetail();
		// With no detail entries, even the place name is left unset.
		if (details == null || details.size() <= 0) {
			locationValueText.setVisibility(View.GONE);
			return;
		}

		ProviderDetailMeta meta = details.get(0);
		scopeLocationText.setText(meta.getLocation_where());

		String lontitude = meta.getLocation_longitude();
		String latitude = meta.getLocation_latitude();

		if (location != null && !TextUtils.isEmpty(lontitude) && !TextUtils.isEmpty(latitude)) {

			LatLng latLng1 = new LatLng(Double.parseDouble(latitude), Double.parseDouble(lontitude));
			LatLng latLng2 = new LatLng(location.getLatitude(), location.getLongitude());

			// Gives the straight-line distance in metres between the provider and the device,
			// which formatDistance turns into text.
			float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
			View locationLayout = findViewById(R.id.ll_asd_location);

			locationValueText.setText("相距" + formatDistance(distance));
			// Drawable resource ids are used here only as tag keys; LocationClickListener can read
			// the coordinates back with the same keys.
			locationLayout.setTag(R.drawable.icon_article, lontitude);
			locationLayout.setTag(R.drawable.icon_ask, latitude);
			locationLayout.setOnClickListener(new LocationClickListener(this));

		} else {
			locationValueText.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns metres into display text: a negative value gives "0" with no unit, under 1 km gives
	 * whole metres (850.7 becomes "850m"), over 100 km gives ">100km", and anything else gives one
	 * decimal in km.
	 */
	private String formatDistance(float distance) {
		final int oneKilo = 1000;
		final float oneHundredKillo = 100;
		String distanceStr;

		if (distance < 0) {
			distanceStr = "0";
		} else {
			float tempResult = distance / oneKilo;

			if (tempResult < 1.0) {
				distanceStr = (int) distance + "m";
			} else if (tempResult > oneHundredKillo) {
				distanceStr = ">100km";
			} else {
				// Example: 1234 m gives tempResult 1.234, which the "#.0" pattern formats as
				// "1.2km"; exactly 100000 m is not over 100, so it gives "100.0km".
				DecimalFormat decimalFormat = new DecimalFormat("#.0");
				distanceStr = decimalFormat.format(tempResult) + "km";
			}
		}

		return distanceStr;
	}

	/**
	 * A null list gives null, and null entries are dropped, so the result can be shorter than the
	 * input.
	 */
	final List<ImageDraftImpl> toImageDrafts(List<ImageInfo> imageInfos) {
		if (imageInfos == null)
			return null;
		List<ImageDraftImpl> result = new ArrayList<ImageDraftImpl>(imageInfos.size());
		for (final ImageInfo info : imageInfos) {
			if (info != null) {
				result.add(new ImageDraftImpl(info));
			}
		}
		return result;
	}

	@SuppressWarnings("deprecation")
	private void bindProductInfo() {
		// Product images go into an auto-scrolling pager whose pages are as tall as the screen is
		// wide, so each page is square.
		if (this.product != null && product.getProduct_images() != null && product.getProduct_images().size() > 0) {
			LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources()
					.getDisplayMetrics().widthPixels);
			AutoScrollPager<ImageStruct> autoScrollPager = new ImageGridAdapter(this, (LinearLayout) imagesRoot, this,
					product.getProduct_images(), imgLayoutParams);

			RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The indicator sits 30dp above the bottom, while its right margin of 10 is in raw
			// pixels.
			indicatorLayoutParams.bottomMargin = (int) (getResources().getDisplayMetrics().density * 30f);
			indicatorLayoutParams.rightMargin = 10;

			autoScrollPager.setIndicatorLayoutParams(indicatorLayoutParams);
			// Passes the page's scroll container to the pager's view pager through
			// setRequestEventView.
			autoScrollPager.getViewPager().setRequestEventView((ViewGroup) findViewById(R.id.vsv_sd_container));
		}
		if (product.isSuspendedEx1()) {
			buyFakeButton.setVisibility(View.VISIBLE);
			buyButton.setVisibility(View.GONE);
		} else {
			buyFakeButton.setVisibility(View.GONE);
			buyButton.setOnClickListener(new OrderClickListener(this));
		}

		/** 产品销售数量 **/
		int totalSold = product.getTotal_sold();
		// A zero or negative sold count clears the text instead of showing a count.
		if (totalSold > 0)
			saleCountText.setText("已售" + totalSold + "单");
		else
			saleCountText.setText("");

		String productPrice = StringUtils.formatPrice(product.getPrice());
		// A formatted price of "0.00" is shown as free with the unit hidden; this check must come
		// before the decimal branch, which would also match it.
		if ("0.00".equals(productPrice)) {
			priceText.setText("免费");
			findViewById(R.id.text_service_price_unit).setVisibility(View.GONE);
		} else if (productPrice.contains(".") && !productPrice.contains("-")) {
			// Example: "12.50" has its dot at index 2, so "12" is drawn at 24sp and ".50" at 17sp.
			int decimalIndex = productPrice.indexOf(".");

			Spannable wordtoSpan = new SpannableString(productPrice);
			int topPrice = DisplayUtils.sp2px(getActivity(), 24);
			int bottomPrice = DisplayUtils.sp2px(getActivity(), 17);
			wordtoSpan.setSpan(new AbsoluteSizeSpan(topPrice), 0, decimalIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			wordtoSpan.setSpan(new AbsoluteSizeSpan(bottomPrice), decimalIndex, productPrice.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			priceText.setText(wordtoSpan);
		} else if (productPrice.contains("-")) {
			priceText.setText("面议");
			buyButton.setVisibility(View.INVISIBLE);
			findViewById(R.id.text_service_price_unit).setVisibility(View.GONE);
		} else {
			priceText.setText(productPrice);
		}

		/** 产品分享按钮 **/
		shareButton.setOnClickListener(new ServiceDetailShareClickListener(this));

		titleText.setText(product.getTitle());
		descriptionText.setText(product.getDescription());
		descriptionPartText.setText(product.getDescription());

		// Both description views are measured at most one screen wide with unlimited height, so
		// their heights can be compared before layout.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(((ZhiyueApplication) getApplication()).getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		descriptionPartText.measure(widthMeasureSpec, heightMeasureSpec);
		int h1 = descriptionPartText.getMeasuredHeight();
		descriptionText.measure(widthMeasureSpec, heightMeasureSpec);
		int h2 = descriptionText.getMeasuredHeight();

		// When the full text measures taller than the partial view, the partial view and a "more"
		// button are shown instead; otherwise the full text is shown alone.
		if (h2 > h1) {
			descriptionPartText.setVisibility(View.VISIBLE);
			descriptionText.setVisibility(View.GONE);
			descriptionMoreButton.setVisibility(View.VISIBLE);
			descriptionMoreButton.setOnClickListener(new TabSwitchClickListener(this));
		} else {
			descriptionPartText.setVisibility(View.GONE);
			descriptionText.setVisibility(View.VISIBLE);
			descriptionMoreButton.setVisibility(View.GONE);
		}

		/** provider info **/
		String url = provider.getAvatar_image_url();
		if (StringUtils.isNotBlank(url)) {
			ImageLoader.getInstance().displayUrlStyledCore(url, ownerAvatar, ImageLoader.getUserAvatarStyle());
		} else {
			ImageLoader.getInstance().displayUri("drawable://2130837934", ownerAvatar,
					ImageLoader.getUserAvatarStyle());
		}
		ownerNameText.setText(provider.getName());
		// A sex of "1" or "2" picks an icon; any other non-null value leaves the compound
		// drawables as they are, and only null clears them.
		if (provider.getSex() != null) {
			if (StringUtils.equals("1", provider.getSex())) {
				ownerNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_man, 0);
			} else if (StringUtils.equals("2", provider.getSex())) {
				ownerNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_woman, 0);
			}
		} else {
			ownerNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// Admins show a fixed label, while everyone else sees their level filled into the
		// level_text format string.
		ownerLevelText.setText(provider.isAdmin() ? getString(R.string.admin_name) : String.format(
				getString(R.string.level_text), String.valueOf(provider.getLevel())));

		this.ownerAvatar.setOnClickListener(new CustomerServiceClickListener(this));

	}

	/**
	 * Sends an add request; FavorSelectCallback receives the tapped view to update it.
	 */
	private void collectProduct(View view) {
		ZhiyueApplication zyApp = ZhiyueApplication.getInstance();
		new AddressApiService(zyApp).addFavorite(this.productId, new FavorSelectCallback(this, view));
	}

	private void uncollectProduct(View view) {
		new AddressApiService(ZhiyueApplication.getInstance()).removeFavorite(this.productId,
				new FavorDeselectCallback(this, view));
	}

	/**
	 * Looks up every bound view and must run before bindPage or any callback touches these fields;
	 * it also registers this page as the listener for both favourite views.
	 */
	private void initView() {
		imagesRoot = (ViewGroup) findViewById(R.id.images_root);
		imagesRootShade = findViewById(R.id.images_root_shade);
		imagesNoneView = findViewById(R.id.images_none);
		commentLayout = findViewById(R.id.lay_service_comment);
		detailLayout = findViewById(R.id.lay_service_detail);

		imagesContainer = (LinearLayout) findViewById(R.id.lay_root_service_imgs);
		otherProductsLayout = findViewById(R.id.lay_service_other);

		priceText = (TextView) findViewById(R.id.text_service_price);
		saleCountText = (TextView) findViewById(R.id.text_service_sale_count);
		collectButton = (ImageView) findViewById(R.id.btn_service_collect);
		collectIcon = (ImageView) findViewById(R.id.iv_asd_collect);
		findViewById(R.id.ll_asd_collect).setOnClickListener(this);
		collectIcon.setOnClickListener(this);
		shareButton = (ImageView) findViewById(R.id.btn_service_share);

		ownerAvatar = (ImageView) findViewById(R.id.service_owner_avatar);
		ownerNameText = (TextView) findViewById(R.id.service_owner_name);
		ownerLevelText = (TextView) findViewById(R.id.tv_asd_service_user_level);
		ownerAgeText = (TextView) findViewById(R.id.service_owner_age);

		titleText = (TextView) findViewById(R.id.text_service_title);
		descriptionText = (TextView) findViewById(R.id.text_service_des);
		descriptionPartText = (TextView) findViewById(R.id.text_service_des_part);
		descriptionMoreButton = (TextView) findViewById(R.id.btn_service_des_more);

		scopeKmText = (TextView) findViewById(R.id.service_scope_km);
		scopeTimeText = (TextView) findViewById(R.id.service_scope_time);
		scopeLocationText = (TextView) findViewById(R.id.service_scope_location);
		locationValueText = (TextView) findViewById(R.id.tv_asd_location_value);

		commentCountText = (TextView) findViewById(R.id.service_comment_num);
		commentAvatar = (ImageView) findViewById(R.id.service_comment_avatar);
		commenterNameText = (TextView) findViewById(R.id.service_commenter_name);
		commenterTextView = (TextView) findViewById(R.id.service_commenter_text);

		callOwnerButton = findViewById(R.id.btn_call_service_owner);
		buyButton = findViewById(R.id.btn_buy);
		buyFakeButton = findViewById(R.id.btn_buy_fake);

		groupLayout = findViewById(R.id.btn_group_lay);
		telButton = findViewById(R.id.tv_asd_tel);

	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls wrap the whole switch so each click is recorded once.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.ll_asd_collect:
			case R.id.iv_asd_collect:
				User user = ZhiyueApplication.getInstance().getModel().getUser();
				// Signed-in, non-anonymous users toggle the favourite based on the icon's selected
				// state; anyone else is asked to log in.
				if (user != null && !user.isAnonymous()) {
					if (!collectIcon.isSelected())
						collectProduct(collectIcon);
					else
						uncollectProduct(collectIcon);
				} else {
					CommonDialogs.showSimpleCancelableDialog(getActivity(), getActivity().getLayoutInflater(),
							getActivity().getString(R.string.ask_login), getActivity().getString(R.string.action_ask_login),
							getActivity().getString(R.string.btn_login), true,
							new ServiceDetailLoginClickListener(this));
				}
				break;
			case R.id.ib_asd_close:
				if (shareHelper == null) {
					this.shareHelper = new ShareItemProvider(getActivity());
				}
				List images = null;

				// The share image is the first product image, or else the first description image,
				// or none when both lists are null or empty.
				if (product.getProduct_images() != null && product.getProduct_images().size() > 0) {
					images = ShareContent.createSingleImageList(product.getProduct_images().get(0).getImage());
				} else if (product.getDescription_images() != null && product.getDescription_images().size() > 0) {
					images = ShareContent.createSingleImageList(product.getDescription_images().get(0).getImage());
				}

				// The share description fills the app's name into the share_desc format string,
				// and the share URL comes from the product.
				ShareInfo shareInfo = new ShareInfo("", product.getTitle(), product.getProduct_id(), "", String.format(getString(R.string.share_desc),
						ZhiyueApplication.getInstance().getActiveSettings().getAppName()), 0, product.getShare_url(), images,
						null, ZhiyueApplication.getInstance().getActiveSettings().getAppName());

				CommonDialogs.showListDialog(ZhiyueApplication.getInstance(), getActivity(),
						getLayoutInflater(), shareHelper.getShareItems(), shareInfo, 0);

				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();

		// Keeps the shared list from holding finished pages, whether this page closes itself or is
		// finished by keepRecentActivities.
		if (activityStack != null) {
			activityStack.remove(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 10 is handled: when it returns RESULT_OK, the order confirmation page
		// opens with the current product and provider.
		switch (requestCode) {
			case 10: {
				if (resultCode == RESULT_OK) {
					ServiceOrderConfirmActivity.start(getActivity(), product, this.provider);
				}
			}
		}

	}

}
