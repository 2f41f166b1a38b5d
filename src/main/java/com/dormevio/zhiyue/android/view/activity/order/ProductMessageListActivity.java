/*
 * Lists the messages posted under one product and lets the user write a new one. onCreate builds a
 * VoiceCommentInputView on the footer and wraps it in a CommentPanel whose draft is tied to
 * productId, with a 150-character limit. It also builds a ProductMessageListController that drives
 * the LoadMoreListView and is given the header title view. Emoticon clicks are forwarded to the
 * panel, and a result with request code 1 refreshes both the panel and the list. Unsent text
 * survives recreation through onSaveInstanceState.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * 商品评论 回复 activity
 */
public class ProductMessageListActivity extends FrameActivity implements EmoticonGridFragment.OnEmoticonClickListener,
		EmotionInputFragment.OnEmotionInputListener {

	ProductMessageListController messageAdapter;

	TrackingImageLoader imageLoader;

	LoadMoreListView listView;

	CommentPanel commentPanel;

	String productId;

	/**
	 * Taken from the IsEdit extra, which defaults to false. When true, the input field takes focus
	 * as soon as the screen opens.
	 */
	boolean editMode;

	public static void start(Activity activity, String productId, boolean isEdit) {
		Intent intent = new Intent(activity, ProductMessageListActivity.class);
		intent.putExtra("productId", productId);
		intent.putExtra("IsEdit", isEdit);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_message_list);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();
		((TextView) findViewById(R.id.header_title)).setText(getString(R.string.product_message_list_title));
		productId = getIntent().getStringExtra("productId");

		// 构造评论对象
		VoiceCommentInputView listener = new VoiceCommentInputView(findViewById(R.id.footer), savedInstanceState != null ? savedInstanceState.getString("bundle_comment_state") : "", null, null, null, null);
		commentPanel = new CommentPanel(listener, 1, false, new CommentPanel.CommentDraft2("", productId, null, ""), "3");
		commentPanel.setVisible(true);
		// Input is capped at 150 characters.
		commentPanel.setTextLimit(150);

		listView = (LoadMoreListView) findViewById(R.id.product_message_list);
		listView.setOnTouchEventListener(new ProductMessageTouchListener(this));
		messageAdapter = new ProductMessageListController(getActivity(), getLayoutInflater(), (TextView) findViewById(R.id.header_title),
				listView, productId, new ProductReplyListener(this), new TitleCountUpdater(this));

		commentPanel.setActionListener(new ProductMessageRefresher(this));

		editMode = getIntent().getBooleanExtra("IsEdit", false);
		if (editMode) {
			findViewById(R.id.text).setFocusable(true);
			findViewById(R.id.text).setFocusableInTouchMode(true);
			findViewById(R.id.text).requestFocus();
		}
	}

	@Override
	public void onEmoticonClick(Emoticon date) {
		commentPanel.insertEmoticon(date);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		commentPanel.onEmoticonBackspaceClicked(v);
	}

	@Override
	protected void onDestroy() {
		// Bitmaps held by the list rows are recycled before the superclass teardown runs.
		BitmapRecycler.recycleViews(listView);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setPausedAll(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageLoader.setPausedAll(false);
		// Pausing writes out the image loader's cache.
		imageLoader.flushCache();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 1 is handled: the panel state is refreshed first, then the message
		// list is reloaded. Every other code is ignored.
		case 1:
			commentPanel.refreshState(true);
			messageAdapter.refresh();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The view with id text must be an EmoticonTextEdit, or this cast throws. Its current text
		// is what onCreate restores into the input view.
		outState.putString("bundle_comment_state", ((EmoticonTextEdit) findViewById(R.id.text)).getText().toString());
	}

}
