/*
 * An Android editor for posting into one clip column, holding title, text, images, a link card, an
 * optional contact block and, in city apps, a location picker. It also keeps the draft locally
 * across restarts. onCreateActivity looks up the views first, then fills the shared draft either
 * from the saved-instance bundle or from JSON in the launch intent. The stored draft for the clip
 * is then checked on background threads. DraftHandler receives a stored DraftData on the main
 * thread and chooses between an uploading dialog, a send-failed dialog and restoring the row into
 * the editor. buildDraftFromViews copies the views back into draft before publishing, and
 * saveDraftToDb turns draft into a DraftData row.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.clipboard.ClipboardReader;
import com.dormevio.zhiyue.android.database.helper.DraftDbHelper;
import com.dormevio.zhiyue.android.database.table.DraftData;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.ArticleLinkBar;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Fields such as draft, originalDraft, imageSelector, headerState and the header views are used
 * here but not declared, so they are inherited from BaseTougaoActivity or its ancestors.
 */
public class TougaoAutoSaveActivity extends BaseTougaoActivity {

	/**
	 * Scoped to the user id read in initData, so it is null until initData runs.
	 */
	DraftDbHelper draftDb;

	DraftHandler draftHandler;

	ChoiceLocationView locationView;

	ArticleLinkBar linkCard;

	Dialog uploadingDialog;

	/**
	 * Stored row handed over by DraftHandler when it has content; restoreFromSavedDraft reads it
	 * and does nothing while it is null.
	 */
	DraftData savedDraft;

	UserSettings userSettings;

	String userId = "";

	/**
	 * Taken from the launch intent, but restoreFromSavedDraft overwrites it with the stored row's
	 * clip id; saveDraftToDb uses it as the delete key.
	 */
	String clipId;

	private ZhiyueModel zhiyueModel;

	/**
	 * Registered in onResume and unregistered in onPause; the two calls must stay paired because
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 */
	private BroadcastReceiver uiReceiver = new UploadStatusReceiver(this);

	private OperationHandler publisher;

	private ArticleApiClient draftApi;

	/**
	 * Only ever set to true, by DraftHandler, once a stored row with content exists; it makes
	 * saveDraftToDb delete the old row before writing.
	 */
	private boolean isSavedDB;

	private ViewGroup albumLayout;

	private ViewGroup linkLayout;

	private ViewGroup linkCardLayout;

	private TextView headerTitle;

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);
		setContentView(R.layout.activity_column_post);
		setSlideBackEnabled(false);
		draftHandler = new DraftHandler(this);
		// initViews must run before initData, because restoring a draft writes into the edit
		// fields, image grid and link card that it looks up.
		initViews();
		initData(savedInstanceState);
		initLocationView();
	}

	private void initLocationView() {
		// The location view stays hidden outside city apps, and checkClipboardLink, which requests
		// a location fix, is reached only here.
		if (ZhiyueApplication.getInstance().getModel().isCity()) {
			locationView = (ChoiceLocationView) findViewById(R.id.clv_acp);
			locationView.setVisibility(View.VISIBLE);
			checkClipboardLink();
		}
	}

	private void initViews() {
		scrollView = (VerticalScrollView) findViewById(R.id.body);
		titleEdit = (AutoHideSoftInputEditView) findViewById(R.id.post_title);
		contentEdit = (AutoHideSoftInputEditView) findViewById(R.id.post_content);
		imageGrid = (GridView) findViewById(R.id.grid_post_img);
		headerTitle = (TextView) findViewById(R.id.header_title);
		headerSubtitleView = (TextView) findViewById(R.id.text_contact_address);
		headerTitleView = (TextView) findViewById(R.id.text_contact_name);
		headerFooterView = (TextView) findViewById(R.id.text_contact_tel);
		headerClickArea = (ViewGroup) findViewById(R.id.text_insert_contact);
		headerContainer = (ViewGroup) findViewById(R.id.lay_contact);
		albumLayout = (ViewGroup) findViewById(R.id.rl_lpeb_album);
		linkLayout = (ViewGroup) findViewById(R.id.rl_lpeb_link);
		linkCardLayout = (ViewGroup) findViewById(R.id.rl_acp_link);
		linkCard = new ArticleLinkBar(getActivity(), linkCardLayout);

		// The title is capped at 60 characters.
		ViewUtils.setMaxLength(titleEdit, 60);

		albumLayout.setOnClickListener(new AutoSaveClickListener(this));
		linkLayout.setOnClickListener(new LocationSettingClickListener(this));
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}

	private void initData(Bundle savedInstanceState) {
		application = ZhiyueApplication.getInstance();
		clipId = DraftIntents.getClipId(getIntent());

		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		userSettings = ZhiyueApplication.getInstance().getUserSettings();

		userId = zhiyueModel.getUserId();
		draftDb = new DraftDbHelper(getApplicationContext(), userId);

		draftApi = new ArticleApiClient(new JsonParser());

		// updateHeaderBar(false, …) starts with the contact block hidden; a restored draft may turn it
		// on again later.
		setupClipImageGrid(new ActionCallback(this), clipId);
		updateHeaderBar(false, "", "", "");

		// A non-null bundle means the activity is being recreated, so the bundled draft wins and
		// the intent JSON is not parsed again.
		if (savedInstanceState != null) {
			restoreDraft(savedInstanceState);
		} else {
			if (getIntent() != null)
				loadDraftFromIntent();
		}

		// Runs after loading so the header reflects the clip id and tag from the intent.
		updateHeaderTitle();
	}

	/**
	 * Reads the draft that onSaveInstanceState stored under the same key; blank title or text and
	 * an empty image list leave those views untouched. It also runs from onRestoreInstanceState,
	 * so on recreation the same values are applied twice.
	 */
	private void restoreDraft(Bundle savedInstanceState) {
		draft = (TougaoDraft) savedInstanceState.getSerializable("draft_in_bundle");
		if (draft != null) {
			if (StringUtils.isNotBlank(draft.getTitle()))
				titleEdit.setText(draft.getTitle());

			if (StringUtils.isNotBlank(draft.getPostText()))
				contentEdit.setText(draft.getPostText());

			if (draft.getImages() != null && draft.getImages().size() > 0) {
				((ImageGridHelper) imageSelector).setImageInfos(draft.getImages());
				imageSelector.refreshImages();
			}

			if (draft.getItemLink() != null) {
				ItemLink link = draft.getItemLink();
				linkCard.setContent(link.getLinkTitle(), link.getLinkUrl());
				linkCard.setPic(link.getLinkImg());
				linkCard.setType(link.getLinkType());
				linkCardLayout.setVisibility(View.VISIBLE);
			}

			if (draft.getContact() != null) {
				Contact contact = draft.getContact();
				updateHeaderBar(true, contact.getName(), contact.getAddress(), contact.getPhone());
			}
		}
	}

	final void showLinkInputDialog(final String defaultString) {
		CommonDialogs.showDefaultInputDialog(getActivity(), "输入网页链接", defaultString, new LinkInputListener(this), null);
	}

	/**
	 * Builds "clip name-tag name" when the intent carries a tag known to the clip, e.g. clip
	 * "News" with tag "Local" gives "News-Local"; an unknown tag id leaves just "News", and a
	 * missing clip leaves the header text as it was.
	 */
	private void updateHeaderTitle() {
		if (StringUtils.isNotBlank(clipId) && zhiyueModel != null && zhiyueModel.getAppClips() != null) {
			ClipMeta clip = zhiyueModel.getAppClips().getClip(clipId);
			if (clip != null) {
				String title = clip.getName();

				String tag = DraftIntents.getTagId(getIntent());
				if (StringUtils.isNotBlank(tag)) {
					ClipMeta.Tag tagMeta = clip.getTag(tag);
					if (tagMeta != null)
						title = title + "-" + tagMeta.getName();
				}
				headerTitle.setText(title);
			}
		}
	}

	private void loadDraftFromIntent() {
		String submit = DraftIntents.getJson(getIntent());
		if (StringUtils.isNotBlank(submit)) {
			try {
				draft = draftApi.getDraft(submit);

				if (draft != null) {
					if (draft.isFromArticleDetailEdit()) {
						// A second parse of the same JSON fills originalDraft, which
						// syncDraftFromInputs later checks through isDraftChanged.
						originalDraft = draftApi.getDraft(submit);
					}

					if (StringUtils.isNotBlank(draft.getTitle()))
						titleEdit.setText(draft.getTitle());

					if (StringUtils.isNotBlank(draft.getPostText()))
						contentEdit.setText(draft.getPostText());

					if (draft.getImages() != null && draft.getImages().size() > 0) {
						((ImageGridHelper) imageSelector).setImageInfos(draft.getImages());
						imageSelector.refreshImages();
					}

					if (draft.getItemLink() != null) {
						ItemLink link = draft.getItemLink();
						linkCard.setContent(link.getLinkTitle(), link.getLinkUrl());
						linkCard.setPic(link.getLinkImg());
						linkCard.setType(link.getLinkType());
						linkCardLayout.setVisibility(View.VISIBLE);
					}

					if (draft.getContact() != null) {
						Contact contact = draft.getContact();
						updateHeaderBar(true, contact.getName(), contact.getAddress(), contact.getPhone());
					}

					// Images are tested only for null here, so an empty but non-null image list
					// counts as content. For a fully empty draft, originalDraft is cleared so
					// publishing skips the change check, and LoadDraftRunnable is started on a new
					// thread.
					if (StringUtils.isBlank(draft.getTitle()) && StringUtils.isBlank(draft.getPostText())
							&& draft.getImages() == null && draft.getItemLink() == null && draft.getContact() == null) {
						originalDraft = null;
						new Thread(new LoadDraftRunnable(this)).start();
					}
				}

				// If the JSON parsed to null and the intent has a tag id, a new draft is created to
				// keep the tag id.
				if (DraftIntents.hasTagId(getIntent())) {
					// This step sits inside the try, so an ApiException from getDraft skips it and
					// the tag id is not kept.
					String tagId = DraftIntents.getTagId(getIntent());
					if (draft == null)
						draft = new TougaoDraft();
					draft.setTagId(tagId);
				}

			} catch (ApiException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void syncDraftFromInputs() {
		// Nothing is built or published unless validateInputs passes.
		if (validateInputs()) {
			draft = buildDraftFromViews();
			// An article opened from detail edit may only be republished once
			// isDraftChanged passes; every other draft goes straight to the publisher.
			if (originalDraft != null && originalDraft.isFromArticleDetailEdit()) {
				if (isDraftChanged())
					getPublisher().requireLogin();
				else
					showToast("未重新编辑过的文章不能重新发布");
			} else
				getPublisher().requireLogin();
		}
	}

	@Override
	protected void onSetupViews() {
	}

	@Override
	protected void onSetupListeners() {
		// Clears the stored draft on a background thread, reports the content length and post
		// type, then leaves. draft must be non-null here.
		cleanDraftInBackground();
		String postType = "";
		if (StringUtils.isNotBlank(draft.getTarget())) {
			postType = draft.getTarget();
		} else {
			// The post type is the draft's target when that is not blank, otherwise its issue id.
			postType = draft.getIssueId();
		}
		new CallAction(application).reportPost(contentEdit != null ? contentEdit.getText().length() : 0, draft.getEntry(), postType);
		back();
	}

	@Override
	protected void onBindData() {
		// Leaves the screen first, then starts DeleteAndReloadRunnable on its own thread.
		back();
		clearLocalDraft();
	}

	/** 保存草稿: the editor's state is kept for its column, as onBindData keeps it. */
	@Override
	protected void handleFirstOption() {
		onBindData();
	}

	/** 删除: the kept draft is dropped, as onSetupListeners drops it. */
	@Override
	protected void handleSecondOption() {
		onSetupListeners();
	}

	private void clearLocalDraft() {
		new Thread(new DeleteAndReloadRunnable(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 1 and 2 are handled only by the base class; 5 is the contact editor, and
		// 100 and above belong to the publisher created in getPublisher with base 100. The
		// location view still sees every result, including 1 and 2.
		if (requestCode != 2 && requestCode != 1) {
			if (requestCode == 5) {
				if (data != null) {
					boolean isValid = TougaoContactEditActivity.getNeedContact(data);
					String name = TougaoContactEditActivity.getContactName(data);
					String address = TougaoContactEditActivity.getContactAddress(data);
					String tel = TougaoContactEditActivity.getContactTel(data);
					updateHeaderBar(isValid, name, address, tel);

					// The contact is stored with a null id even when the editor reports it as not
					// needed; only the header visibility follows isValid.
					if (draft == null)
						draft = new TougaoDraft();
					draft.setContact(new Contact(null, name, address, tel));

				}
			} else if (requestCode >= 100) {
				getPublisher().onActivityResult(requestCode, resultCode, data);
			}
		}
		if (locationView != null) {
			locationView.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Each distinct clipboard URL is offered once, because lastClipLink records it; copying
		// the same URL again shows no dialog. For drafts opened from detail edit, the offer is
		// made only while the draft has no link yet.
		if (hasFocus) {
			String available = new ClipboardReader(getActivity()).getText();
			if (StringUtils.isUrl(available)) {
				if (!StringUtils.equals(userSettings.getLastClipLink(), available)) {
					if (draft != null && draft.isFromArticleDetailEdit()) {
						if (draft.getItemLink() == null) {
							showLinkInputDialog(available);
							userSettings.setLastClipLink(available);
						}
					} else {
						showLinkInputDialog(available);
						userSettings.setLastClipLink(available);
					}

				}
			}

		}
	}

	private void checkClipboardLink() {
		LocationHelper locationHelper = new LocationHelper(this);
		// Checks isCity again even though initLocationView already did, and asks for a fix only
		// when LocationHelper reports location as enabled.
		if (locationHelper.isEnable() && ZhiyueApplication.getInstance().getModel().isCity()) {
			locationHelper.requestLocation(new AutoLocationListener(this, locationHelper));
		}
	}

	/**
	 * Mutates and returns the shared draft, creating it when null. A contact already in the draft
	 * is kept as it is when the contact block is not shown (headerState other than 1).
	 */
	private TougaoDraft buildDraftFromViews() {
		String content = this.contentEdit.getText().toString();
		String title = this.titleEdit.getText().toString();
		if (draft == null) {
			draft = new TougaoDraft();
		}
		draft.setImages(imageSelector.getImageInfos());
		draft.setTitle(title);
		draft.setPostText(content);

		if (isSavedDB) {
			draft.setSavedDB(isSavedDB);
		}

		if (headerState == 1) {
			String address = headerSubtitleView.getText().toString();
			String contact = headerTitleView.getText().toString();
			String tel = headerFooterView.getText().toString();
			draft.setContact(new Contact(null, contact, address, tel));
		}
		return draft;
	}

	/**
	 * Called by DraftHandler for rows whose saveType is neither "1" nor "3". Image JSON that fails
	 * to parse is logged and leaves the grid unchanged. A stored link URL is re-resolved over the
	 * network instead of reusing the stored title and image.
	 */
	final void restoreFromSavedDraft() {
		if (savedDraft != null) {
			titleEdit.setText(savedDraft.title);
			contentEdit.setText(savedDraft.content);
			clipId = savedDraft.clipId;

			if (draft == null) {
				draft = new TougaoDraft();
			}

			try {
				if (StringUtils.isNotBlank(savedDraft.imagesJson)) {
					((ImageGridHelper) imageSelector).setImageInfos(draftApi.parseImageInfos(savedDraft.imagesJson));
					imageSelector.refreshImages();
					draft.setImages(imageSelector.getImageInfos());
				}
			} catch (ApiException e) {
				e.printStackTrace();
			}

			// contactType 1 is what saveDraftToDb writes whenever the draft had a contact object.
			if (savedDraft.contactType == 1) {
				updateHeaderBar(true, savedDraft.contactName, savedDraft.contactAddress, savedDraft.contactTel);
			} else {
				updateHeaderBar(false, null, null, null);
			}

			if (StringUtils.isNotBlank(savedDraft.linkUrl)) {
				resolveLink(savedDraft.linkUrl);
			} else {
				linkCardLayout.setVisibility(View.GONE);
			}
		}
	}

	private OperationHandler getPublisher() {
		if (this.publisher == null) {
			// Created once and reused, so request codes from 100 upward always reach the same
			// handler.
			publisher = new OperationHandler(getActivity(), 100, new PublishSuccessCallback(this));
		}
		return this.publisher;
	}

	final void resolveLink(final String url) {
		// The card shows a parsing placeholder with no picture until LinkParseCallback fills it.
		linkCardLayout.setVisibility(View.VISIBLE);
		linkCard.setContent("链接解析中...", null);
		linkCard.setPic(null);
		zhiyueModel.resolveUrl(this, url, new LinkParseCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerUiReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(uiReceiver);
	}

	private void saveDraftInBackground() {
		new Thread(new ReloadRunnable(this)).start();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			restoreDraft(savedInstanceState);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Nothing is bundled while draft is null, so restoreDraft then finds nothing.
		if (draft != null)
			outState.putSerializable("draft_in_bundle", draft);

		// Also starts ReloadRunnable on a new thread every time state is saved.
		saveDraftInBackground();
	}

	private void registerUiReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("post.intent.action.UiUpdateService");
		registerReceiver(uiReceiver, filter);
	}

	final void cleanDraftInBackground() {
		new Thread(new DeleteDraftRunnable(this)).start();
	}

	/**
	 * Runs on the thread whose Looper it was created on, here the main thread, so it may touch
	 * views; it casts its plain Activity back to this class. Messages with what 0 are ignored.
	 */
	static class DraftHandler extends Handler {

		Activity activity;

		public DraftHandler(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				break;

			case 1:
				DraftData data = (DraftData) msg.obj;
				// A row counts only if title, text, images, link URL or contact name is non-blank;
				// for example, a row holding only a contact phone is ignored and isSavedDB stays
				// false.
				if (StringUtils.isNotBlank(data.title) || StringUtils.isNotBlank(data.content)
						|| StringUtils.isNotBlank(data.imagesJson) || StringUtils.isNotBlank(data.linkUrl)
						|| StringUtils.isNotBlank(data.contactName)) {
					((TougaoAutoSaveActivity) activity).isSavedDB = true;
					((TougaoAutoSaveActivity) activity).savedDraft = data;
					// saveType "1" shows an uploading dialog only when the row's timestamp is at
					// most 180000 ms old: a row saved 150000 ms ago shows it, while one saved
					// 200000 ms ago shows nothing and is not restored either. "3" asks whether to
					// retry or discard, and any other value restores at once.
					if (StringUtils.equals(data.saveType, "1")) {
						// an upload started within the last three minutes may still be running
						if (System.currentTimeMillis() - NumberUtils.parseLong(data.timeStamp) <= 1000 * 60 * 3) {
							((TougaoAutoSaveActivity) activity).uploadingDialog = CommonDialogs.showLoadingDialogWithCancel(
									activity, activity.getLayoutInflater(), R.string.post_info_tips_uploading,
									new DialogDismissClickListener(this));
							((TougaoAutoSaveActivity) activity).uploadingDialog.show();
							((TougaoAutoSaveActivity) activity).uploadingDialog
									.setOnDismissListener(new ActivityFinishDismissListener(this));
						}
					} else if (StringUtils.equals(data.saveType, "3")) {
						// The send-failed dialog uses the stored title as its heading; the retry
						// and discard listeners hold this handler.
						CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(), data.title, "发送失败", "重新编辑", "丢弃",
								false, new HolderRetryClickListener(this), new HolderDiscardClickListener(this));

					} else {
						((TougaoAutoSaveActivity) activity).restoreFromSavedDraft();
					}
				}
				break;
			}
		}
	}

	/**
	 * Writes nothing when draft is null. Blank contact and link fields are left unset, yet
	 * contactType becomes 1 whenever a contact object exists, even if all its fields are blank.
	 */
	protected void saveDraftToDb() {
		if (draft != null) {
			DraftData savedDraft = new DraftData();
			savedDraft.content = draft.getPostText();
			savedDraft.title = draft.getTitle();
			try {
				if (draft.getImages() != null && draft.getImages().size() > 0)
					savedDraft.imagesJson = JsonSerializer.toJson(draft.getImages());
			} catch (JsonSerializeException e) {
				e.printStackTrace();
			}
			if (draft.getContact() != null) {
				Contact contact = draft.getContact();
				if (StringUtils.isNotBlank(contact.getName()))
					savedDraft.contactName = contact.getName();
				if (StringUtils.isNotBlank(contact.getAddress()))
					savedDraft.contactAddress = contact.getAddress();
				if (StringUtils.isNotBlank(contact.getPhone()))
					savedDraft.contactTel = contact.getPhone();
				savedDraft.contactType = 1;
			} else {
				savedDraft.contactType = 0;
			}

			if (draft.getItemLink() != null) {
				ItemLink link = draft.getItemLink();
				if (StringUtils.isNotBlank(link.getLinkUrl()))
					savedDraft.linkUrl = link.getLinkUrl();
				if (StringUtils.isNotBlank(link.getLinkTitle()))
					savedDraft.linkTitle = link.getLinkTitle();
				if (StringUtils.isNotBlank(link.getLinkDesc()))
					savedDraft.linkDesc = link.getLinkDesc();
				if (StringUtils.isNotBlank(link.getLinkImg()))
					savedDraft.linkImg = link.getLinkImg();
				savedDraft.linkType = link.getLinkType();
			}
			savedDraft.clipId = clipId;
			savedDraft.userId = ZhiyueApplication.getInstance().getModel().getUserId();
			// Stored as a millisecond count in text form, which DraftHandler reads back with
			// NumberUtils.parseLong for its three-minute check.
			savedDraft.timeStamp = String.valueOf(System.currentTimeMillis());
			// A draft written here was never sent, so it is stored with saveType "0" and DraftHandler
			// restores it straight into the editor; "1" and "3" are left to the sending screen.
			savedDraft.saveType = String.valueOf(0);
			// Once a stored row is known, the row for this clip id is deleted before the new one
			// is written.
			if (isSavedDB) {
				draftDb.deleteDraft(savedDraft.clipId);
				draftDb.saveDraft(savedDraft);
			} else {
				draftDb.saveDraft(savedDraft);
			}
		}
	}

	@Override
	public void setupStatusBar() {
		immersionBar = ImmersionBar.with(this);
		// Sets the status bar colour and keyboard mode 0 through ImmersionBar, whose init applies
		// them.
		immersionBar.statusBarColor(R.color.iOS7_d__district).keyboardMode(0).init();
	}

}
