/*
 * Screen for writing or editing a community post held in a PostDraft. onCreate sets up the frame
 * and sizing, and loads the draft from saved state, the intent or a blank default. It then wires
 * the image gallery, button bar, SNS target selector and text binder, and rebuilds the image
 * thumbnails. SNS binding and image pick or capture results return through onActivityResult and
 * update the draft's targets or images. finish asks whether to save or delete a non-empty draft,
 * while finishWithoutConfirm skips that prompt. The draft survives state saves as JSON, and its
 * targets are persisted per user on destroy.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.Analytics;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.intent.PostDraftLauncher;
import com.dormevio.zhiyue.android.view.activity.sub.ImageDraftGallery;
import com.dormevio.zhiyue.android.view.activity.sub.SnsVendorBinder;
import com.dormevio.zhiyue.android.view.activity.vip.AuthDuplicateDialog;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class CommunityPostActivity extends FrameActivityBase {

	/**
	 * Codes 3 to 6 form the contiguous range checked in onActivityResult, so new SNS codes must
	 * stay inside it and image codes outside it.
	 */
	final int requestCodeImageCapture = 1;
	final int requestCodeImagePick = 2;
	final int requestCodeSina = 3;
	final int requestCodeTengxun = 4;
	final int requestCodeQq = 5;
	final int requestCodeRenren = 6;


	private TrackingImageLoader imageLoader;
	/**
	 * Thumbnail edge length in pixels, converted from 60 dp.
	 */
	private int imageSize;
	/**
	 * ImageDraftGallery and PostTextBinder receive this object when they are created, so it must
	 * be loaded before initSubComponents runs.
	 */
	PostDraft draft;
	ImageDraftGallery imageHolder;
	private SnsVendorBinder snsBinder;

	/**
	 * Built during field initialization, so it already exists when initSubComponents hands it to
	 * ButtonBarController.
	 */
	private final View.OnClickListener toolbarClickListener = new PostClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.community_post);
		// Order matters. Sizing and the loader come before any thumbnail is shown, the draft comes
		// before the components that take it, and the gallery comes before restoreImages adds
		// views to it.
		initImageSizing();
		loadDraft(savedInstanceState);
		initSubComponents();
		restoreImages();

		TextView title = (TextView) findViewById(R.id.header_title);
		// A non-blank draft id selects the update title; otherwise the new-post title is shown.
		if (StringUtils.isNotBlank(draft.getId()))
			title.setText(R.string.post_update);
		else
			title.setText(R.string.post_new);

		Analytics.EventReporter.logGoPost(this);

		findViewById(R.id.body).setOnTouchListener(new KeyboardHideTouchListener(this));
		TextView agreement = (TextView) findViewById(R.id.bind_sns_agree);
		agreement.setText(Html.fromHtml("发帖表明您同意<font color='#0000FF'><u>《使用协议》</u></font>"));
		agreement.setOnClickListener(new AgreementClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try {
			// Stored under "draft", the key that loadDraft reads back. A serialization failure is
			// only logged, and in that case no draft is stored.
			outState.putString("draft", JsonUtils.JsonWriter.toJson(draft));
		} catch (JsonSerializeException e) {
			Logger.e("CommunityPostActivity", e);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Handles SNS binding results. On RESULT_OK, each code in the range maps to its Vender
		// tag, the tag is added to the selected targets, and app data is refreshed. A result code
		// of 10 opens AuthDuplicateDialog, and any other result shows a failure toast.
		if (requestCode >= requestCodeSina &&
				requestCode <= requestCodeRenren) {
			if (resultCode == Activity.RESULT_OK) {
				showToastRes(R.string.bind_success);
				String targetVendor = "";
				if (requestCode == requestCodeSina)
					targetVendor = Vender.SINA_WEIBO_TAG;
				else if (requestCode == requestCodeTengxun)
					targetVendor = Vender.TENGXUN_WEIBO_TAG;
				else if (requestCode == requestCodeQq)
					targetVendor = Vender.QQ_TAG;
				else if (requestCode == requestCodeRenren)
					targetVendor = Vender.RENREN_TAG;
				snsBinder.addTarget(targetVendor);

				((ZhiyueApplication) getApplication()).refreshData();
			} else if (resultCode == 10) {
				AuthDuplicateDialog dialog= new AuthDuplicateDialog(getActivity());
				dialog.showDialog(false);
			} else {
				showToastRes(R.string.bind_fail);
			}

		}
		
		// Every result, SNS ones included, is passed to the gallery. Only a non-empty list
		// returned with RESULT_OK changes the thumbnails.
		List<ImageDraftImpl> imageDrafts = imageHolder.handleResult(requestCode, resultCode, data);
		if (imageDrafts != null
				&& imageDrafts.size() != 0
				&& resultCode == Activity.RESULT_OK
		) {
			// A pick replaces all images: the old views and draft list are cleared, then each
			// non-null draft is added at its list position. For example, three picked images get
			// indexes 0, 1 and 2.
			if(requestCodeImagePick == requestCode){
                clearImages();
                for (int i = 0; i < imageDrafts.size(); i++) {
                    ImageDraftImpl imageDraft = imageDrafts.get(i);
                    if (imageDraft != null)
                        addImageView(imageDraft, false, i, imageDraft.isLocal());
                }
			}else if(requestCodeImageCapture == requestCode){
				// A capture yields one image, which is appended at the gallery's last index and
				// decoded as a local file.
				addImageView(imageDrafts.get(0), false, imageHolder.getLastIndex(), true);
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Targets are saved per user, and loadDraft reads them back, so the same user's next post
		// starts with the same selection.
		String userId = ((ZhiyueApplication) getApplication()).getModel().getUserId();
		if (draft != null && !StringUtils.isBlank(draft.getTargets()))
			((ZhiyueApplication) getApplication()).getUserSettings().savePostTargets(userId, draft.getTargets());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		// disable sliding-out on leaving
		slidingMenu.setSlidingEnabled(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		// re-enable sliding-out on leaving
		slidingMenu.setSlidingEnabled(true);
	}

	@Override
	public void finish() {
		// An empty draft closes without a prompt. Otherwise a list dialog offers save, delete or
		// cancel, and ExitDialogClickListener handles the choice.
		if (PostDraft.isEmpty(draft)) {
			finishWithoutConfirm();
			return;
		}

		if (slidingMenu.isMenuShowing())
			slidingMenu.toggle();

		CharSequence[] items = new CharSequence[] { getString(R.string.btn_save_draft),
				getString(R.string.btn_delete), getString(R.string.btn_cancel) };
		Dialog dialog = ListDialogFactory.createListDialog(getActivity(), getLayoutInflater(),
				getString(R.string.btn_draft_next), items, new ExitDialogClickListener(this));
		dialog.show();
	}

	/**
	 * finish without ask for saving or deleting draft.（无需提醒保存结束当前页面）
	 */
	final void finishWithoutConfirm() {
		// Calls the base finish directly, bypassing this class's override and its draft prompt.
		super.finish();
	}

	private void clearImages() {
		// Nothing needs clearing when the draft has no images. Otherwise the gallery views and the
		// draft list are reset together so they stay in step.
		if (draft.getImages() == null || draft.getImages().size() == 0)
			return;

		imageHolder.removeAll();
		draft.setImages(new ArrayList<ImageDraftImpl>(0));
	}

	private void restoreImages() {
		if (draft.getImages() == null || draft.getImages().size() == 0)
			return;

		int index = 0;
		// Iterates over a copy, so gallery removals triggered by a failed decode in addImageView
		// cannot disturb this loop.
		List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>(draft.getImages());
		for (ImageDraftImpl imageDraft : images) {
			// Restored views are added with restored set to true and consecutive indexes starting
			// at 0.
			addImageView(imageDraft, true, index, imageDraft.isLocal());
			++index;
		}
	}

	protected void addImageView(ImageDraftImpl imageDraft, boolean restored, int imageIndex, boolean isLocal) {
		// *********** Set view contents **********

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
		imageParams.setMargins(8, 0, 8, 0);

		ImageView image = new ImageView(getApplicationContext());
		image.setLayoutParams(imageParams);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Tags the view with its draft, which ties the thumbnail to its image entry.
		image.setTag(imageDraft);

		if (isLocal) {
			// Local files are decoded on the spot and sampled down toward 200x200 to limit memory
			// use.
			Bitmap imageBitmap = BitmapDecoder.decodeSampledBitmap(imageDraft.getPath(), 200, 200);

			// An unreadable file shows a toast, drops the image from the gallery by path, and
			// returns before any view is added.
			if (imageBitmap == null) {
				showToast("图片原始数据失效");
				imageHolder.removeImageByPath(imageDraft.getPath());
				return;
			}

			// There are three outcomes. A new bitmap replaces the sampled one, which is recycled
			// to free memory. The same bitmap is kept as it is. A null result keeps the unrotated
			// bitmap and shows a toast.
			Bitmap rotated = BitmapDecoder.rotate(imageBitmap, imageDraft.getRotate());
			if(rotated != null)
				if(rotated != imageBitmap) {
					imageBitmap.recycle();
					imageBitmap = rotated;
				} else
					imageBitmap = rotated;
			else
				showToast("图片旋转失败,使用未旋转图片");
			image.setImageBitmap(imageBitmap);
		} else {
			// Remote images load through the tracking loader. BitmapLoadCallback receives the
			// draft and the view for when the load completes.
			imageLoader.displayImageWithListener(imageDraft.getPath(), 200, 200, image,
					new BitmapLoadCallback(this, imageDraft, image));
		}

		// *********** Register events **********

		imageHolder.addImageView(image, restored, imageIndex);

		image.setOnClickListener(new DeleteImageClickListener(this));
	}

	private void initImageSizing() {
		// For example, at a density of 2.0 this is 120 px.
		imageSize = DisplayUtils.dp2px(this, 60);
		imageLoader = ((ZhiyueApplication) getApplication()).getImageDisplay();
		
		// The frame and sliding menu are set up here, before onPause and onResume use slidingMenu.
		initFrame();
		initSlidingMenu();
	}

	private void loadDraft(Bundle savedInstanceState) {
		// A fresh start reads the intent. A restore parses the saved JSON and falls back to the
		// intent when parsing throws ApiException.
		if (savedInstanceState == null) {
			initDraftFromIntent();
		} else {
			String draftJson = savedInstanceState.getString("draft");
			try {
				draft = JsonUtils.JsonReader.parseObject(JsonUtils.JsonMappers.getMapper(), draftJson, PostDraft.class);
			} catch (ApiException e) {
				initDraftFromIntent();
			}
		}

		UserSettings accountManager = ((ZhiyueApplication) getApplication()).getUserSettings();
		String userId = ((ZhiyueApplication) getApplication()).getModel().getUserId();

		Vendors vendors = ((ZhiyueApplication) getApplication()).getModel().getVendors();
		// Targets always come from the user's saved settings, overriding any in the draft. If
		// those are blank and vendors exist, the model's vendor target is used.
		draft.setTargets(accountManager.getPostTargets(userId));
		if (StringUtils.isBlank(draft.getTargets()) && vendors != null)
			draft.setTargets(vendors.getTarget());
	}

	private void initDraftFromIntent() {
		Intent intent = getIntent();
		if (intent == null || intent.getExtras() == null) {
			// With no extras, the draft starts blank and is stamped with the current time.
			draft = new PostDraft(System.currentTimeMillis(), "", "", new ArrayList<ImageDraftImpl>(), 0, "");
		} else {
			final String draftJson = PostDraftLauncher.getDraftExtra(intent);
			// An extra that cannot be parsed is logged and replaced with a blank draft.
			if (StringUtils.isNotBlank(draftJson)) {
				try {
					draft = JsonUtils.JsonReader.parseObject(JsonUtils.JsonMappers.getMapper(), draftJson, PostDraft.class);
				} catch (ApiException e) {
					draft = new PostDraft(System.currentTimeMillis(), "", "", new ArrayList<ImageDraftImpl>(), 0, "");
					Logger.e("CommunityPostActivity", e);
				}
			}
			// Covers a blank extra, which skips parsing and leaves the draft unset.
			if (draft == null)
				draft = new PostDraft(System.currentTimeMillis(), "", "", new ArrayList<ImageDraftImpl>(), 0, "");

		}
	}


	private void initSubComponents() {
		// The gallery gets both image request codes and the draft, so its results match the checks
		// in onActivityResult.
		imageHolder = new ImageDraftGallery(this, (ImageView) findViewById(R.id.btn_add_img), ((ZhiyueApplication) getApplication()).getSystemManagers(),
				requestCodeImagePick, requestCodeImageCapture, (LinearLayout) findViewById(R.id.post_img_holder), draft);
		new ButtonBarController(this, (Button) findViewById(R.id.btn_canel),
				(Button) findViewById(R.id.btn_post), toolbarClickListener).bindClickListeners();
		// The SNS binder starts from the draft's current targets and reports selection changes to
		// TargetSelectListener. Its fourth view slot is passed as null.
		snsBinder = new SnsVendorBinder(getActivity(), (ImageView) findViewById(R.id.sns_sina), (ImageView)findViewById(R.id.sns_tengxun),
				(ImageView) findViewById(R.id.sns_qq), null, ((ZhiyueApplication) getApplication()).getModel(), draft.getTargets()).setListener(new TargetSelectListener(this)).bindVendors();
		// Binds the comment field to the draft through a text watcher.
		new PostTextBinder((AutoHideSoftInputEditView) findViewById(R.id.edit_share_comment), draft).bindTextWatcher();
	}
}
