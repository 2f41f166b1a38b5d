/*
 * Runs the screen where a user edits and publishes an article draft: title, body, note, images, a
 * clip and tag choice, and a location. onCreate builds the clip and tag spinners from the user's
 * last choices and sets up the image grid. It then loads the draft from saved state or from the
 * launching intent and copies its text into the editors. The header-right button validates the
 * input, writes the editors back into the shared draft field and hands it to DraftSaveTask with a
 * callback chosen by draftSource. finish() is intercepted so that a save/delete/cancel dialog
 * shows when there is unsaved content and a draft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents.SourceType;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.controller.ControllerKind.ControllerType;
import com.dormevio.zhiyue.android.view.controller.ActivityController;
import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ListDialog;
import com.dormevio.zhiyue.android.utils.ClipSelector;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.GeoLocator;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TagSelector;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class PublishActivity extends FrameActivity {

	ActivityController draftController;

	GeoLocator geoLocator;

	/**
	 * Set while loading the draft from the intent or the bundle; it picks the parser used there
	 * and the callback given to DraftSaveTask on publish.
	 */
	SourceType draftSource;

	ClipSelector clipSelector;

	TagSelector tagSelector;

	/**
	 * The last clip id saved for this user, read in onCreate; blank means no earlier choice, and
	 * the tag spinner then stays unclickable.
	 */
	String clipId;

	String tagId;

	/**
	 * Copies the editors, image grid and both selectors into the existing draft field and returns
	 * that same object, or null if no draft was loaded. A blank note leaves the draft's earlier
	 * note in place.
	 */
	private ArticleDraft collectDraft() {

		String postText = contentEditor.getText().toString();
		String title = titleEditor.getText().toString();
		String note = ownMsgEditor.getText().toString();

		if (draft != null) {
			draft.setImages(imageGrid.getImageInfos());
			draft.setPostText(postText);
			draft.setTitle(title);
			draft.setClipId(clipSelector.getClipId());
			draft.setClipName(clipSelector.getClipName());
			draft.setTagId(tagSelector.getTagId());
			draft.setTagName(tagSelector.getTagName());
			if (StringUtils.isNotBlank(note)) {
				draft.setNote(note);
			}
		}

		return draft;
	}

	ImageGridHelper imageGrid;

	int imageHeight;

	/**
	 * Null until loadDraftFromIntent or restoreFromBundle parses one; collectDraft,
	 * saveDraftOnExit and onSaveInstanceState all work on this one object.
	 */
	ArticleDraft draft;

	View addImageButton;

	int maxWidth;

	ZhiyueModel zhiyueModel;

	ZhiyueApplication zhiyueApplication;

	public static void navigateWithLoginCheck(Context context, int loginState,
			NavigationCallback navigationCallback) {
		// Only state 1 proceeds; state 2 shows a toast saying login is required, and any other
		// value does nothing.
		switch (loginState) {
		case 1: // logged in
			navigationCallback.proceed();
			break;
		case 2: // login required
			ToastUtils.show(context,
					"必须登录才允许进入");
			break;
		}
	}

	/**
	 * Only non-blank draft values are written, so an editor keeps its current text when the draft
	 * has nothing for it.
	 */
	private void fillDraftFields() {
		String postText = null;
		String title = null;
		String note = null;

		if (draft != null) {
			postText = draft.getPostText();
			title = draft.getTitle();
			note = draft.getNote();
		}

		if (StringUtils.isNotBlank(postText)) {
			contentEditor.setText(postText);
		}

		if (StringUtils.isNotBlank(title)) {
			titleEditor.setText(title);
		}

		if (StringUtils.isNotBlank(note)) {
			ownMsgEditor.setText(note);
		}
	}

	Spinner clipSpinner;

	ImageView geoFlag;

	TextView geoText;

	AutoHideSoftInputEditView titleEditor;

	AutoHideSoftInputEditView contentEditor;

	AutoHideSoftInputEditView ownMsgEditor;

	Geocoder geocoder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.admin_post);
		initSlidingMenu(false);
		initFrame();
		geocoder = new Geocoder(this, Locale.CHINA);
		zhiyueApplication = ((ZhiyueApplication) getApplication());
		zhiyueModel = zhiyueApplication.getModel();
		articleDraftParser = new ArticleApiClient(new JsonReader());

		// 总栏目
		clipSpinner = (Spinner) findViewById(R.id.post_clip);
		// The stored clip and tag ids are kept per user, so getUser() must already be set when
		// this screen opens.
		clipId = ((ZhiyueApplication) getApplication()).getUserSettings()
				.getLastClipId(zhiyueModel.getUser().getId());
		clipSelector = new ClipSelector(clipSpinner,
				zhiyueModel.getAppClips(), new PublishClipFilter(this));
		clipSelector.setAdapter(new PostSpinnerAdapter(this,
				android.R.layout.simple_spinner_item,
				clipSelector.getClipList(), getLayoutInflater(),
				getResources(), clipSpinner, true));
		clipSelector.selectClip(clipId);
		clipSpinner.setOnItemSelectedListener(new ClipSpinnerListener(this));

		// 二级栏目
		Spinner tagSpinner = (Spinner) findViewById(R.id.post_clip_tag);
		tagSelector = new TagSelector(this, tagSpinner,
				zhiyueModel.getAppClips());
		// Tags are loaded only when a last clip exists. hasTags tells the selector whether that
		// clip has any.
		if (StringUtils.isNotBlank(clipId)) {
			tagSelector.setClickable(true);
			tagSelector.loadTags(clipSelector
					.getClipId(), true,
					clipSelector.hasTags());
			tagId = ((ZhiyueApplication) getApplication()).getUserSettings()
					.getLastTagId(zhiyueModel.getUser().getId());
			tagSelector.selectTag(tagId);
		} else {
			tagSelector.setClickable(false);
		}

		geoFlag = (ImageView) findViewById(R.id.geoflag);
		geoText = (TextView) findViewById(R.id.post_geo);

		maxWidth = zhiyueModel.getMaxWidthPixels();
		// Integer division runs before the multiply: a 1080 px width gives 1080/4 = 270, then
		// 270*3 = 810, and 1081 also gives 810.
		imageHeight = maxWidth / 4 * 3;

		addImageButton = findViewById(R.id.btn_add_img);
		contentEditor = (AutoHideSoftInputEditView) findViewById(R.id.post_content);
		titleEditor = (AutoHideSoftInputEditView) findViewById(R.id.post_title);
		ownMsgEditor = (AutoHideSoftInputEditView) findViewById(R.id.post_own_msg);
		
		// Caps the title at 50 characters while typing; validateInput checks the same limit again
		// on publish.
		ViewUtils.limitInputLength(titleEditor, 50,"标题限定不超过50", getActivity());
		
		// The 20 passed here is the same count formatted into the add-image notice at the end of
		// onCreate.
		imageGrid = new ImageGridHelper(getActivity(), (GridView) findViewById(R.id.grid_post_img), 20, DisplayUtils.dp2px(getActivity(), 60), DisplayUtils.dp2px(getActivity(), 60), false,1, 2);
		imageGrid.setVisibilityListener(new NoticeImageListener(this));

		// Both loading paths need addImageButton and imageGrid, so they must run after those views
		// are found above. A saved bundle takes priority over the intent.
		if (savedInstanceState != null) {
			restoreFromBundle(savedInstanceState);
		} else {
			loadDraftFromIntent();
		}

		final View locationField = findViewById(R.id.geo_field);
		// geoListener is a field initializer, so it already exists when onCreate runs.
		geoLocator = new GeoLocator(this,zhiyueApplication.getSystemManagers(), geoListener);
		locationField.setOnClickListener(new PublishLocationClickListener(this));

		// Runs after the draft is loaded, so the editors show the loaded text.
		fillDraftFields();

		geoLocator.startLocating();
		
		View body = findViewById(R.id.body);
		body.setOnTouchListener(new TouchHideKeyboardListener(this));
		
		TextView addImgNotice = (TextView)findViewById(R.id.notice_add_img);
		addImgNotice.setText(String.format(getString(R.string.text_notice_add_img), 20));
	}

	@Override
	protected void onDestroy() {
		if (null != geoLocator)
			geoLocator.destory();
		zhiyueApplication.openPage(draftController,
				ControllerType.draft);
		super.onDestroy();
	}

	GeoLocator.LocationListener geoListener = new LocationCallback(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 2 with RESULT_OK flags the selection as changed before the grid processes
		// the result.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			imageGrid.setSelectionChanged(true);
		}
		imageGrid.onActivityResult(requestCode, resultCode, data);
		imageGrid.refreshImages();
		// The notice is hidden after any result, even a cancelled one.
		findViewById(R.id.notice_add_img).setVisibility(View.GONE);
	}

	private void loadDraftFromIntent() {
		Intent i = getIntent();
		// Only source indices below the enum's size are mapped; otherwise draftSource and draft
		// stay unset.
		if (DraftIntents.getSource(i) < SourceType.values().length) {
			draftSource = SourceType.values()[DraftIntents.getSource(i)];
			String draftJson = DraftIntents.getJson(i);
			if (null != draftJson) {
				switch (draftSource) {
				case article:
					try {
						// On a parse failure draft stays null, so the images and later draft-based
						// steps are skipped.
						draft = articleDraftParser.parseArticleDraft(draftJson);
					} catch (ApiException e) {
						// ignored
					}
					break;
				case article_post:
					try {
						draft = articleDraftParser.parseArticlePostDraft(draftJson);
						// Article-post drafts cannot take new images, so the add button is hidden.
						addImageButton.setVisibility(View.GONE);
					} catch (ApiException e) {
						// ignored
					}
					break;
				}				
				if (draft != null) {
					imageGrid.setImageInfos(draft.getImages());
					imageGrid.refreshImages();
					if(draft.getImages() != null && draft.getImages().size() > 0)
						findViewById(R.id.notice_add_img).setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void finish() {
		// When saveDraftOnExit shows its dialog, the activity stays open until the user picks an
		// action.
		if (!saveDraftOnExit()) {
			super.finish();
		}
	}

	/**
	 * Fetches the signed-in user again, so the score the reward prompt told of shows.
	 */
	final void refreshVipInfo() {
		zhiyueModel.reloadUser();
	}

	/**
	 * Leaves without the save-draft question.
	 */
	final void directFinsh() {
		super.finish();
	}

	private boolean hasText(AutoHideSoftInputEditView editText) {
		return editText != null && editText.getText() != null && StringUtils.isNotBlank(editText.getText().toString());
	}

	/**
	 * True if any editor has non-blank text or the grid holds an image.
	 */
	private boolean hasAnyContent() {
		return hasText(contentEditor) || hasText(titleEditor) || hasText(ownMsgEditor) || !imageGrid.isEmpty();
	}

	private boolean saveDraftOnExit() {
		// Needs both content and a loaded draft; otherwise it returns false and finish() leaves at
		// once.
		if (hasAnyContent() && null != draft) {

			// Closes an open sliding menu before the dialog appears.
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.toggle();
			}

			DraftManager draftService = zhiyueApplication.getDraftService();
			ArticleDraft dl = collectDraft();
			showDraftActionDialog(draftService, dl);
			return true;
		}

		return false;
	}

	/**
	 * DraftChoiceListener gets the service and draft to act on whichever of the three entries is
	 * picked.
	 */
	private void showDraftActionDialog(DraftManager draftService, Draft d) {
		CharSequence[] actions = new CharSequence[] {
				getString(R.string.btn_save_draft),
				getString(R.string.btn_delete),
				getString(R.string.btn_cancel) };

		ListDialog.create(getActivity(), getLayoutInflater(), getString(R.string.btn_draft_next), actions,
				new DraftChoiceListener(this, draftService, d)).show();
	}

	protected void saveDraftInBackground(DraftManager saver, Draft d) {
		// The draft is saved on the calling thread first; the background task is only started
		// after that.
		saver.saveDraft(d);
		DraftSaveInBackgroundTask task = new DraftSaveInBackgroundTask(this, saver);
		Void[] params = new Void[0];
		// AsyncTask instances go through the NBS instrumentation wrapper, and anything else is run
		// with a plain execute.
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

	public void btnActionHeaderRight0(View view) {
		// The chosen clip and tag are stored as this user's defaults for the next visit even if
		// validation below fails.
		String clipId = clipSelector.getClipId();
		if (StringUtils.isNotBlank(clipId)) {
			((ZhiyueApplication) getApplication()).getUserSettings().setLastClipId(
					zhiyueModel.getUser().getId(), clipId);
		}
		String tagId = tagSelector.getTagId();
		if (StringUtils.isNotBlank(tagId)) {
			((ZhiyueApplication) getApplication()).getUserSettings().setLastTagId(
					zhiyueModel.getUser().getId(), tagId);
		}
		// The local variable hides the draft field. It is null if validation failed or no draft
		// was loaded, and then nothing is sent.
		ArticleDraft draft = buildDraft(false);

		if (null != draft) {
			if (zhiyueApplication.getSystemManagers().isNetworkAvailable()) {
				// showPrompt reports whether a score-reward prompt appeared; VipFlowListener
				// receives what happens after it.
				boolean isShowRewardScore = new ScoreRewardPrompt(
						getActivity(),
						ScoreRewardPrompt.ScoreRuleType.POST,
						new VipFlowListener(this)).showPrompt(null,null);
				// Article-post drafts publish with ContribConfirmCallback and article drafts with
				// ArticlePostCallback; both tasks share the same model, service and notification
				// manager.
				switch (draftSource) {
				case article_post:
					new DraftSaveTask(
							zhiyueModel,
							draft,
							this,
							zhiyueApplication.getDraftService(),
							(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
							false, zhiyueApplication.getSystemManagers(),
							new ContribConfirmCallback(this,
									draft)).execute();
					break;
				case article:
					new DraftSaveTask(zhiyueModel, draft, this,
							zhiyueApplication.getDraftService(),
							(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
							false, zhiyueApplication.getSystemManagers(),
							new ArticlePostCallback(this, draft)).execute();
					break;
				}
				// With no prompt showing, the activity leaves right away through super.finish,
				// skipping the save-draft question.
				if (!isShowRewardScore)
					super.finish();
			}else{ 
				showToastRes(R.string.error_network_disable);
			}
		}
	}

	private boolean validateInput() {
		// Checks run in order and only the first failure is shown as a toast: clip, tag (only when
		// the clip has tags), blank body, blank title, body over 10000 characters, then title over
		// 50.
		if (StringUtils.isBlank(clipSelector.getClipId())) {
			showToast("未选择栏目");
		} else if (clipSelector.hasTags()
				&& StringUtils.isBlank(tagSelector.getTagId())) {
			showToast("未选择二级栏目");
		} else if (StringUtils.isBlank(contentEditor.getText().toString())) {
			showToast("内容为空");
		} else if (StringUtils.isBlank(titleEditor.getText().toString())) {
			showToast("标题为空");
		} else if (contentEditor.getText().toString().length() > 10000) {
			showToast("内容长度不能大于1万字");
		} else if (titleEditor.getText().toString().length() > 50) {
			showToast("标题长度不能大于50字");
		} else {
			return true;
		}

		return false;
	}

	/**
	 * alwaysSave also saves the draft, shows a confirmation toast and starts DraftNotifyTask; with
	 * false, it only validates and collects.
	 */
	protected ArticleDraft buildDraft(boolean alwaysSave) {
		ArticleDraft d = null;

		if (validateInput()) {
			d = collectDraft();
			DraftManager draftService = zhiyueApplication.getDraftService();
			if (alwaysSave) {
				draftService.saveDraft(d);
				showToast("草稿已保存");
				DraftNotifyTask task = new DraftNotifyTask(this, draftService);
				Void[] params = new Void[0];
				if (!(task instanceof AsyncTask)) {
					task.execute(params);
				} else {
					NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
				}
			}
		}

		return d;
	}

	ArticleApiClient articleDraftParser;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Updates the draft field from the editors before it is serialized.
		collectDraft();
		try {
			String json = JsonWriter.toJson(draft);
			String images = JsonWriter.toJson(imageGrid.getImageInfos());
			// The source is inferred from the draft's runtime type, not from draftSource.
			SourceType source = draft instanceof ArticlePostDraft ? SourceType.article_post
					: SourceType.article;
			outState.putString("article_draft", json);
			outState.putString("selected_image_info", images);
			outState.putString("draft_source", source.name());
		} catch (JsonSerializeException e) {
			// ignored
		}
		super.onSaveInstanceState(outState);
	}

	private void restoreFromBundle(Bundle savedInstanceState) {
		String json = savedInstanceState.getString("article_draft");
		if (StringUtils.isNotBlank(json)) {
			try {
				String draftSourceName = savedInstanceState
						.getString("draft_source");
				// Only the exact name "article" selects the article parser; any other value,
				// including a missing one, is treated as an article post.
				if (StringUtils.equals(draftSourceName, SourceType.article.name())) {
					draftSource = SourceType.article;
					draft = articleDraftParser.parseArticleDraft(json);
				} else {
					draftSource = SourceType.article_post;
					draft = articleDraftParser.parseArticlePostDraft(json);
					addImageButton.setVisibility(View.GONE);
				}
			} catch (ApiException e) {
				// ignored
			}
		}

		// Images are restored separately from the draft, so the grid is refilled even if the draft
		// JSON failed to parse.
		String strImages = savedInstanceState.getString("selected_image_info");
		if (StringUtils.isNotBlank(strImages)) {
			try {
				imageGrid.setImageInfos(articleDraftParser.parseImageInfos(strImages));
			} catch (ApiException e) {
				// ignored
			}
		}
	}
}
