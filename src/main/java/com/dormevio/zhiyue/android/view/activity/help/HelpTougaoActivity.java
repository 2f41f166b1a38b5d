/*
 * Lets the user write a question post with a title, a description and images or a video, keeps it
 * as a TougaoDraft, and saves or uploads it. On start the draft comes from saved instance state or
 * intent JSON. If the intent draft is empty, a background load hands a stored DraftData to
 * MessageHandler, which restores it or asks about a pending or failed upload. Publishing collects
 * the draft and asks OperationHandler to require login. The upload path runs checkContactPhone,
 * then continueUpload, then uploadDraft or the video uploader, and onPublishResult then deletes or
 * re-saves the database row keyed by clipId. Leaving the screen goes through handleBackWithDraft,
 * which may offer a save dialog instead of closing.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.database.helper.DraftDbHelper;
import com.dormevio.zhiyue.android.database.table.DraftData;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.admin.OperationHandler;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.ContactUpdater;
import com.dormevio.zhiyue.android.view.order.DraftUploadTask;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class HelpTougaoActivity extends ZhiyueSlideActivity {
    /**
     * Receives the stored draft loaded off the main thread; only message code 1 is acted on.
     */
    MessageHandler handler;

    AutoHideSoftInputEditView titleEdit;
    AutoHideSoftInputEditView descEdit;
    TextView descNumText;
    TextView titleNumText;
    com.dormevio.zhiyue.android.view.activity.ImageGridHelper imageGrid;


    String uploadedVideoThumbJson;
    TougaoDraft draft;
    /**
     * A second, separate parse of the intent JSON, kept only for drafts opened from article detail
     * editing, so later edits to draft never touch this baseline; null otherwise.
     */
    private TougaoDraft originalDraft;
    /**
     * Set by publish and by the tag selector result (request 111); a non-blank value alone makes
     * hasContent true.
     */
    String tagId;
    // Filled by the location listeners and sent with the post.
    String latLng = "";
    String address = "";
    @Override
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreateInternal(savedInstanceState);
        setContentView(R.layout.layout_help_user_tougao);
        setSlideBackEnabled(false);

        handler = new MessageHandler(this);
        initView();
        initData(savedInstanceState);
        requestLocationCheck();
    }

    private void initView() {
        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText(R.string.i_want_to_ask_question);
        titleEdit = (AutoHideSoftInputEditView) findViewById(R.id.ev_lhut_title);
        descEdit = (AutoHideSoftInputEditView) findViewById(R.id.ev_lhut_description);
        // Title is capped at 50 characters and the description at 2000.
        ViewUtils.setMaxLength(titleEdit, 50);
        final Button nextBtn = (Button) findViewById(R.id.btn_header_right_0);
        nextBtn.setTextColor(this.getResources().getColor(R.color.iOS7_b));
        nextBtn.setText("下一步");
        // The button starts unclickable and is handed to the title watcher.
        nextBtn.setClickable(false);
        titleEdit.addTextChangedListener(new TitleTextWatcher(this, nextBtn));
        ViewUtils.setMaxLength(descEdit, 2000);
        descEdit.addTextChangedListener(new DescTextWatcher(this));
        findViewById(R.id.ll_lhut_take_photo).setOnClickListener(new SubmitClickListener(this));
        findViewById(R.id.ll_lhut_photo_album).setOnClickListener(new PhotoAlbumClickListener(this));
        findViewById(R.id.tv_lhut_desc).setOnClickListener(new DescClickListener(this));
        titleNumText = (TextView) findViewById(R.id.tv_lhut_title_num);
        descNumText = (TextView) findViewById(R.id.tv_lhut_desc_num);
    }

    // 下一步
    public void btnActionHeaderRight0(View v) {
        // Request code 111 comes back through onActivityResult, which stores the chosen tag id.
        if (checkTitleNotBlank()) {
            HelpTagSelectorActivity.startSelectUser(getActivity(), 111);
        }
    }

    String clipId;

    private void initData(Bundle savedInstanceState) {
        // clipId is the key for every draft database delete and lookup, and it also picks the grid
        // media type below.
        clipId = DraftIntents.getClipId(getIntent());

        notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userSettings = ZhiyueApplication.getInstance().getUserSettings();
        userId = zhiyueModel.getUserId();
        // The draft database helper is scoped to the current user id.
        draftDb = new DraftDbHelper(getApplicationContext(), userId);
        draftApi = new ArticleApiClient(new JsonReader());

        // Saved instance state takes priority over the intent JSON; only one of the two is used.
        if (savedInstanceState != null) {
            restoreDraft(savedInstanceState);
        } else if (getIntent() != null) {
            loadDraftFromIntent();
        }

        // The grid defaults to IMAGE and switches to VIDEO only when the app clip list contains
        // this clip and its isVideoClip equals 1.
        ImageDraftImpl.TYPE t = ImageDraftImpl.TYPE.IMAGE;
        ClipMetaList cl =  zhiyueModel.getAppClips();
        if(cl != null) {
            ClipMeta c = cl.getClip(clipId);
            if(c != null) {
                t = c.getIsVideoClip() == 1 ? ImageDraftImpl.TYPE.VIDEO : ImageDraftImpl.TYPE.IMAGE;
            }
        }
        // Request codes 10 and 11 given to the grid are the ones onActivityResult routes back to
        // it.
        imageGrid = new com.dormevio.zhiyue.android.view.activity.ImageGridHelper(this, (GridViewForEmbed) findViewById(R.id.grid_post_img), 9,
                DisplayUtils.dp2px(getActivity(), 60.0F), DisplayUtils.dp2px(getActivity(), 60.0F), false, 10, 11, t);
    }

    /**
     * Becomes true once a non-empty stored draft is found; after that, saves replace the existing
     * row for clipId instead of adding one.
     */
    private boolean isSavedDB;

    private void restoreDraft(Bundle savedInstanceState) {
        // The "DRAFT" key matches the one written in onSaveInstanceState.
        draft = (TougaoDraft) savedInstanceState.getSerializable("DRAFT");
        if (draft != null) {
            if (StringUtils.isNotBlank(draft.getTitle())) {
                titleEdit.setText(draft.getTitle());
            }
            if (StringUtils.isNotBlank(draft.getPostText())) {
                descEdit.setText(draft.getPostText());
            }
            // The image grid does not exist yet during the first restore; images are restored again later
            if (imageGrid != null) {
                imageGrid.setImageInfos(draft.getImages());
                imageGrid.refreshImages();
            }
        }
    }

    private String userId = "";

    String cacheDir;

    int lastRequestCode = -1;

    private void loadDraftFromIntent() {
        // Without JSON in the intent, draft stays null until the user publishes or a stored draft
        // is restored.
        final String json = DraftIntents.getJson(getIntent());
        if (StringUtils.isNotBlank(json)) {
            try {
                this.draft = draftApi.parseTougaoDraft(json);
                if (draft != null) {
                    // Parsing twice gives two distinct objects, so comparing them in
                    // isDraftChanged detects edits.
                    if (draft.isFromArticleDetailEdit()) {
                        originalDraft = draftApi.parseTougaoDraft(json);
                    }
                    if (StringUtils.isNotBlank(draft.getTitle())) {
                        titleEdit.setText(draft.getTitle());
                    }
                    if (StringUtils.isNotBlank(draft.getPostText())) {
                        descEdit.setText(draft.getPostText());
                    }
                    if (draft.getContact() != null) {
                        draft.getContact();
                    }
                    // When the JSON has no title, text, images, link or contact, the comparison
                    // baseline is dropped and a stored draft is loaded in the background instead.
                    if (StringUtils.isBlank(draft.getTitle()) && StringUtils.isBlank(draft.getPostText())
                            && draft.getImages() == null && draft.getItemLink() == null && draft.getContact() == null) {
                        this.originalDraft = null;
                        new Thread(new LoadDraftRunnable(this)).start();

                    }
                }
            } catch (ApiException e) {
                // On a parse failure the screen stays open with empty fields and draft stays as it
                // was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void finish() {
        // Anonymous users close the screen with no draft prompt.
        if (ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {
            super.finish();
            return;
        }

        // handleBackWithDraft returns true when it has shown the save dialog; the screen then
        // stays open until the user picks an option.
        if (!handleBackWithDraft()) {
            super.finish();
        }
    }

    protected boolean checkTitleNotBlank() {
        // Trimming makes a whitespace-only title count as blank; for example "   " shows the toast
        // and returns false.
        if (StringUtils.isBlank(titleEdit.getText().toString().trim())) {
            showToast("标题为空");
            return false;
        }
        return true;
    }

    protected boolean isDraftChanged() {

        // Needs originalDraft to be non-null, which every caller checks first. It compares title,
        // text, whether a contact exists, and the contact's name, address and phone; images and
        // links are not compared. Example: original has no contact and the current draft has one,
        // so the result is true.
        return !StringUtils.equals(originalDraft.getTitle(), draft.getTitle())
                || !StringUtils.equals(originalDraft.getPostText(), draft.getPostText())
                || (originalDraft.getContact() == null && draft.getContact() != null)
                || (originalDraft.getContact() != null && draft.getContact() == null)
                || (originalDraft.getContact() != null && draft.getContact() != null
                && (!StringUtils.equals(originalDraft.getContact().getName(), draft.getContact().getName())
                || !StringUtils.equals(originalDraft.getContact().getAddress(), draft.getContact().getAddress())
                || !StringUtils.equals(originalDraft.getContact().getPhone(), draft.getContact().getPhone())));
    }

    /**
     * A draft opened from article detail editing can only be published if isDraftChanged reports a
     * change; any other draft goes straight to the login check.
     */
    protected void publish(final String tagId) {
        this.tagId = tagId;
        if (checkTitleNotBlank()) {
            // collectDraft reuses the same draft object, so originalDraft stays the only unchanged
            // copy.
            this.draft = collectDraft();

            if (originalDraft != null && originalDraft.isFromArticleDetailEdit()) {
                if (isDraftChanged()) {
                    getPublishHelper().requireLogin();
                } else {
                    showToast("未重新编辑过的文章不能重新发布");
                }
            } else {
                getPublishHelper().requireLogin();
            }
        }
    }

    /**
     * Saves the draft on a background thread, then reports the description length, the entry and a
     * topic (target when non-blank, otherwise issue id). super.finish is used so the draft prompt
     * in finish is skipped.
     */
    protected void finishWithReport() {
        saveDraftInBackground();
        String topic = StringUtils.isNotBlank(draft.getTarget()) ? draft.getTarget() : draft.getIssueId();
        new CallAction(ZhiyueApplication.getInstance()).reportPost(descEdit != null ? descEdit.getText().length() : 0,
                draft.getEntry(), topic);
        super.finish();
    }

    /**
     * The screen closes first; the save thread started afterwards keeps running after finish.
     */
    protected void finishAndStartUpload() {
        super.finish();
        startSaveThread();
    }

    private void startSaveThread() {
        new Thread(new StartSaveRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes of 100 and above are passed to the publish helper, which was created with 100.
        // Code 111 reaches both the helper and the switch below.
        if (requestCode >= 100) {
            getPublishHelper().onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 10:
            case 11:
                // An OK result from the album (11) resets the grid's album flag before the grid
                // handles the result.
                if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                    imageGrid.setFromAlbum(false);
                }
                imageGrid.onActivityResult(requestCode, resultCode, data);
                imageGrid.refreshImages();
                // The draft's image list is kept in step with the grid only when a draft already
                // exists.
                if (draft != null) {
                    draft.setImages(imageGrid.getImageInfos());
                }
                break;
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    tagId = HelpTagSelectorActivity.getTagId(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a draft if none exists and copies the current title, text and grid images into it.
     */
    private TougaoDraft collectDraft() {
        String content = descEdit.getText().toString();
        String title = titleEdit.getText().toString();
        if (draft == null) {
            draft = new TougaoDraft();
        }
        draft.setTitle(title);
        draft.setPostText(content);
        draft.setImages(imageGrid.getImageInfos());
        // The saved-in-database flag is only ever set to true here, never reset to false.
        if (isSavedDB) {
            draft.setSavedDB(isSavedDB);
        }
        return draft;
    }

    DraftDbHelper draftDb;
    DraftData pendingDraft;

    /**
     * Static nested handler that keeps a direct reference to the activity it updates.
     */
    static class MessageHandler extends Handler {
        HelpTougaoActivity activity;

        public MessageHandler(HelpTougaoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    DraftData draft = (DraftData) msg.obj;
                    // A stored draft whose title, content, images JSON, link URL and contact name
                    // are all blank is ignored, and the screen keeps its current fields.
                    if (StringUtils.isBlank(draft.title) && StringUtils.isBlank(draft.content)
                            && StringUtils.isBlank(draft.imagesJson) && StringUtils.isBlank(draft.linkUrl)
                            && StringUtils.isBlank(draft.contactName)) {

                    } else {
                        activity.isSavedDB = true;
                        activity.pendingDraft = draft;
                        // State "1": if the timestamp is more than 3 minutes old (180000 ms)
                        // nothing is shown. Otherwise a cancellable uploading dialog appears; for
                        // example, a draft saved 120000 ms ago is under 180000, so the dialog
                        // shows.
                        if (StringUtils.equals(draft.postState, "1")) {
                            if (System.currentTimeMillis() - NumberUtils.parseLong(draft.timeStamp) > 3 * 60 * 1000) {
                            } else {
                                activity.uploadingDialog = CommonDialogs.showLoadingDialogWithCancel(activity,
                                        activity.getLayoutInflater(), R.string.post_info_tips_uploading, new UploadingCancelListener(this));
                                activity.uploadingDialog.show();
                                activity.uploadingDialog.setOnDismissListener(new UploadingDismissListener(this));
                            }
                        } else if (StringUtils.equals(draft.postState, "3")) {
                            CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(), draft.title, "发送失败",
                                    "重新编辑", "丢弃", false, new ReEditClickListener(this), new DiscardClickListener(this));

                        } else {
                            // Any other state restores the fields directly.
                            activity.fillFromPendingDraft();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Also replaces clipId with the stored one, so later deletes and lookups use the restored
     * draft's key. Images are restored only when the stored JSON is non-blank; a parse failure
     * leaves the grid unchanged.
     */
    final void fillFromPendingDraft() {
        if (pendingDraft != null) {
            titleEdit.setText(pendingDraft.title);
            descEdit.setText(pendingDraft.content);
            clipId = pendingDraft.clipId;
            if (draft == null) {
                draft = new TougaoDraft();
            }
            try {
                if (StringUtils.isNotBlank(pendingDraft.imagesJson)) {
                    imageGrid.setImageInfos(draftApi.parseImageDrafts(pendingDraft.imagesJson));
                    imageGrid.refreshImages();
                    draft.setImages(imageGrid.getImageInfos());
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    private OperationHandler publishHelper;

    NotificationManager notificationManager;

    /**
     * Created lazily on first use with request code base 100 and a callback bound to this
     * activity.
     */
    private OperationHandler getPublishHelper() {
        if (publishHelper == null) {
            publishHelper = new OperationHandler(getActivity(), 100, new PublishCallback(this));
        }
        return publishHelper;
    }

    ZhiyueModel zhiyueModel;

    Dialog uploadingDialog;

    private UserSettings userSettings;
    private ArticleApiClient draftApi;

    /**
     * Runs AsyncSaveRunnable on a new thread each time it is called.
     */
    private void saveDraftAsync() {
        new Thread(new AsyncSaveRunnable(this)).start();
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
        if (draft != null) {
            outState.putSerializable("DRAFT", draft);
        }
        saveDraftAsync();
    }

    final void saveDraftInBackground() {
        new Thread(new SaveDraftRunnable(this)).start();
    }

    /**
     * Maps the draft into a DraftData row. Images are serialized only when the list is non-empty,
     * contact fields are copied only when non-blank, and hasContact is 1 or 0. Link data is not
     * stored here. The row is always written with state 3.
     */
    protected void saveDraftToDb() {
        if (this.draft != null) {
            DraftData d = new DraftData();
            d.content = draft.getPostText();
            d.title = draft.getTitle();
            try {
                if (this.draft.getImages() != null && this.draft.getImages().size() > 0) {
                    d.imagesJson = JsonSerializer.toJson(draft.getImages());
                }
            } catch (JsonSerializeException e) {
                e.printStackTrace();
            }
            if (this.draft.getContact() != null) {
                Contact c = this.draft.getContact();
                if (StringUtils.isNotBlank(c.getName())) {
                    d.contactName = c.getName();
                }
                if (StringUtils.isNotBlank(c.getAddress())) {
                    d.contactAddress = c.getAddress();
                }
                if (StringUtils.isNotBlank(c.getPhone())) {
                    d.contactPhone = c.getPhone();
                }
                d.hasContact = 1;
            } else {
                d.hasContact = 0;
            }

            d.clipId = clipId;
            d.userId = ZhiyueApplication.getInstance().getModel().getUserId();
            d.timeStamp = String.valueOf(System.currentTimeMillis());
            d.postState = String.valueOf(3);

            // With isSavedDB set, the row for clipId is deleted first, so the clip keeps a single
            // saved row.
            if (isSavedDB) {
                draftDb.deleteDraft(d.clipId);
                draftDb.saveDraft(d);

            } else {
                draftDb.saveDraft(d);
            }
        }
    }

    /**
     * Returns true only when the save dialog was shown; blank content or a null draft lets finish
     * proceed. Example: a draft from article detail editing with no changes returns false and the
     * screen closes.
     */
    protected boolean handleBackWithDraft() {
        if (hasContent() && this.draft != null) {
            // The sliding menu is closed before the dialog appears.
            if(slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            }
            boolean changed = true;
            if (originalDraft != null && originalDraft.isFromArticleDetailEdit()) {
                changed = isDraftChanged();
            }
            if (changed) {
                showSaveDialog();
            } else {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void showSaveDialog() {
        // Three choices: save draft, delete, cancel; SaveDialogClickListener handles the chosen
        // index.
        CharSequence items[] = new CharSequence[]{getString(R.string.btn_save_draft), getString(R.string.btn_delete),
                getString(R.string.btn_cancel)};
        Dialog dialog = ListDialogFactory.createListDialog(getActivity(), getLayoutInflater(),
                getString(R.string.btn_draft_next), items,
                new SaveDialogClickListener(this));
        dialog.show();
    }

    protected boolean hasContent() {
        // The selected tag counts as content even when both text fields are empty.
        return (ViewUtils.hasText(titleEdit)) || (ViewUtils.hasText(descEdit)) || StringUtils.isNotBlank(tagId);
    }

    /**
     * Requires draft to be non-null. When the contact has a phone, it is saved with an empty name
     * and address, and ContactCallback takes the next step; otherwise the upload continues at
     * once.
     */
    final void checkContactPhone() {
        if (this.draft.getContact() != null && StringUtils.isNotBlank(this.draft.getContact().getPhone())) {
            new ContactUpdater(zhiyueModel).saveContact("", "", this.draft.getContact().getPhone(),
                    new ContactCallback(this));

        } else {
            continueUpload();
        }
    }

    final void uploadDraft(TougaoDraft d, boolean repost, String articleId, String link) {
        // DraftUploadTask runs the post task and hands its result to TougaoCallback for the same
        // draft.
        new DraftUploadTask(new TougaoPostTask(this, d, repost, link, articleId), new TougaoCallback(this, d)).execute();
    }

    /**
     * Held in a field so the video upload keeps a reference while it runs.
     */
    private com.dormevio.zhiyue.android.service.draft.VideoUploader imageUploader;

    final void continueUpload() {
        List<ImageDraftImpl> imgs = this.draft.getImages();
        // Only the first item's type decides the path. An empty list or an IMAGE first item
        // uploads directly; a VIDEO first item is processed by the video uploader, whose listener
        // takes over.
        if (imgs == null || imgs.size() == 0 || imgs.get(0).getType() == ImageDraftImpl.TYPE.IMAGE) {
            uploadDraft(draft, false, "", "");

        } else {
            ImageDraftImpl imageDraft = this.draft.getImages().get(0);
            imageUploader = new com.dormevio.zhiyue.android.service.draft.VideoUploader(this, imageDraft, new TougaoUploadListener(this));
            imageUploader.processVideo();
        }
    }

    final boolean isDraftSaved() {
       // True only when clipId is non-blank and the database has a row for it.
       return StringUtils.isNotBlank(clipId) &&  draftDb.has(clipId);
    }

    /**
     * Tag and id together name one notification, so each new notify replaces the previous upload
     * notification.
     */
    private static final String NOTIFICATION_TAG = "10001";

    private static final int NOTIFICATION_ID = 10001;

    /**
     * 草稿发布成功或失败
     */
    final void onPublishResult(ActionMessage result) {
        // Code 0 counts as success and removes the stored draft; any other code saves it with its
        // links for a later retry.
        if ((result.getCode() == 0)) {
            deleteSavedDraft();
        } else {
            saveDraftWithLinks();
        }
    }

    /**
     * Same row as saveDraftToDb plus link URL, title, description, image and type. It checks the
     * draft's own saved flag instead of the activity field to decide whether to replace the row.
     */
    private void saveDraftWithLinks() {
        if (this.draft != null) {
            DraftData d = new DraftData();
            d.content = draft.getPostText();
            d.title = draft.getTitle();
            try {
                if (this.draft.getImages() != null && this.draft.getImages().size() > 0) {
                    d.imagesJson = JsonSerializer.toJson(draft.getImages());
                }
            } catch (JsonSerializeException e) {
                e.printStackTrace();
            }
            if (this.draft.getContact() != null) {
                Contact c = this.draft.getContact();
                if (StringUtils.isNotBlank(c.getName())) {
                    d.contactName = c.getName();
                }
                if (StringUtils.isNotBlank(c.getAddress())) {
                    d.contactAddress = c.getAddress();
                }
                if (StringUtils.isNotBlank(c.getPhone())) {
                    d.contactPhone = c.getPhone();
                }
                d.hasContact = 1;
            } else {
                d.hasContact = 0;
            }
            if (this.draft.getItemLink() != null) {
                ItemLink l = this.draft.getItemLink();
                if (StringUtils.isNotBlank(l.getLinkUrl())) {
                    d.linkUrl = l.getLinkUrl();
                }
                if (StringUtils.isNotBlank(l.getLinkTitle())) {
                    d.linkTitle = l.getLinkTitle();
                }
                if (StringUtils.isNotBlank(l.getLinkDesc())) {
                    d.linkDesc = l.getLinkDesc();
                }
                if (StringUtils.isNotBlank(l.getLinkImg())) {
                    d.linkImg = l.getLinkImg();
                }
                d.linkType = l.getLinkType();
            }
            d.clipId = clipId;
            d.userId = ZhiyueApplication.getInstance().getModel().getUserId();
            d.timeStamp = String.valueOf(System.currentTimeMillis());
            d.postState = String.valueOf(3);

            if (draft.isSavedDB()) {
                draftDb.deleteDraft(clipId);
                draftDb.saveDraft(d);
            } else {
                draftDb.saveDraft(d);
            }
        }
    }

    private void deleteSavedDraft() {
        draftDb.deleteDraft(clipId);
    }


    /**
     * States: 1 uploading, 2 success, 3 failure. The title is the draft name followed by the
     * action message; on failure the draft reason, when non-blank, is appended after a colon. A
     * verifyState of "1" picks the awaiting-verification success text.
     */
    final void showUploadNotification(Draft draft, int state, String verifyState) {
        NotificationCompat.Builder notBuilder = buildNotification(draft, state);

        String actionMsg = "";
        if (state == 3) {
            notBuilder.setSmallIcon(R.drawable.attitude_falseinfo_icon);

            actionMsg = getString(R.string.notification_upload_failed);
            if (StringUtils.isNotBlank(draft.getReason()))
                actionMsg += ":" + draft.getReason();
            notBuilder.setContentText("上传失败，点击进入草稿箱");
        } else if (state == 1) {
            notBuilder.setSmallIcon(R.drawable.upload_gif3);
            actionMsg = getApplicationContext().getString(R.string.notification_uploading_progress);
            notBuilder.setContentText("正在上传：" + draft.viewPostText());
        } else if (state == 2) {
            notBuilder.setSmallIcon(R.drawable.post_success);
            if (StringUtils.equals(verifyState, "1")) {
                actionMsg = getString(R.string.notification_uploadsuccess_post_wait_verify);
            } else {
                actionMsg = getString(R.string.notification_uploadsuccess_post);
            }
            notBuilder.setContentText(" 1 条上传成功");
            notBuilder.setAutoCancel(true);
        }
        notBuilder.setWhen(System.currentTimeMillis());
        String titleAll = draft.name() + actionMsg;
        notBuilder.setContentTitle(titleAll);

        notBuilder.setTicker(titleAll);
        Notification notification = notBuilder.build();
        notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
    }


    /**
     * State 1 makes the notification ongoing and every other state makes it auto-cancel. Only
     * state 3 opens the draft splash screen on tap; other states get an empty intent.
     * FLAG_UPDATE_CURRENT with NOTIFICATION_ID as request code replaces the extras of the earlier
     * pending intent.
     */
    private NotificationCompat.Builder buildNotification(Draft draft, int state) {
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(getApplicationContext());
        notBuilder.setContentText(draft.viewPostText());
        if (state == 1) {
            notBuilder.setOngoing(true);
        } else {
            notBuilder.setAutoCancel(true);
        }

        Intent intent = new Intent();

        if (state == 3) {
            intent = PushIntentFactory.createDraftSplashIntent(getApplicationContext(), draft);
        }
        notBuilder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), NOTIFICATION_ID,
                intent, PendingIntent.FLAG_UPDATE_CURRENT));

        return notBuilder;

    }
    private void requestLocationCheck() {
        LocationHelper locationHelper = new LocationHelper(this);
        // Location is requested only when the helper reports it enabled and the model is in city
        // mode.
        if (locationHelper.isEnable() && ZhiyueApplication.getInstance().getModel().isCity()) {
            locationHelper.requestLocation(new TougaoLocationListener(this, locationHelper));
        }
    }



    @Override
    public void setupStatusBar() {
        // A white status bar with dark icons is set only where dark status bar text is supported.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }

    }

    // Closes the screen through the base finish, skipping the draft prompt.
    static void finishWithoutDraftCheck(HelpTougaoActivity activity) {
        activity.superFinish();
    }

    /**
     * Wraps super.finish so the static helper above can call the base finish on an instance.
     */
    private void superFinish() {
        super.finish();
    }

    /**
     * Shows the score earned for a published post on the screen now on top.
     */
    final void tickCount() {
        // With no activity on the stack, no prompt is shown.
        Activity top = ActivityStack.getInstance().top();
        if (top != null) {
            new ScoreRewardPrompt(top, ScoreRewardPrompt.ScoreRuleType.POST, null).showPrompt(null, null);
        }
    }
}
