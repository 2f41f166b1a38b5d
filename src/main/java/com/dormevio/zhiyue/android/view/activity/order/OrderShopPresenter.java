/*
 * Fills the shop detail screen of an order from an OrderShopInfo and runs its like, unlike, chat
 * and call actions. bindShopInfo writes the texts, buttons, icon and up to four picture slots and
 * attaches this package's listeners. initLikeState then settles the like state. Those listeners
 * and callbacks read and write this presenter's package-private fields, mainly activity, shopInfo,
 * progressBar and liked. Actions that need a login wait behind a login screen started under a
 * request code and are resumed by onActivityResult, which the hosting activity has to forward.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderShopInfo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask.BitmapLoadCallback;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.ImageDialog;

import java.util.List;

public class OrderShopPresenter {

	Activity activity;
	TrackingImageLoader imageLoader;

	/**
	 * Request codes under which login screens are started; onActivityResult compares incoming
	 * codes with them. Only chatRequestCode comes from the constructor, the other two from
	 * initLikeState.
	 */
	int chatRequestCode;
	int likeRequestCode;
	int unlikeRequestCode;

	OrderShopInfo shopInfo;
	/**
	 * Shown and hidden by LikeCallback and UnlikeCallback around each request; it is set only in
	 * initLikeState.
	 */
	ProgressBar progressBar;

	/**
	 * Set once initLikeState has run; until then onActivityResult ignores like and unlike results.
	 */
	Boolean loaded = false;
	boolean liked;
	boolean canMessage;
	boolean showCallButton;

	public OrderShopPresenter(Activity activity, TrackingImageLoader imageLoader,
			boolean canMessage, boolean showCallButton, int chatRequestCode) {
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.canMessage = canMessage;
		this.showCallButton = showCallButton;
		this.chatRequestCode = chatRequestCode;
	}

	public void bindShopInfo(OrderShopInfo shop) {
		// initLikeState, doLike, doUnlike and onActivityResult later read this stored shop, so
		// this call has to come first.
		shopInfo = shop;

		((TextView) activity.findViewById(R.id.text_shop_name))
				.setText(shop.getOrderTitle());

		((TextView) activity.findViewById(R.id.text_shop_hours_begin))
				.setText(shop.getShopHoursBegin());
		((TextView) activity.findViewById(R.id.text_shop_hours_end))
				.setText(shop.getShopHoursEnd());

		((TextView) activity.findViewById(R.id.text_shop_desc))
				.setText(shop.getOrderMemo());

		((TextView) activity.findViewById(R.id.text_shop_address))
				.setText(shop.getOwnerAddress());

		String lat = shop.getLat();
		String lng = shop.getLng();
		// A blank latitude or longitude hides the location button; otherwise the button is shown
		// and opens the map with both values.
		if (StringUtils.isAnyBlank(lat, lng)) {
			activity.findViewById(R.id.btn_loc).setVisibility(View.GONE);
		} else {
			activity.findViewById(R.id.btn_loc).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_loc).setOnClickListener(
					new ShopLocationClickListener(this, shop, lng, lat));
		}

		((TextView) activity.findViewById(R.id.text_shop_linkman)).setText(shop
				.getOwnerName());
		((TextView) activity.findViewById(R.id.text_shop_phone)).setText(shop
				.getOwnerPhone());

		// The shop's own flag decides whether the message button and nick name are visible.
		// Whether the button reacts is decided below by the presenter's canMessage and the owner
		// id.
		if (!shop.isCanMessage()) {
			((TextView) activity.findViewById(R.id.text_shop_linkman_nick_name))
					.setVisibility(View.GONE);
			((ImageButton) activity.findViewById(R.id.btn_send_message))
					.setVisibility(View.INVISIBLE);
		} else {
			// long owner names put the nick name into the second text view
			if (!StringUtils.isBlank(shop.getOwnerName())
					&& shop.getOwnerName().length() >= 10) {
				((TextView) activity
						.findViewById(R.id.text_shop_linkman_nick_name2))
						.setText(String
								.format(activity
										.getString(R.string.shop_linkman_nick_name_format),
										shop.getOwnerNickName()));
				((TextView) activity
						.findViewById(R.id.text_shop_linkman_nick_name2))
						.setVisibility(View.VISIBLE);
				((TextView) activity
						.findViewById(R.id.text_shop_linkman_nick_name))
						.setVisibility(View.GONE);
			} else {
				((TextView) activity
						.findViewById(R.id.text_shop_linkman_nick_name))
						.setText(String
								.format(activity
										.getString(R.string.shop_linkman_nick_name_format),
										shop.getOwnerNickName()));
				((TextView) activity
						.findViewById(R.id.text_shop_linkman_nick_name2))
						.setVisibility(View.GONE);
				((TextView) activity
						.findViewById(R.id.text_shop_linkman_nick_name))
						.setVisibility(View.VISIBLE);
			}

			((ImageButton) activity.findViewById(R.id.btn_send_message))
					.setVisibility(View.VISIBLE);
		}

		// Without a listener the button is made unclickable, so a visible message button stays
		// inert when canMessage is false or the owner id is blank.
		if (canMessage && StringUtils.isNotBlank(shop.getOwnerId())) {
			((ImageButton) activity.findViewById(R.id.btn_send_message))
					.setOnClickListener(new ShopChatClickListener(this, shop));
		} else {
			((ImageButton) activity.findViewById(R.id.btn_send_message))
					.setClickable(false);
		}

		// There are three outcomes. With showCallButton and a phone the call button works; with a
		// phone only, it is visible but unclickable; without a phone it is invisible but keeps its
		// space.
		if (showCallButton && StringUtils.isNotBlank(shop.getOwnerPhone())) {
			// The call count is written only when meta exists with a positive count; for example,
			// 3 formats called_count_plus with 3. Otherwise the label keeps its layout text.
			if (shop.getMeta() != null && shop.getMeta().getTimes() > 0) {
				((TextView) activity.findViewById(R.id.text_shop_phone_call_count))
						.setText(String.format(
								activity.getString(R.string.called_count_plus),
								shop.getMeta().getTimes()));
			}

			((ImageButton) activity.findViewById(R.id.btn_call))
					.setVisibility(View.VISIBLE);
			((ImageButton) activity.findViewById(R.id.btn_call))
					.setClickable(true);
			((ImageButton) activity.findViewById(R.id.btn_call))
					.setOnClickListener(new ShopCallClickListener(this, shop));
		} else if (StringUtils.isNotBlank(shop.getOwnerPhone())) {
			((ImageButton) activity.findViewById(R.id.btn_call))
					.setVisibility(View.VISIBLE);
			((ImageButton) activity.findViewById(R.id.btn_call))
					.setClickable(false);
		} else {
			((ImageButton) activity.findViewById(R.id.btn_call))
					.setVisibility(View.INVISIBLE);
		}

		// Local icons are read from file and remote ones fetched by path; a null icon leaves the
		// view untouched.
		if (shop.getIcon() != null) {
			if (shop.getIcon().isLocal()) {
				loadLocalShopIcon(shop.getIcon());
			} else {
				loadShopIcon(shop.getIcon().getPath());
			}
		}

		showPics(shopInfo.getPics(), shopInfo.getOwnerPhone());
	}

	private void showPics(List<ImageDraftImpl> pics, String ownerPhone) {
		if (pics == null || pics.size() == 0)
			return;

		activity.findViewById(R.id.lay_hop_pics).setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.lay_hop_pics).findViewById(
				R.id.pic_count)).setText(String.format(
				activity.getString(R.string.shop_pics_with_num), pics.size()
						+ ""));

		// There are only four slots, and the more button opens the full gallery. For 6 pictures
		// the count reads 6, the more button appears, and slots 1 to 4 show pictures 0 to 3.
		if (pics.size() > 4) {
			activity.findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.btn_more).setOnClickListener(
					new ImageGalleryClickListener(this, pics, ownerPhone));
		}

		// The first slot is filled unconditionally because the list is known to be non-empty here.
		int num = Math.min(pics.size(), 4);
		showPic(activity.findViewById(R.id.shop_pics_inc1), 0, pics.get(0),
				pics, ownerPhone);
		if (num > 1)
			showPic(activity.findViewById(R.id.shop_pics_inc2), 1, pics.get(1),
					pics, ownerPhone);
		if (num > 2)
			showPic(activity.findViewById(R.id.shop_pics_inc3), 2, pics.get(2),
					pics, ownerPhone);
		if (num > 3)
			showPic(activity.findViewById(R.id.shop_pics_inc4), 3, pics.get(3),
					pics, ownerPhone);
	}

	/**
	 * Sizes one slot as a square based on the screen width, makes it visible, binds a gallery
	 * click for its index and loads its picture from file or network according to isLocal.
	 */
	private void showPic(View view, final int index, final ImageDraftImpl pic,
			List<ImageDraftImpl> pics, String ownerPhone) {
		int width = ((ZhiyueApplication) activity.getApplication())
				.getDisplayMetrics().widthPixels;
		SystemManagers db = ((ZhiyueApplication) activity.getApplication())
				.getSystemManagers();

		// In integer pixels, a width of 1080 and a padding of 12 give 1080*2/9 - 12 = 228.
		int wh = width * 2 / 9
				- db.getDimensionPixelSize(R.dimen.nav_split_padding_y);
		int w = wh;
		int h = wh;
		// Only the slot height is set in the layout; w and h go to the loader as the target size.
		view.getLayoutParams().height = h;
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new ImageGalleryIndexClickListener(this, pics,
				index, ownerPhone));

		ImageView imageView = (ImageView) view.findViewById(R.id.shop_pics1);
		if (pic.isLocal()) {
			BitmapLoadCallback callback = new ShopImageLoadCallback(this, view);
			imageLoader.loadLocalImage(pic.getPath(), w, h, imageView, callback);
		} else {
			BitmapLoadCallback callback = new ProductImageLoadCallback(this,
					view);
			imageLoader.displayImageWithListener(pic.getPath(), w, h, imageView, callback);
		}
	}

	/**
	 * Stores the progress bar and the two request codes used by the like flow, marks the presenter
	 * loaded and settles the initial like state.
	 */
	public void initLikeState(Boolean isLiked, ProgressBar likeProgress,
			int likeRequestCode, int unlikeRequestCode) {
		this.progressBar = likeProgress;
		this.likeRequestCode = likeRequestCode;
		this.unlikeRequestCode = unlikeRequestCode;

		loaded = true;

		User user = ((ZhiyueApplication) activity.getApplication()).getModel()
				.getUser();
		// A true isLiked is accepted without a request, and a missing or anonymous user is shown
		// as not liked, also without a request. Only a logged-in user with isLiked false loads the
		// stored status for shopInfo's order id through OrderLikeCallback, which needs
		// bindShopInfo to have run.
		if (isLiked) {
			liked = true;
			updateLikeButtons();
		} else if (user == null || user.isAnonymous()) {
			liked = false;
			updateLikeButtons();
		} else {
			OrderItemLoader orderLoader = new OrderItemLoader(
					((ZhiyueApplication) activity.getApplicationContext())
							.getModel());
			orderLoader.loadLikeStatus(shopInfo.getOrderId(), new OrderLikeCallback(this,
					likeProgress));
		}
	}

	/**
	 * Attaches both click listeners again on every call, then shows exactly one of the like and
	 * liked layouts according to liked.
	 */
	final void updateLikeButtons() {
		((LinearLayout) activity.findViewById(R.id.lay_like))
				.setOnClickListener(new ShopLoginCheckClickListener(this));
		((LinearLayout) activity.findViewById(R.id.lay_liked))
				.setOnClickListener(new LikedClickListener(this));

		if (liked) {
			((LinearLayout) activity.findViewById(R.id.lay_like))
					.setVisibility(View.GONE);
			((LinearLayout) activity.findViewById(R.id.lay_liked))
					.setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) activity.findViewById(R.id.lay_liked))
					.setVisibility(View.GONE);
			((LinearLayout) activity.findViewById(R.id.lay_like))
					.setVisibility(View.VISIBLE);
		}
	}

	final void doLike() {
		// Without a shop or with a blank order id nothing happens and no callback runs, so the
		// buttons keep their state.
		if (shopInfo == null || StringUtils.isBlank(shopInfo.getOrderId()))
			return;

		OrderItemLoader orderLoader = new OrderItemLoader(
				((ZhiyueApplication) activity.getApplicationContext())
						.getModel());
		// A new loader is made for each request; LikeCallback then updates the screen and the
		// stored status.
		orderLoader.like(shopInfo.getOrderId(), new LikeCallback(this));
	}

	final void doUnlike() {
		if (shopInfo == null || StringUtils.isBlank(shopInfo.getOrderId()))
			return;

		OrderItemLoader orderLoader = new OrderItemLoader(
				((ZhiyueApplication) activity.getApplicationContext())
						.getModel());
		orderLoader.unlike(shopInfo.getOrderId(), new UnlikeCallback(this));
	}

	/**
	 * Hands the icon view and the whole picture section to BitmapRecycler so that their bitmaps
	 * are released.
	 */
	public void recycleImages() {
		BitmapRecycler.recycleViews(activity.findViewById(R.id.image_shop_icon));
		BitmapRecycler.recycleViews(activity.findViewById(R.id.lay_hop_pics));
	}

	public void loadShopIcon(String imageUrl) {
		// A blank URL returns without touching the view, so its spinner stays as it was.
		if (StringUtils.isBlank(imageUrl))
			return;

		SystemManagers db = ((ZhiyueApplication) activity.getApplication())
				.getSystemManagers();
		int avatarSize = db
				.getDimensionPixelSize(R.dimen.article_user_avatar_size);

		ImageView view = (ImageView) activity.findViewById(R.id.image_shop_icon);
		BitmapLoadCallback callback = new ShopIconLoadListener(this, view);
		imageLoader.displayImageWithListener(imageUrl, avatarSize, avatarSize, view, callback);
	}

	public void loadLocalShopIcon(ImageDraftImpl avatarImage) {
		if (avatarImage == null || StringUtils.isBlank(avatarImage.getPath()))
			return;

		SystemManagers db = ((ZhiyueApplication) activity.getApplication())
				.getSystemManagers();
		int avatarSize = db
				.getDimensionPixelSize(R.dimen.article_user_avatar_size);

		// This repeats the caller's isLocal check; a non-local draft is ignored here, not fetched.
		if (avatarImage.isLocal()) {
			ImageView view = (ImageView) activity.findViewById(R.id.image_shop_icon);
			BitmapLoadCallback callback = new LocalShopIconLoadListener(this,
					view);
			imageLoader.loadLocalImage(avatarImage.getPath(), avatarSize, avatarSize, view,
					callback);
		}
	}

	// resumes the action that was waiting for a login
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 resumes an action. The chat branch works even before initLikeState,
		// while like and unlike results wait for loaded, because their callbacks use the progress
		// bar set there.
		if (requestCode == chatRequestCode && resultCode == 1) {
			openChat(shopInfo.getOwnerId(), shopInfo.getOwnerNickName());
		}

		else if (loaded) {
			if (requestCode == likeRequestCode && resultCode == 1) {
				doLike();
			} else if (requestCode == unlikeRequestCode
					&& resultCode == 1) {
				doUnlike();
			}
		}
	}

	public boolean isLiked() {
		return liked;
	}

	final void openChat(String ownerId, String ownerNickName) {
		String userId = ((ZhiyueApplication) activity.getApplication()).getModel().getUserId();
		// Chatting with oneself is refused with a toast before the blank checks; a blank owner id
		// or nick name then returns silently.
		if (StringUtils.equals(userId, ownerId)) {
			ToastUtils.show(activity, R.string.error_dont_send_to_self);
			return;
		}

		if (StringUtils.isBlank(ownerId) || StringUtils.isBlank(ownerNickName))
			return;

		ChattingStarter.startPrivateChatting(activity, ownerNickName, ownerId);
	}

	/**
	 * Dialog entry offering a phone call. Its click asks for confirmation with the number
	 * formatted into called_action_content and leaves the follow-up to
	 * ShopPhoneCallConfirmListener, which receives this item.
	 */
	class PhoneCallItem implements ImageDialog.DialogAction {
		final OrderShopPresenter presenter = OrderShopPresenter.this;
		String phone;

		PhoneCallItem(String phone) {
			this.phone = phone;
		}

		@Override
		public String getText() {
			return activity.getString(R.string.shop_phone_call);
		}

		@Override
		public void onClick() {
			CommonDialogs.showSimpleCancelableDialog(
					activity,
					activity.getLayoutInflater(),
					activity.getString(R.string.called_action_title),
					String.format(
							activity.getString(R.string.called_action_content),
							phone),
					activity.getString(R.string.called_action),
					true,
					new ShopPhoneCallConfirmListener(this)
					);
		}
	}
}
