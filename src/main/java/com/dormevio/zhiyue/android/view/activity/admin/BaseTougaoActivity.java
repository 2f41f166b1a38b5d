/*
 * Base for post-editing screens: subclasses supply view setup, data binding, listener setup and
 * draft syncing, while this class owns the shared draft, the image grid, the contact header and
 * the leave flow. Input moves from the edit fields into draft through syncDraftFromInputs. Image
 * picks come back through onActivityResult into imageSelector and then into draft.setImages.
 * Leaving goes through finish, which for signed-in users calls confirmDraftExit; that checks the
 * live inputs, and for drafts from article detail edit also compares draft with originalDraft, and
 * may show the save-draft dialog instead of closing. setupImageGrid or setupClipImageGrid must run
 * before onActivityResult or hasUnsavedContent, which dereference imageSelector.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.view.activity.ImageSelector;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.ContactUpdater;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

public abstract class BaseTougaoActivity extends FrameActivity {

	/**
	 * Thumbnail size for the image grid: 60dp converted to pixels once, at class load, with
	 * DisplayUtils.dp2px, so ZhiyueApplication.getInstance() must already be set when the class is
	 * first used.
	 */
	public static final int thumbWidth = DisplayUtils.dp2px(
			ZhiyueApplication.getInstance(), 60);
	public static final int thumbHeight = DisplayUtils.dp2px(
			ZhiyueApplication.getInstance(), 60);

	public ZhiyueApplication application;

	protected TextView statusView;

	protected ViewGroup headerContainer;
	protected ViewGroup headerClickArea;
	/**
	 * Stays 0 while the contact header is hidden and becomes 1 while it shows a contact;
	 * updateHeaderBar sets it, and hasUnsavedContent counts 1 as unsaved content.
	 */
	int headerState = 0;
	protected TextView headerTitleView;
	protected TextView headerSubtitleView;
	protected TextView headerFooterView;

	/**
	 * draft is the working copy filled from the inputs and the image grid; originalDraft is the
	 * baseline that isDraftChanged compares it with, and both must be non-null there.
	 */
	protected TougaoDraft draft;
	protected TougaoDraft originalDraft;

	protected VerticalScrollView scrollView;
	protected EditText titleEdit, contentEdit;
	protected GridView imageGrid;
	protected TextView hintView;

	protected ImageSelector imageSelector;

	/**
	 * Read only when the grid helper is constructed, so a subclass must set it before
	 * setupImageGrid or setupClipImageGrid.
	 */
	public int maxImageCount = 9;

	/**
	 * The kind of post the screen edits; the profile ad editor sets 1.
	 */
	protected int tougaoType;

	/**
	 * Syncs the inputs into draft first so the link uses current values. Binding state is false
	 * when no user is logged in. The link is the draft's target when that is non-blank, otherwise
	 * its issue id.
	 */
	public void btnActionHeaderRight0(View v) {

		syncDraftFromInputs();
		boolean isBinded = false;
		if (application.getModel().getUser() != null) {
			isBinded = application.getModel().getUser().isBinded();
		}

		String linkUrl = StringUtils.isNotBlank(draft.getTarget()) ? draft.getTarget() : draft.getIssueId();
		CallAction callAction = new CallAction(application);
		callAction.execute(isBinded, draft.getEntry(),linkUrl);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Built once the subclass has set its content, which the menu wraps.
		initSlidingMenu(false);
	}

	protected abstract void onSetupViews();

	protected abstract void syncDraftFromInputs();

	protected abstract void onBindData();

	protected abstract void onSetupListeners();

	/**
	 * The leave dialog's 保存草稿, 删除 and 取消; a screen whose handlers stand under other names
	 * points these at them.
	 */
	protected void handleFirstOption() {
		onSetupListeners();
	}

	protected void handleSecondOption() {
		onBindData();
	}

	protected void handleThirdOption() {
		onSetupViews();
	}

	/**
	 * Builds the grid helper on imageGrid with the class thumbnail size and maxImageCount,
	 * attaches a visibility listener bound to this activity plus the edit callback, and replaces
	 * any earlier imageSelector.
	 */
	protected void setupImageGrid(
			ImageGridHelper.ProfileEditCallback profileEditCallback) {
		imageSelector = new ImageGridHelper(getActivity(), imageGrid,
				maxImageCount, thumbWidth, thumbHeight, false, 1, 2);
		((ImageGridHelper) imageSelector)
				.setVisibilityListener(new BaseTougaoVisibilityListener(this));

		((ImageGridHelper) imageSelector).setProfileEditCallback(profileEditCallback);
	}

	/**
	 * Sets up the image grid with the callback told when its images are edited.
	 */
	protected void setTougaoCallback(ImageGridHelper.ProfileEditCallback callback) {
		setupImageGrid(callback);
	}

	/**
	 * Chooses the media type from the clip: VIDEO only when the app clip list exists, contains
	 * clipId, and that clip's getIsVideoClip() is 1; a missing list, an unknown id or any other
	 * flag value leaves IMAGE. Unlike setupImageGrid, no visibility listener is attached here.
	 */
	protected void setupClipImageGrid(
			ImageGridHelper.ProfileEditCallback profileEditCallback, String clipId) {
		ImageDraftImpl.TYPE wallType = ImageDraftImpl.TYPE.IMAGE;
		ClipMetaList appClips = ZhiyueApplication.getInstance().getModel()
				.getAppClips();
		if (appClips != null) {
			ClipMeta clip = appClips.getClip(clipId);
			if (clip != null) {
				wallType = clip.getIsVideoClip() == 1 ? ImageDraftImpl.TYPE.VIDEO
						: ImageDraftImpl.TYPE.IMAGE;
			}
		}
		imageSelector = new ImageGridHelper(getActivity(), imageGrid,
				maxImageCount, thumbWidth, thumbHeight, false, 1, 2, wallType);
		((ImageGridHelper) imageSelector).setProfileEditCallback(profileEditCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for every request code before the switch: the content field takes focus again and
		// the keyboard is toggled with true.
		contentEdit.setFocusable(true);
		contentEdit.setFocusableInTouchMode(true);
		contentEdit.requestFocus();

		ViewUtils.toggleKeyboard(scrollView, getApplicationContext(), true);
		switch (requestCode) {
			case 1:
			case 2: {
				// Only request 2 with RESULT_OK marks the selector as not canceled before it
				// handles the result; request 1 and other result codes go straight through.
				if (requestCode == 2
						&& resultCode == Activity.RESULT_OK) {
					imageSelector.setCanceled(false);
				}

				imageSelector.onActivityResult(requestCode, resultCode, data);
				imageSelector.refreshImages();

				// A result can arrive before any draft exists, so one is created; the selector's
				// current images then replace the draft's image list.
				if (this.draft == null) {
					this.draft = new TougaoDraft();
				}
				this.draft.setImages(imageSelector.getImageInfos());

			}
			break;
			case 5: {
				// Request 5 carries the contact fields; a null intent leaves the header as it was.
				if(data != null){
					updateHeaderBar(TougaoContactEditActivity.getNeedContact(data),
							TougaoContactEditActivity.getContactName(data),
							TougaoContactEditActivity.getContactAddress(data),
							TougaoContactEditActivity.getContactTel(data));
				}
			}
			break;
		}
	}

	/**
	 * Checks run in order and only the first failure is shown: blank title, title over 60
	 * characters, no content and no images, content over 10000 characters. Lengths are measured
	 * after trimming. Blank content passes when at least one image is selected, because the length
	 * check needs non-blank content.
	 */
	protected boolean validateInputs() {
		String title = titleEdit.getText().toString().trim();
		String content = contentEdit.getText().toString().trim();
		boolean isValidate = false;

		if (StringUtils.isBlank(title)) {
			showMessage("标题为空");
		} else if (title.length() > 60) {
			showMessage("标题长度不能大于60个字");
		} else if (StringUtils.isBlank(content) && imageSelector.isEmpty()) {
			showMessage("内容为空");
		} else if (StringUtils.isNotBlank(content) && content.length() > 10000) {
			showMessage("内容长度不能大于1万字");
		} else {
			isValidate = true;
		}

		return isValidate;
	}

	protected void updateHeaderBar(boolean needContact, String nanme,
			String addr, String tel) {
		// Without a contact the header is hidden, state drops to 0, the click area gets
		// BaseTougaoContactClickListener, and a ContactUpdater query is issued with null.
		if (!needContact) {
			headerState = 0;
			headerContainer.setVisibility(View.GONE);
			headerClickArea.setOnClickListener(new BaseTougaoContactClickListener(this));
			ContactUpdater contactHelper = new ContactUpdater(
					application.getModel());
			contactHelper.queryContact(null);
		} else {
			// With a contact the header shows name, address and phone, and state 1 makes
			// hasUnsavedContent true; the click area and the container get separate listeners.
			headerState = 1;
			headerContainer.setVisibility(View.VISIBLE);
			headerSubtitleView.setText(addr);
			headerTitleView.setText(nanme);
			headerFooterView.setText(tel);
			headerClickArea.setOnClickListener(new BaseContactEditClickListener(this));
			headerContainer.setOnClickListener(new AddContactClickListener(this));
		}
	}

	/**
	 * Options are listed as save draft, delete, cancel, and the click listener is given this
	 * activity.
	 */
	protected void showSaveDraftDialog() {
		CharSequence[] actions = {getString(R.string.btn_save_draft),
				getString(R.string.btn_delete), getString(R.string.btn_cancel)};
		ListDialogFactory.createListDialog(getActivity(), getLayoutInflater(),
				getString(R.string.btn_draft_next), actions,
				new TougaoOptionDialogClickListener(this)).show();
	}

	/**
	 * True when either edit field has text, any image is selected or a contact is shown; the draft
	 * objects are not consulted.
	 */
	protected boolean hasUnsavedContent() {
		return ViewUtils.hasText(contentEdit) || ViewUtils.hasText(titleEdit)
				|| !imageSelector.isEmpty() || headerState == 1;
	}

	/**
	 * Returns true at the first difference, checked in order: title, post text, contact presence
	 * then name, address and phone, item link presence then URL, then images. Null and empty image
	 * lists count as equal, so an original of null and a draft of [] gives no change. Non-empty
	 * lists of equal size count as changed only when some draft image path contains '/'. For
	 * example, two images against two images whose paths lack '/' gives false.
	 */
	protected boolean isDraftChanged() {
		if (!StringUtils.equals(originalDraft.getTitle(), draft.getTitle())) {
			return true;
		}

		if (!StringUtils.equals(originalDraft.getPostText(),
				draft.getPostText())) {
			return true;
		}

		if (originalDraft.getContact() == null && draft.getContact() != null) {
			return true;
		} else if (originalDraft.getContact() != null
				&& draft.getContact() == null) {
			return true;
		} else if (originalDraft.getContact() != null
				&& draft.getContact() != null) {

			if (!StringUtils.equals(originalDraft.getContact().getName(),
					draft.getContact().getName())) {
				return true;
			}
			if (!StringUtils.equals(originalDraft.getContact().getAddress(),
					draft.getContact().getAddress())) {
				return true;
			}
			if (!StringUtils.equals(originalDraft.getContact().getPhone(),
					draft.getContact().getPhone())) {
				return true;
			}
		}

		if (originalDraft.getItemLink() == null
				&& draft.getItemLink() != null) {
			return true;
		} else if (originalDraft.getItemLink() != null
				&& draft.getItemLink() == null) {
			return true;
		} else if (originalDraft.getItemLink() != null
				&& draft.getItemLink() != null) {
			if (!StringUtils.equals(originalDraft.getItemLink().getLinkUrl(),
					draft.getItemLink().getLinkUrl())) {
				return true;
			}
		}

		if (originalDraft.getImages() == null && draft.getImages() != null
				&& draft.getImages().size() > 0) {
			return true;
		} else if (originalDraft.getImages() != null
				&& draft.getImages() == null
				&& originalDraft.getImages().size() > 0) {
			return true;
		} else if (originalDraft.getImages() != null
				&& draft.getImages() != null) {
			if (originalDraft.getImages().size() != draft.getImages().size()) {
				return true;
			}

			if (originalDraft.getImages().size() > 0
					&& draft.getImages().size() > 0) {
				for (ImageDraftImpl image : draft.getImages()) {
					if (image.getPath().contains("/")) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Prompts only when something is on screen and draft exists, closing an open sliding menu
	 * first. A draft from article detail edit prompts only if isDraftChanged; any other draft
	 * always prompts. Returns true when the dialog was shown.
	 */
	protected boolean confirmDraftExit() {

		boolean isHandled = false;
		if (hasUnsavedContent() && draft != null) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.toggle();
			}

			if (originalDraft != null && originalDraft.isFromArticleDetailEdit()) {
				if (isDraftChanged()) {
					showSaveDraftDialog();
					isHandled = true;
				}
			} else {
				showSaveDraftDialog();
				isHandled = true;
			}
		}

		return isHandled;
	}

	/**
	 * The header's back button: finish(), with its draft check, unless a screen leaves otherwise.
	 */
	protected void onHeaderBack() {
		finish();
	}

	@Override
	public void btnActionHeaderLeft(View v) {
		onHeaderBack();
	}

	/**
	 * For screens that react when there is nothing to preview; the base shows no preview itself.
	 */
	protected void onPreviewEmpty() {
	}

	/**
	 * Calls FrameActivity.finish directly, bypassing the draft check in this class's finish.
	 */
	protected void back() {
		super.finish();
	}

	@Override
	public void finish() {
		// Anonymous users leave at once with no prompt. For others, the activity stays open
		// whenever confirmDraftExit showed the dialog.
		boolean isAnonymousUser = ZhiyueApplication.getInstance().getModel()
				.isUserAnonymous();
		if (isAnonymousUser) {
			back();
		} else {
			if (confirmDraftExit()) {
				// handled
			} else {
				super.finish();
			}
		}
	}
}
