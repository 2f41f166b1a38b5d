/*
 * Runs a screen for composing a post. The post has a title, body text, images in a grid, a clip
 * and a tag chosen from two spinners, an optional contact block and a location. onCreate wires the
 * views and selectors, then fills them from one of three sources: a draft passed in the intent, an
 * article loaded by item id when that draft holds only an id, or state written earlier by
 * onSaveInstanceState. The draft field is shared state: collectDraft copies the on-screen values
 * into it before posting, before saving instance state and before offering to keep a draft on
 * exit. Posting goes through btnActionHeaderRight0, which needs a bound phone, then validates,
 * collects and hands the draft to a DraftSaveTask; closing with unsaved content opens a save,
 * delete or cancel choice instead.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.ClipSelector;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.GeoLocator;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TagSelector;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.controller.ActivityController;
import com.dormevio.zhiyue.android.view.controller.ControllerKind;
import com.dormevio.zhiyue.android.view.navigation.clip.NavigationCallback;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.ArticleLoader;
import com.dormevio.zhiyue.android.view.order.ContactUpdater;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Every helper listener, adapter and callback below is built with this activity as an argument,
 * and the final package-private methods such as setLoading, refreshClipName, setContactInfo and
 * finishDirectly can be reached from those helpers in the same package.
 */
@NBSInstrumented
public class TougaoActivity extends FrameActivity {
    /**
     * Parses the draft and image-info JSON read from the intent and from saved state; writing that
     * JSON in onSaveInstanceState uses the static JsonSerializer instead.
     */
    ArticleApiClient draftCodec;
    int maxWidthPixels;
    GeoLocator geoLocator;
    TextView geoText;
    ImageGridHelper imageGrid;
    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    ClipSelector clipSelector;
    TagSelector tagSelector;
    View addImageButton;
    TextView clipNameText;
    TextView tagNameText;
    int imageWidth;
    /**
     * The working draft, or null when neither the intent nor saved state supplied one;
     * collectDraft, saveDraftOnExit and isEmptyItemDraft then have nothing to collect, save or
     * load.
     */
    TougaoDraft draft;
    AutoHideSoftInputEditView contentEdit;
    AutoHideSoftInputEditView titleEdit;
    /**
     * Last tag and clip ids read from user settings for this user; they are written back in
     * btnActionHeaderRight0.
     */
    String savedTagId;
    String savedClipId;
    ActivityController postController;
    User user;
    /**
     * Set when the chosen clip's card type is 7 or 8, or restored from saved state; collectDraft
     * then stamps the forum post name on the draft.
     */
    boolean forumDraft = false;
    /**
     * 0 while the contact block is hidden, 1 while it is shown; collectDraft reads the contact
     * fields only in mode 1.
     */
    int contactMode = 0;
    /**
     * Built by a field initializer, so it exists before onCreate passes it to the GeoLocator.
     */
    GeoLocator.LocationListener geoCallback = new GeoLocationCallback(this);
    ImageView geoFlag;

    /**
     * Maps a login result code: 1 runs the callback's onSuccess, 2 shows a toast, and any other
     * value does nothing.
     */
    public static void onLoginResult(Context ctx, int cmd, NavigationCallback onLoginCallback) {
        if (cmd == 1) {
            onLoginCallback.onSuccess();
        } else if (cmd == 2) {
            ToastUtils.show(ctx, "必须登录才允许进入");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_new_v4);
        initSlidingMenu();
        this.slidingMenu.setTouchModeAbove(0);
        this.zhiyueApplication = (ZhiyueApplication) getApplication();
        this.zhiyueModel = this.zhiyueApplication.getModel();
        this.user = this.zhiyueModel.getUser();
        // Must exist before loadDraftFromIntent or restoreState runs, since both parse JSON
        // through it.
        this.draftCodec = new ArticleApiClient(new JsonParser());
        this.geoFlag = (ImageView) findViewById(R.id.geoflag);
        this.geoText = (TextView) findViewById(R.id.post_geo);
        this.maxWidthPixels = this.zhiyueModel.getMaxWidthPixels();
        // Integer division runs first, so a width of 1080 gives 270 * 3 = 810, and 1081 also gives
        // 810.
        this.imageWidth = (this.maxWidthPixels / 4) * 3;
        this.addImageButton = findViewById(R.id.btn_add_img);
        this.contentEdit = (AutoHideSoftInputEditView) findViewById(R.id.post_content);
        this.titleEdit = (AutoHideSoftInputEditView) findViewById(R.id.post_title);
        // Must follow the two findViewById calls above, because it attaches text watchers to
        // titleEdit and contentEdit.
        applyThemeColors();
        Spinner clipSelectorSpinner = (Spinner) findViewById(R.id.post_clip);
        // The last clip is stored per user id, so each account reopens on its own last clip; the
        // intent or the draft target may replace this choice later in onCreate.
        this.savedClipId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastClipId(this.zhiyueModel.getUserId());
        this.clipSelector = new ClipSelector(clipSelectorSpinner, this.zhiyueModel.getAppClips(), new ClipMetaFilter(this));
        this.clipSelector.setAdapter(new PostSpinnerAdapter(this, android.R.layout.simple_spinner_item, this.clipSelector.getClipList(),
                getLayoutInflater(), getResources(), clipSelectorSpinner, true));
        this.clipSelector.selectClip(this.savedClipId);
        this.clipNameText = (TextView) findViewById(R.id.text_clip_name);
        Spinner tagSelectorSpinner = (Spinner) findViewById(R.id.post_clip_tag);
        this.tagNameText = (TextView) findViewById(R.id.text_tag_name);
        this.tagSelector = new TagSelector(this, tagSelectorSpinner, this.zhiyueModel.getAppClips());
        // The tag spinner accepts clicks only once a clip is known, and tags are loaded for the
        // clip the selector ended up on, not for the raw saved id.
        if (StringUtils.isNotBlank(this.savedClipId)) {
            this.tagSelector.setClickable(true);
            this.tagSelector.loadTags(this.clipSelector.getClipId(), true, this.clipSelector.hasTags());
            this.savedTagId = ((ZhiyueApplication) getApplication()).getUserSettings().getLastTagId(this.zhiyueModel.getUser().getId());
            this.tagSelector.selectTag(this.savedTagId);
        } else {
            this.tagSelector.setClickable(false);
        }
        // The 9 passed here is the same count shown in the add-image notice on the next line;
        // cells are 60dp each way.
        this.imageGrid = new ImageGridHelper(getActivity(), (GridView) findViewById(R.id.grid_post_img), 9, DisplayUtils.dp2px(getActivity(), 60.0f), DisplayUtils.dp2px(getActivity(), 60.0f), (Boolean) false, 1, 2);
        this.imageGrid.setVisibilityListener(new NoticeImageVisibilityListener(this));
        ((TextView) findViewById(R.id.notice_add_img)).setText(String.format(getString(R.string.text_notice_add_img), 9));
        // Same 50-character limit that validateDraft enforces on posting.
        ViewUtils.limitInputLength(this.titleEdit, 50, "标题限定不超过50", getActivity());
        // A null bundle means a fresh start and the intent is read; otherwise the screen is
        // rebuilt from the bundle. The image grid and both selectors are created above because
        // each path writes into them.
        if (savedInstanceState == null) {
            loadDraftFromIntent();
            // A draft that holds only an item id is filled by loading the article, with the header
            // showing progress in the meantime; the contact info is not set on this path.
            if (isEmptyItemDraft()) {
                setLoading(true);
                new ArticleLoader(((ZhiyueApplication) getApplication()).getModel()).load(this.draft.getItemId(), new ArticleQueryCallback(this));
            } else {
                fillDraftFields();
                // Contact details count as needed only when the stored name is non-blank.
                if (this.draft != null && this.draft.getContact() != null) {
                    setContactInfo(StringUtils.isNotBlank(this.draft.getContact().getName()), this.draft.getContact().getName(), this.draft.getContact().getAddress(), this.draft.getContact().getPhone());
                } else {
                    setContactInfo(false, "", "", "");
                }
            }
        } else {
            restoreState(savedInstanceState);
            fillDraftFields();
        }
        // Runs after all the selection steps above, so the labels show whichever clip and tag
        // those steps ended on.
        refreshClipAndTagLabels(clipSelectorSpinner, tagSelectorSpinner);
        clipSelectorSpinner.setOnItemSelectedListener(new ClipSpinnerItemSelectedListener(this, clipSelectorSpinner));
        tagSelectorSpinner.setOnItemSelectedListener(new TagSpinnerListener(this));
        View geo_field = findViewById(R.id.geo_field);
        // Locating starts on every creation; onDestroy releases the locator.
        this.geoLocator = new GeoLocator(this, this.zhiyueApplication.getSystemManagers(), this.geoCallback);
        geo_field.setOnClickListener(new LocationClickListener(this));
        this.geoLocator.startLocating();
        findViewById(R.id.order_insert_root).setVisibility(View.GONE);
        findViewById(R.id.body).setOnTouchListener(new HideKeyboardTouchListener(this));
    }

    /**
     * Picks a hint color and a nav color for the current theme, falling back to the district
     * colors for any theme not matched. The hint color goes on the right header button at once,
     * and both colors go to the text watchers.
     */
    private void applyThemeColors() {
        int themeId = this.zhiyueApplication.getThemeResId();
        int hintColorId;
        int nav_right_color;
        if (themeId == R.style.cuttThemeStyle_Blue) {
            hintColorId = getResources().getColor(R.color.text_btn_trans__blue);
            nav_right_color = getResources().getColor(R.color.nav_btn_text__blue);
            ((Button) findViewById(R.id.btn_header_right_0)).setTextColor(hintColorId);
        } else if (themeId == R.style.cuttThemeStyle_Pink) {
            hintColorId = getResources().getColor(R.color.text_btn_trans__pink);
            nav_right_color = getResources().getColor(R.color.nav_btn_text__pink);
            ((Button) findViewById(R.id.btn_header_right_0)).setTextColor(hintColorId);
        } else if (themeId == R.style.cuttThemeStyle_Grey) {
            hintColorId = getResources().getColor(R.color.text_btn_trans);
            nav_right_color = getResources().getColor(R.color.nav_btn_text);
            ((Button) findViewById(R.id.btn_header_right_0)).setTextColor(hintColorId);
        } else {
            hintColorId = getResources().getColor(R.color.text_btn_trans__district);
            nav_right_color = getResources().getColor(R.color.nav_btn_text__district);
            ((Button) findViewById(R.id.btn_header_right_0)).setTextColor(hintColorId);
        }
        addTextWatchers(this.titleEdit, this.contentEdit, (Button) findViewById(R.id.btn_header_right_0), nav_right_color, hintColorId, getActivity());
    }

    /**
     * Each watcher receives both edit views and the button, so a change in either field can take
     * the other one into account.
     */
    public void addTextWatchers(TextView titleText, TextView contentText, TextView rightBtn, int navRightBtnColor, int greyText, Context context) {
        titleText.addTextChangedListener(new TitleTextWatcher(this, titleText, contentText, rightBtn, navRightBtnColor, greyText));
        contentText.addTextChangedListener(new ContentTextWatcher(this, titleText, contentText, rightBtn, navRightBtnColor, greyText));
    }

    /**
     * True only when the draft has an item id but a blank title, blank text and no images (a null
     * image list counts as none). For example, a draft holding only an item id returns true, while
     * the same draft with a one-word title returns false.
     */
    private boolean isEmptyItemDraft() {
        return this.draft != null && StringUtils.isNotBlank(this.draft.getItemId()) && StringUtils.isBlank(this.draft.getTitle()) && StringUtils.isBlank(this.draft.getPostText()) && (this.draft.getImages() == null || this.draft.getImages().size() == 0);
    }

    final void refreshClipName() {
        this.clipNameText.setText(this.clipSelector.getClipName());
    }

    /**
     * The tag info row is shown only when the selected tag carries info.
     */
    final void refreshTagName() {
        this.tagNameText.setText(this.tagSelector.getTagName());
        if (this.tagSelector.hasTagInfo()) {
            findViewById(R.id.lay_tag_info).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
        }
    }

    /**
     * A spinner with no selected item gets an empty label; for the tag spinner the info row is
     * hidden as well.
     */
    private void refreshClipAndTagLabels(Spinner clipSelectorSpinner, Spinner tagSelectorSpinner) {
        if (clipSelectorSpinner.getSelectedItem() != null) {
            refreshClipName();
        } else {
            this.clipNameText.setText("");
        }
        if (tagSelectorSpinner.getSelectedItem() != null) {
            refreshTagName();
        } else {
            this.tagNameText.setText("");
            findViewById(R.id.lay_tag_info).setVisibility(View.GONE);
        }
    }

    /**
     * While loading, the post button is disabled and invisible, adding a contact is disabled and
     * the header progress is shown; passing false reverses all three.
     */
    final void setLoading(boolean loading) {
        boolean contactEnabled = true;
        findViewById(R.id.btn_header_right_0).setEnabled(!loading);
        if (loading) {
            findViewById(R.id.btn_header_right_0).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
        }
        View insertContactView = findViewById(R.id.text_insert_contact);
        if (loading) {
            contactEnabled = false;
        }
        insertContactView.setEnabled(contactEnabled);
        if (loading) {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With need false, the mode goes to 0, the contact block is hidden, the creator row gets the
     * add-contact listener and a contact query starts with a null argument. With need true, the
     * mode goes to 1 and the given values are shown, with the edit listener attached instead. The
     * insert-contact text is visible in both cases.
     */
    final void setContactInfo(boolean need, String name, String address, String tel) {
        if (!need) {
            this.contactMode = 0;
            findViewById(R.id.text_insert_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_contact).setVisibility(View.GONE);
            findViewById(R.id.lay_creator_contact).setOnClickListener(new TougaoContactClickListener(this));
            new ContactUpdater(this.zhiyueModel).queryContact(null);
            return;
        }
        this.contactMode = 1;
        findViewById(R.id.text_insert_contact).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_contact).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.text_contact_name)).setText(name);
        ((TextView) findViewById(R.id.text_contact_address)).setText(address);
        ((TextView) findViewById(R.id.text_contact_tel)).setText(tel);
        findViewById(R.id.lay_creator_contact).setOnClickListener(new TougaoContactEditClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only non-blank draft values overwrite the edit fields. The draft target selects the clip
     * only when the intent carries no clip id, so a clip id in the intent always wins.
     */
    private void fillDraftFields() {
        String postText = null;
        String title = null;
        if (this.draft != null) {
            postText = this.draft.getPostText();
            title = this.draft.getTitle();
        }
        if (StringUtils.isNotBlank(postText)) {
            this.contentEdit.setText(postText);
        }
        if (StringUtils.isNotBlank(title)) {
            this.titleEdit.setText(title);
        }
        if (!DraftIntents.hasClipId(getIntent()) && this.draft != null) {
            String target = this.draft.getTarget();
            if (StringUtils.isNotBlank(target)) {
                this.clipSelector.selectClip(target);
            }
        }
    }

    /**
     * The locator is released first, then the application is given postController with the draft
     * controller type before the super call.
     */
    @Override
    protected void onDestroy() {
        if (this.geoLocator != null) {
            this.geoLocator.destory();
        }
        this.zhiyueApplication.openPage(this.postController, ControllerKind.ControllerType.draft);
        super.onDestroy();
    }

    /**
     * Reads the three keys written by onSaveInstanceState. A parse failure leaves the draft or the
     * image grid unchanged, and an absent flag keeps forumDraft false.
     */
    private void restoreState(Bundle bundle) {
        String draftJson = bundle.getString("article_draft");
        if (StringUtils.isNotBlank(draftJson)) {
            try {
                this.draft = this.draftCodec.parseDraft(draftJson);
            } catch (ApiException e) {
            }
        }
        String imageInfosJson = bundle.getString("selected_image_info");
        if (StringUtils.isNotBlank(imageInfosJson)) {
            try {
                this.imageGrid.setImageInfos(this.draftCodec.parseImageInfos(imageInfosJson));
                this.imageGrid.refreshImages();
            } catch (ApiException e2) {
            }
        }
        this.forumDraft = bundle.getBoolean("is_forum_draft", false);
        if (this.forumDraft) {
            ((TextView) findViewById(R.id.header_title)).setText(R.string.title_activity_newpost_forum);
        }
        // As on the intent path, a missing draft or contact clears the contact info.
        if (this.draft != null && this.draft.getContact() != null) {
            setContactInfo(StringUtils.isNotBlank(this.draft.getContact().getName()), this.draft.getContact().getName(), this.draft.getContact().getAddress(), this.draft.getContact().getPhone());
        } else {
            setContactInfo(false, "", "", "");
        }
        // The intent survives recreation, so its clip and tag ids are applied again here. A
        // non-blank clip id locks the clip and hides both clip rows, as in loadDraftFromIntent.
        if (DraftIntents.hasClipId(getIntent())) {
            String cid = DraftIntents.getClipId(getIntent());
            if (StringUtils.isNotBlank(cid)) {
                this.clipSelector.selectClip(cid);
                this.tagSelector.loadTags(this.clipSelector.getClipId(), true, this.clipSelector.hasTags());
                this.clipSelector.setClickable(false);
                findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
                findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
            } else {
                findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
                findViewById(R.id.lay_clip_tag_selector).setVisibility(View.VISIBLE);
            }
        }
        if (DraftIntents.hasTagId(getIntent())) {
            String tid = DraftIntents.getTagId(getIntent());
            if (StringUtils.isNotBlank(tid)) {
                this.tagSelector.selectTag(tid);
                this.tagSelector.setClickable(false);
            }
        }
    }

    /**
     * Chooses the target clip in this order: the intent's clip id, then the draft's target, then
     * an empty string. Tags are chosen the same way, from the intent's tag id and then the draft's
     * tag id. A draft with an issue id hides both clip and tag rows, matching validateDraft, which
     * skips the clip and tag checks for such drafts.
     */
    private void loadDraftFromIntent() {
        String target;
        Intent intent = getIntent();
        String json = DraftIntents.getJson(intent);
        if (json != null) {
            try {
                this.draft = this.draftCodec.parseDraft(json);
                // The notice is hidden and the grid refreshed only after parseDraft succeeds,
                // because a thrown ApiException skips these lines.
                this.imageGrid.setImageInfos(this.draft.getImages());
                findViewById(R.id.notice_add_img).setVisibility(View.GONE);
                this.imageGrid.refreshImages();
            } catch (ApiException e) {
            }
        }
        String tagId = "";
        if (DraftIntents.hasClipId(intent)) {
            target = DraftIntents.getClipId(intent);
            if (StringUtils.isNotBlank(target)) {
                this.clipSelector.selectClip(target);
                this.tagSelector.loadTags(this.clipSelector.getClipId(), true, this.clipSelector.hasTags());
                this.clipSelector.setClickable(false);
                findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
                findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
            } else {
                findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
                findViewById(R.id.lay_clip_tag_selector).setVisibility(View.VISIBLE);
            }
        } else if (this.draft != null) {
            target = this.draft.getTarget();
        } else {
            target = "";
        }
        if (DraftIntents.hasTagId(intent)) {
            tagId = DraftIntents.getTagId(intent);
            this.tagSelector.selectTag(tagId);
            this.tagSelector.setClickable(false);
        } else if (this.draft != null) {
            tagId = this.draft.getTagId();
        }
        // Reads as: the draft exists and its issue id is non-blank.
        if (!(this.draft == null || !StringUtils.isNotBlank(this.draft.getIssueId()))) {
            findViewById(R.id.lay_clip_tag_info).setVisibility(View.GONE);
            findViewById(R.id.lay_clip_tag_selector).setVisibility(View.GONE);
        }
        ClipMeta clip = null;
        if (StringUtils.isNotBlank(target)) {
            clip = this.zhiyueModel.getAppClips().getClip(target);
        }
        // When the target resolves to a clip, the header shows its name and card types 7 and 8
        // mark the draft as a forum draft.
        if (clip != null) {
            int cardType = CardLink.getType(clip.getTemplate(), this.zhiyueApplication.getListStyle());
            if (cardType == 7 || cardType == 8) {
                this.forumDraft = true;
            }
            ((TextView) findViewById(R.id.header_title)).setText(clip.getName());
        }
    }

    /**
     * The keyboard is toggled for every result. Codes 1 and 2 go to the image grid, and a
     * successful code 2 first clears the capturing flag. Codes 3 and 4 do nothing. Code 5 carries
     * contact edits. Code 100 is the phone-binding request from btnActionHeaderRight0, and a
     * successful result retries the post.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ViewUtils.toggleKeyboard(findViewById(R.id.body), getApplicationContext(), true);
        if (requestCode == 2 || requestCode == 1) {
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                this.imageGrid.setCapturing(false);
            }
            this.imageGrid.onActivityResult(requestCode, resultCode, intent);
            this.imageGrid.refreshImages();
            findViewById(R.id.notice_add_img).setVisibility(View.GONE);
        } else if (requestCode == 3 || requestCode == 4) {
        } else {
            if (requestCode == 5) {
                if (intent != null) {
                    setContactInfo(TougaoContactEditActivity.getNeedContact(intent), TougaoContactEditActivity.getContactName(intent), TougaoContactEditActivity.getContactAddress(intent), TougaoContactEditActivity.getContactTel(intent));
                }
            } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                btnActionHeaderRight0(findViewById(R.id.btn_header_right_0));
            }
        }
    }

    /**
     * When saveDraftOnExit returns true, a dialog is open and closing is left to the dialog's
     * choice, so this call does not finish the screen.
     */
    @Override
    public void finish() {
        if (!saveDraftOnExit()) {
            // Bitmaps in the image grid are recycled only when the screen actually closes.
            BitmapRecycler.recycleViews(findViewById(R.id.grid_post_img));
            super.finish();
        }
    }

    /**
     * Closes without the save-draft question.
     */
    final void finishDirectly() {
        // Calls super.finish, which bypasses the override above and its draft dialog.
        BitmapRecycler.recycleViews(findViewById(R.id.grid_post_img));
        super.finish();
    }

    /**
     * Steps run in this order: the phone check, saving the last clip and tag per user, validation
     * and collection, the login check, the network check, starting the DraftSaveTask, and finally
     * super.finish. The screen closes after the task starts and also when needLogin returns true.
     * It stays open on a validation failure, a missing network or a missing phone.
     */
    public void btnActionHeaderRight0(View source) {
        if (StringUtils.isBlank(this.zhiyueModel.getUser().getPhone())) {
            // Request code 100 is matched in onActivityResult, which calls this method again once
            // binding succeeds.
            VipBindPhoneActivity.startForResult(getActivity(), 100, null, "bind");
            return;
        }
        String savedClipId = this.clipSelector.getClipId();
        // The last clip and tag are remembered even when validation then fails.
        if (StringUtils.isNotBlank(savedClipId)) {
            ((ZhiyueApplication) getApplication()).getUserSettings().setLastClipId(this.zhiyueModel.getUser().getId(), savedClipId);
        }
        String savedTagId = this.tagSelector.getTagId();
        if (StringUtils.isNotBlank(savedTagId)) {
            ((ZhiyueApplication) getApplication()).getUserSettings().setLastTagId(this.zhiyueModel.getUser().getId(), savedTagId);
        }
        TougaoDraft validDraft = getValidatedDraft();
        if (validDraft != null) {
            if (!ActionDispatcher.needLogin(this.zhiyueModel.getUser(), this)) {
                if (this.zhiyueApplication.getSystemManagers().isNetworkAvailable()) {
                    new DraftSaveTask(this.zhiyueModel, validDraft, this, this.zhiyueApplication.getDraftService(), (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE), false, this.zhiyueApplication.getSystemManagers(), new DraftPostCallback(this, validDraft)).execute(new Void[0]);
                } else {
                    showMessageRes(R.string.error_network_disable);
                    return;
                }
            }
            super.finish();
        }
    }

    private boolean hasText(AutoHideSoftInputEditView view) {
        return view != null && view.getText() != null && StringUtils.isNotBlank(view.getText().toString());
    }

    /**
     * True when either text field holds non-blank text or the image grid has any image.
     */
    private boolean hasUnsavedContent() {
        if (hasText(this.contentEdit) || hasText(this.titleEdit)) {
            return true;
        }
        return !this.imageGrid.isEmpty();
    }

    /**
     * Returns true only when the dialog was shown, which needs both unsaved content and a non-null
     * draft; false tells finish to close at once. An open sliding menu is closed first so the
     * dialog is not covered.
     */
    private boolean saveDraftOnExit() {
        if (!hasUnsavedContent() || this.draft == null) {
            return false;
        }
        if (this.slidingMenu.isMenuShowing()) {
            this.slidingMenu.toggle();
        }
        // collectDraft runs before the dialog opens, so the dialog listener receives the current
        // screen values.
        showDraftChoice(this.zhiyueApplication.getDraftService(), collectDraft());
        return true;
    }

    /**
     * The item order is save, delete, cancel; the listener receives the manager and draft it needs
     * to act on the choice.
     */
    private void showDraftChoice(DraftManager draftManager, Draft draft) {
        CharSequence[] items = new CharSequence[]{getString(R.string.btn_save_draft), getString(R.string.btn_delete), getString(R.string.btn_cancel)};
        ListDialogFactory.createListDialog(getActivity(), getLayoutInflater(), getString(R.string.btn_draft_next), items, new DraftChoiceDialogListener(this, draftManager, draft)).show();
    }

    /**
     * The draft is saved synchronously on the calling thread, and the DraftDeleteTask starts only
     * after that call returns.
     */
    protected void saveDraftAsync(DraftManager draftManager, Draft draft) {
        draftManager.saveDraft(draft);
        DraftDeleteTask task = new DraftDeleteTask(this, draftManager);
        Void[] params = new Void[0];
        // Run through the monitoring agent when the task is an AsyncTask
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and returns false.
     * The clip and tag checks apply only when the draft exists and has no issue id. The title must
     * be 1 to 50 characters, and the body at most 10000, with text or at least one image present.
     * For example, title "abc", an empty body and one image pass.
     */
    private boolean validateDraft() {
        boolean ret = false;
        if (StringUtils.isBlank(this.clipSelector.getClipId()) && this.draft != null && StringUtils.isBlank(this.draft.getIssueId())) {
            showMessage("未选择栏目");
        } else if (this.clipSelector.hasTags() && StringUtils.isBlank(this.tagSelector.getTagId()) && this.draft != null && StringUtils.isBlank(this.draft.getIssueId())) {
            showMessage("未选择二级栏目");
        } else {
            String title = this.titleEdit.getText().toString();
            if (StringUtils.isBlank(title)) {
                showMessage("标题为空");
            } else if (title.length() > 50) {
                showMessage("标题长度不能大于50字");
            } else {
                String text = this.contentEdit.getText().toString();
                if (text.length() > 10000) {
                    showMessage("内容长度不能大于1万字");
                } else if (StringUtils.isBlank(text) && this.imageGrid.isEmpty()) {
                    showMessage("内容为空");
                } else {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * Mutates this.draft in place and returns it; with a null draft nothing is copied and null is
     * returned. A draft with an issue id keeps its own clip and tag fields.
     */
    private TougaoDraft collectDraft() {
        String text = this.contentEdit.getText().toString();
        String title = this.titleEdit.getText().toString();
        if (this.draft != null) {
            this.draft.setImages(this.imageGrid.getImageInfos());
            this.draft.setPostText(text);
            this.draft.setTitle(title);
            if (StringUtils.isBlank(this.draft.getIssueId())) {
                this.draft.setTarget(this.clipSelector.getClipId());
                this.draft.setClipName(this.clipSelector.getClipName());
                this.draft.setTagId(this.tagSelector.getTagId());
                this.draft.setTagName(this.tagSelector.getTagName());
            }
            String contact_name = "";
            String contact_address = "";
            String contact_tel = "";
            // In mode 0 the contact is written as empty strings, which clears any contact the
            // draft held before.
            if (this.contactMode == 1) {
                contact_name = ((TextView) findViewById(R.id.text_contact_name)).getText().toString();
                contact_address = ((TextView) findViewById(R.id.text_contact_address)).getText().toString();
                contact_tel = ((TextView) findViewById(R.id.text_contact_tel)).getText().toString();
            }
            if (this.draft.getContact() == null) {
                this.draft.setContact(new Contact("", contact_name, contact_address, contact_tel));
            } else {
                this.draft.getContact().setName(contact_name);
                this.draft.getContact().setAddress(contact_address);
                this.draft.getContact().setPhone(contact_tel);
            }
            if (this.forumDraft) {
                this.draft.setName(getString(R.string.post_forum_name));
            }
        }
        return this.draft;
    }

    /**
     * Returns null when validation fails, so callers must check for null before posting.
     */
    protected TougaoDraft getValidatedDraft() {
        return !validateDraft() ? null : collectDraft();
    }

    /**
     * Collecting first makes the JSON match the screen. Images are written both inside the draft
     * and under their own key, and restoreState puts the separate copy back into the grid. A
     * serialization error leaves all three keys unset, and restoreState then finds them blank.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        collectDraft();
        try {
            String draftJson = JsonSerializer.toJson(this.draft);
            String imagesJson = JsonSerializer.toJson(this.imageGrid.getImageInfos());
            outState.putString("article_draft", draftJson);
            outState.putString("selected_image_info", imagesJson);
            outState.putBoolean("is_forum_draft", this.forumDraft);
        } catch (JsonSerializeException e) {
        }
        super.onSaveInstanceState(outState);
    }
}
