/*
 * Shows the detail page of one item and reports back whether its liked state changed. The start
 * and startForResult overloads all build their intent through buildIntent, which packs the
 * category, item id, flags and, for the location case, a JSON item list into extras read back by
 * the read helpers. onCreate restores the liked flag and loads the item by id, handing a listener
 * this activity and the saved state. bindItem fills the views from an item and settles the liked
 * state. finish returns that state to the caller, and onActivityResult refreshes the comment
 * count.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

import java.util.ArrayList;
import java.util.List;

public class SpDetailActivity extends ZhiyueActivity {

	SpItem spItem;

	public static void start(Context context, String cat, String itemId) {
		// Defaults: not liked, not from the location flow, no item list, and marked as opened from
		// a list.
		start(context, cat, itemId, false, false, null, true);
	}

	public static void start(Context context, String cat, String itemId, boolean liked, boolean fromLbs, List<SpItem> itemList, boolean fromList) {
		context.startActivity(buildIntent(context, cat, itemId, liked, fromLbs, itemList, fromList));
	}

	private static Intent buildIntent(Context context, String cat, String itemId, boolean liked, boolean fromLbs, List<SpItem> itemList, boolean fromList) {
		Intent intent = new Intent(context, SpDetailActivity.class);
		intent.putExtra(SP_CAT, cat);
		intent.putExtra(SP_ITEM_ID, itemId);
		intent.putExtra(SP_LIKED, liked);
		intent.putExtra(SP_FROM_LIST, fromList);
		intent.putExtra(SP_LBS, fromLbs);
		String json = "";
		// The item list is serialized only when fromLbs is true, so other intents carry no
		// SP_ITEM_LIST extra.
		if (fromLbs) {
			try {
				json = JsonUtils.JsonSerializer.serialize(itemList);
			} catch (Exception e) {
			}
			// A serialization failure stores the empty string, which readItemList turns into an
			// empty list if parsing throws.
			intent.putExtra(SP_ITEM_LIST, json);
		}
		return intent;
	}

	public static void startForResult(Activity act, String cat, String itemId, boolean liked, boolean fromLbs, List<SpItem> itemList, boolean fromList,
			int reqCode) {
		act.startActivityForResult(buildIntent(act, cat, itemId, liked, fromLbs, itemList, fromList), reqCode);
	}

	public static void startForResult(Fragment fragment, String cat, String itemId, boolean liked, boolean fromLbs, List<SpItem> itemList, boolean fromList,
			int reqCode) {
		// The fragment's activity supplies the Context, but the fragment starts the activity, so
		// the result is delivered to that fragment.
		fragment.startActivityForResult(buildIntent(fragment.getActivity(), cat, itemId, liked, fromLbs, itemList, fromList), reqCode);
	}

	/**
	 * Extra keys shared by buildIntent and the read helpers below; both sides must use the same
	 * key.
	 */
	final private static String SP_CAT = "SPCAT";
	final private static String SP_ITEM_ID = "SPITEMID";
	final private static String SP_LIKED = "SPLIKED";
	final private static String SP_LBS = "SPLBS";
	final private static String SP_ITEM_LIST = "SPITEMLIST";
	final private static String SP_FROM_LIST = "FROMLIST";

	static String readCat(Intent intent) {
		String cat = intent.getStringExtra(SP_CAT);
		return cat;
	}

	private static boolean readLiked(Intent intent) {
		return intent.getBooleanExtra(SP_LIKED, false);
	}

	static boolean readFromLbs(Intent intent) {
		return intent.getBooleanExtra(SP_LBS, false);
	}

	static List<SpItem> readItemList(Intent intent) {
		List<SpItem> list;
		try {
			list = JsonUtils.JsonParser.parseList(intent.getStringExtra(SP_ITEM_LIST), SpItem.class);
		} catch (Exception e) {
			// Any parse exception gives an empty list instead of null.
			list = new ArrayList<SpItem>();
		}
		return list;
	}

	private static String readItemId(Intent intent) {
		return intent.getStringExtra(SP_ITEM_ID);
	}

	static boolean readFromList(Intent intent) {
		return intent.getBooleanExtra(SP_FROM_LIST, false);
	}

	/**
	 * Current liked state on this screen, compared against the value the caller passed when
	 * finishing.
	 */
	boolean liked = false;

	@Override
	public void finish() {
		// A result is set only on change. For example, opened with liked false and liked here, it
		// returns result code 1 with isLiked true. If nothing changed, no result is set.
		if (liked != readLiked(getIntent())) {
			Intent intent = new Intent();
			intent.putExtra("isLiked", liked);
			setResult(1, intent);
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the intent, so a toggle made before recreation survives it.
		liked = savedInstanceState != null ? savedInstanceState.getBoolean("ISLIKED") : readLiked(getIntent());
		setContentView(R.layout.sp_detail);

		SlidingMenuFactory slidingFactory = new SlidingMenuFactory(getActivity());
		slidingFactory.createMenuWithTouchMode(0);

		String itemId = readItemId(getIntent());
		OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) getActivity().getApplication()).getModel());
		// The item is looked up by id. The listener is given the saved state, which bindItem uses
		// to restore the liked flag.
		loader.loadItem(itemId, new SpItemLoadListener(this, savedInstanceState));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 1 and data is handled. The count label, the click
		// listener's count and the item's stat are all updated to the returned comment count.
		if (requestCode == 1 && data != null && resultCode == 1) {
			int commentCount = data.getIntExtra("comment_count", 0);
			((TextView) findViewById(R.id.text_comments_count)).setText("(" + Integer.toString(commentCount) + ")");
			findViewById(R.id.lay_sp_comments).setOnClickListener(new OrderCommentsClickListener(this, commentCount));
			if (spItem.getStat() != null) {
				spItem.getStat().setComments(commentCount);
			}
		}
	}

	/** 绑定数据到UI */
	void bindItem(SpItem item, Bundle savedInstanceState) {
		// A null item leaves the layout as inflated.
		if (item != null) {
			// 设置商家图片
			ImageInfo image = item.getImage();
			ImageView imageSp = (ImageView) findViewById(R.id.image_sp);
			// The image is requested at the full screen width with height 0. Without a non-blank
			// image id, the whole image frame is hidden instead.
			if (image != null && StringUtils.isNotBlank(image.getImageId())) {
				TrackingImageLoader loader = ((ZhiyueApplication) getApplication()).getImageDisplay();
				DisplayMetrics dm = ((ZhiyueApplication) getApplication()).getSystemManagers().getDisplayMetrics();
				final int width = dm.widthPixels;
				loader.displayImage(image.getImageId(), width, 0, imageSp, new ItemImageLoadCallback(this, imageSp, width));
			} else {
				FrameLayout lay = (FrameLayout) findViewById(R.id.lay_sp_image);
				lay.setVisibility(View.GONE);
			}
			((TextView) findViewById(R.id.text_header_title)).setText(item.getName());
			// 设置商家名称
			((TextView) findViewById(R.id.text_sp_name)).setText(item.getName());
			// 设置商家地址
			((TextView) findViewById(R.id.text_sp_address)).setText(item.getAddress());
			// A blank memo shows the no_comments placeholder text.
			if (StringUtils.isNotBlank(item.getMemo())) {
				((TextView) findViewById(R.id.text_sp_detail)).setText(item.getMemo());
			} else {
				((TextView) findViewById(R.id.text_sp_detail)).setText(getString(R.string.no_comments));
			}
			// True when either coordinate is blank. The map listener is then not attached and the
			// location button is hidden.
			boolean location = StringUtils.isAnyBlank(item.getLat(), item.getLng());
			if (!location) {
				((RelativeLayout) findViewById(R.id.lay_sp_address)).setOnClickListener(new MapClickListener(this, item));
			} else {
				((ImageButton) findViewById(R.id.btn_sp_location)).setVisibility(View.INVISIBLE);
			}
			// With no phone number, the placeholder is restyled and the call count and call button
			// are hidden. Otherwise the number, the call count from getTimes and a call listener
			// are shown.
			if (StringUtils.isBlank(item.getTel())) {
				((TextView) findViewById(R.id.text_sp_tel)).setText(getString(R.string.no_comments));
				((TextView) findViewById(R.id.text_sp_tel)).setTextColor(getResources().getColor(R.color.text));
				((TextView) findViewById(R.id.text_sp_tel)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getActivity().getResources().getDimension(R.dimen.font_size_little_large));
				((TextView) findViewById(R.id.text_sp_tel_count)).setVisibility(View.INVISIBLE);
				findViewById(R.id.btn_call).setVisibility(View.INVISIBLE);
			} else {
				((TextView) findViewById(R.id.text_sp_tel)).setText(item.getTel());
				((TextView) findViewById(R.id.text_sp_tel_count)).setText(String.format(getString(R.string.sp_tel_called_count), item.getTimes()));
				findViewById(R.id.btn_call).setVisibility(View.VISIBLE);
				findViewById(R.id.lay_sp_tel).setOnClickListener(new CallClickListener(this, item));
			}
			((Button) findViewById(R.id.btn_like)).setVisibility(View.GONE);
			((Button) findViewById(R.id.btn_unlike)).setVisibility(View.GONE);// 隐藏收藏和取消收藏的按钮、、、
			// 评论数
			int commentCount = item.getStat() != null ? item.getStat().getComments() : 0;
			// The count is 0 when the item has no stat.
			findViewById(R.id.lay_sp_comments).setOnClickListener(new CommentClickListener(this, item, commentCount));
			((TextView) findViewById(R.id.text_comments_count)).setText("(" + Integer.toString(commentCount) + ")");
			// The liked state comes from saved state first, then from a liked flag of true in the
			// intent. Failing both, it is queried by category and item id, and LikeStatusCallback
			// handles the answer.
			if (savedInstanceState != null) { // 从保存的状态恢复
				liked = savedInstanceState.getBoolean("ISLIKED");
				bindLikeButtons(item, liked);
			} else {
				if (readLiked(getIntent())) { // 从activity传过来的结果
					liked = true;
					bindLikeButtons(item, liked);
				} else {
					SpActionDialog sad = new SpActionDialog(((ZhiyueApplication) getApplication()).getModel());
					sad.queryLiked(readCat(getIntent()), item.getId(), new LikeStatusCallback(this, item));
				}
			}
		}
	}

	/** 绑定喜欢按钮 */
	void bindLikeButtons(SpItem item, boolean liked) {
		((Button) findViewById(R.id.btn_like)).setOnClickListener(new LikeClickListener(this, item));
		((Button) findViewById(R.id.btn_unlike)).setOnClickListener(new UnlikeClickListener(this, item));
		// Both buttons were set to GONE in bindItem, so showing one here leaves exactly one
		// visible.
		if (!liked) {
			((Button) findViewById(R.id.btn_like)).setVisibility(View.VISIBLE);
		} else {
			((Button) findViewById(R.id.btn_unlike)).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back under the same key in onCreate and bindItem.
		outState.putBoolean("ISLIKED", liked);
	}

	@Override
	protected void onDestroy() {
		// The item image's bitmap is recycled before the superclass teardown.
		BitmapRecycler.recycleViews((ImageView) findViewById(R.id.image_sp));
		super.onDestroy();
	}

}
