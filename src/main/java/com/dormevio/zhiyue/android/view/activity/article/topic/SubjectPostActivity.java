/*
 * Lets the user write a post tied to a topic: text whose #topic# markers are highlighted, images
 * or a video in a grid, a location and one chosen share target. onCreate binds the views, then
 * initData fills state from the launch intent (parseIntent, which can rebuild a saved draft) or
 * from saved instance state (restoreState), and setText writes the topic into the editor. On
 * submit, validateInput and buildDraft fill the shared draft field; if the first grid item is not
 * an image, a video upload runs first, and then sendDraft hands the draft to DraftSaveTask. After
 * publishing, handleShareResult and shareToSns can pass the post to the chosen network. finish
 * shows a draft dialog instead of closing while unsent content remains, and finishSafe closes
 * without that check.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.clipboard.ClipboardReader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.service.draft.VideoUploader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.GeoLocator;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.utils.share.ShareContent;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.admin.OperationHandler;
import com.dormevio.zhiyue.android.view.activity.community.ShareLinkContent;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.ArticleLoader;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.widget.ArticleLinkBar;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.dormevio.zhiyue.android.view.widget.TopicEditText;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 专题 发动态 界面
 */
public class SubjectPostActivity extends FrameActivity {
    /**
     * Colour of the span that setText puts over each #topic# found in the editor text.
     */
    static final int topicColor = Color.parseColor("#3ca1fe");

    ArticleApiClient apiService;

    ChoiceLocationView locationView;

    TextView titleView;

    Button rightButton;
    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;

    UserSettings userSettings;

    /**
     * Current topic text, with its # marks, since setText replaces it with the first match from
     * extractTopics. When it is blank after intent parsing, initData loads the topic list and
     * starts with an empty editor.
     */
    String subject;

    /**
     * Topic that was in force before the latest setText call. setText uses it to find and replace
     * the old topic prefix in the editor.
     */
    String originalSubject;

    /**
     * Topics found by the latest setText call, in text order. setText clears and refills it on
     * each call with non-blank content.
     */
    ArrayList<String> topicList;

    /**
     * Text after the topic or initial prefix, worked out by buildDraft. The draft itself stores
     * the full editor text.
     */
    String bodyText;

    /**
     * Prefix the editor started with. isTextChanged and validateInput compare the editor against
     * it. It is set to "" only in the no-topic branch of initData.
     */
    String initialText;

    ArrayList<CharSequence> subjectPics;

    TopicEditText contentEdit;

    GridViewForEmbed imageGridView;

    /**
     * Topic id that buildDraft writes into the draft as its issue id. A topic search result in
     * onActivityResult replaces it.
     */
    String subjectId;

    /**
     * Clip id from the intent. initData uses it to pick video or image mode for the grid.
     */
    String targetId = "";

    ShareSNSManager shareSNSManager;

    private OperationHandler picker;

    private VideoUploader imageUploader;

    /**
     * Released through destory() in onDestroy when it is set.
     */
    GeoLocator destroyable;

    /**
     * Share target: 0 WeChat moments, 1 WeChat, 2 Weibo, 3 QQ zone, 4 none, as in
     * updateShareSelection. submitDraft stores it per user, and showShareDialog and shareToSns
     * branch on it.
     */
    int shareType;

    /**
     * When false, setText reduces the editor to the topic alone, and the draft entry becomes
     * "20003" instead of "20001".
     */
    boolean subjectModifiable;

    /**
     * Entry code from the intent. When it is not blank, it overrides the "20001"/"20003" default
     * in buildDraft and onSaveInstanceState.
     */
    String entryType;

    /**
     * When true, validateInput refuses to post without at least one image. A topic search result
     * can reset it.
     */
    boolean subjectPicFlag;

    TextView chooseTopicView;

    /**
     * Start and end of the highlighted topic (this and topicEnd). setTopicRange keeps them in step
     * with TopicEditText.
     */
    int topicStart;

    int topicEnd;

    ArticleLinkBar linkBar;

    /**
     * Publish result kept for the share dialog. onResume checks it to close the screen once the
     * share is recorded.
     */
    TougaoActionMessage.Data shareData;

    TextView topicHintView;

    TextView hotTopicView;

    Handler handler;

    ChangeLineView changeLineView;

    int editPaddingTop;

    ImageGridHelper imageGrid;

    /**
     * When a topic is already given, it still makes initData load the topic list.
     */
    private boolean subjectNeedList;

    ImageView weiboShareIcon;

    ImageView qzoneShareIcon;

    ImageView wxZoneShareIcon;

    ImageView wxShareIcon;

    /**
     * Draft shared by intent parsing, buildDraft and the dialogs. discardDraft sets it to null, so
     * handleBackWithDraft then lets finish close the screen.
     */
    TougaoDraft draft;
    private ViewGroup linkResolveBar;
    private ViewGroup linkEntryBar;
    private ViewGroup albumBar;
    View topicBar;

    /**
     * Hot topic views keyed by topic id. After a topic search, the view whose id matches is
     * clicked.
     */
    Map<String, TextView> hotTopicViews;
    ArrayList<CharSequence> selectedClipIds;

    /**
     * Display density cast to int, so a density of 2.75 is stored as 2.
     */
    int density;

    /**
     * Launches with no preset pictures, without the forced topic list and with no entry code.
     */
    public static void start(Activity activity, String subject, String subjectId,
                             String clipId, boolean subjectModifiable, int requestCode, boolean subjectPicFlag) {
        startFull(activity, subject, subjectId, clipId, subjectModifiable, requestCode, subjectPicFlag, null,
                false, "");
    }

    /**
     * Launches with no topic set, the topic editable and an explicit entry code.
     */
    public static void startWithEntry(Activity activity, String clipId, String entry, int requestCode) {
        startFull(activity, null, null, clipId, true, requestCode, false, null, false, entry);
    }

    /**
     * Writes every launch option as an intent extra and starts the screen for a result, so the
     * caller gets it back under requestCode.
     */
    public static void startFull(Activity activity, String subject, String subjectId,
                                 String clipId, boolean subjectModifiable, int requestCode, boolean subjectPicFlag,
                                 ArrayList<CharSequence> subjectPics, boolean needList, String entry) {
        Intent intent = new Intent(activity, SubjectPostActivity.class);
        intent.putExtra("INTENT_SUBJECT", subject);
        intent.putExtra("INTENT_SUBJECT_ID", subjectId);
        intent.putExtra("INTENT_CLIP_ID", clipId);
        intent.putExtra("INTENT_SUBJECT_MODIFIABLE", subjectModifiable);
        intent.putExtra("INTENT_SUBJECT_PIC", subjectPicFlag);
        // Pictures and entry are written only when present, so parseIntent reads null for them
        // otherwise.
        if (subjectPics != null) {
            intent.putCharSequenceArrayListExtra("INTENT_SUBJECT_PICS", subjectPics);
        }
        intent.putExtra("INTENT_SUBJECT_NEED_LIST", needList);
        if (StringUtils.isNotBlank(entry)) {
            intent.putExtra("INTENT_ENTRY_TYPE", entry);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * initView must run before initData, because initData reads padding from the editor and writes
     * into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_subject);
        super.setSlidingMenuEnabled(false);
        initView();
        initData(savedInstanceState);
        showCityPrompt();
    }

    /**
     * Asks for a location only when location is enabled and the model is in city mode;
     * LocationCallback gets the result.
     */
    private void showCityPrompt() {
        LocationHelper locHelper = new LocationHelper(this);
        if (locHelper.isEnable() && ZhiyueApplication.getInstance().getModel().isCity()) {
            locHelper.requestLocation(new LocationCallback(this, locHelper));
        }
    }

    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }

    /**
     * Each time the window gains focus, clipboard text different from the last text seen opens the
     * link dialog. That text is then stored, so copying the same link again does not prompt a
     * second time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ClipboardReader cr = new ClipboardReader(this.getActivity());
            String clip = cr.getText();
            if (StringUtils.isNotEmpty(clip) && !StringUtils.equals(clip, userSettings.getLastClipboardText())) {
                showLinkDialog(clip);
                userSettings.setLastClipboardText(clip);
            }
        }
    }

    /**
     * Builds the API client and pulls shared app objects first, because both restoreState and
     * parseIntent need apiService and imageGrid.
     */
    private void initData(Bundle savedInstanceState) {
        density = (int) (getResources().getDisplayMetrics().density);
        JsonReader jsonReader = new JsonReader();
        apiService = new ArticleApiClient(jsonReader);
        zhiyueApplication = ZhiyueApplication.instance;
        zhiyueModel = zhiyueApplication.getModel();
        userSettings = zhiyueApplication.getUserSettings();
        shareSNSManager = zhiyueApplication.getModel().getShareSNSManager();
        handler = new Handler();
        editPaddingTop = contentEdit.getPaddingTop();
        topicList = new ArrayList<>();

        // The clip id is read only on a fresh start. restoreState does not read it, so after a
        // restore targetId keeps its field value.
        if (savedInstanceState == null) {
            targetId = getIntent().getStringExtra("INTENT_CLIP_ID");
        }
        // The grid opens in video mode only when the clip list has this clip and marks it with
        // getIsVideoClip() == 1.
        ImageDraftImpl.TYPE type = ImageDraftImpl.TYPE.IMAGE;
        ClipMetaList clipMetaList = zhiyueModel.getAppClips();
        if (clipMetaList != null) {
            ClipMeta clipMeta = clipMetaList.getClip(targetId);
            if (clipMeta != null) {
                type = clipMeta.getIsVideoClip() == 1 ? ImageDraftImpl.TYPE.VIDEO : ImageDraftImpl.TYPE.IMAGE;
            }
        }
        // Request codes 10 and 11 passed here are the codes onActivityResult routes back to the
        // grid.
        imageGrid = new ImageGridHelper(getActivity(), imageGridView, 9,
                DisplayUtils.dp2px(getActivity(), 60.0F),
                DisplayUtils.dp2px(getActivity(), 60.0F), false, 10, 11, type);

        titleView.setText(getString(R.string.title_text_post_activity_topic));
        // A restore takes subject, draft, images and share type from the bundle. A fresh start
        // takes them from the intent and reads the user's last share type from settings.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            parseIntent(getIntent());
            ZhiyueModel model = zhiyueApplication.getModel();
            shareType = userSettings.getShareType(model.getUserId());
            updateShareSelection();
        }

        // 未指定话题
        if (StringUtils.isBlank(subject)) {
            // With no topic, the editor starts empty with initialText "", and the topic range is
            // set to 0..0.
            loadSubjects();
            chooseTopicView.setVisibility(View.INVISIBLE);
            initialText = "";
            contentEdit.setText("");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The left margin is in raw pixels, while the top margin is 20dp converted through the
            // display density.
            layoutParams.leftMargin = 50;
            layoutParams.topMargin = (int) (20 * getResources().getDisplayMetrics().density);// dip
            topicHintView.setLayoutParams(layoutParams);
            setTopicRange(0, initialText.length());
        } else { // 已指定话题
            // With a topic set, the keyboard is forced open unless the topic list must still be
            // loaded.
            if (subjectNeedList) {
                loadSubjects();
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            chooseTopicView.setVisibility(View.GONE);
            setText(subject);
        }

        // Listeners are attached after the initial setText calls, so the watcher does not see that
        // first text.
        contentEdit.setOnKeyListener(new BackspaceKeyListener(this));
        contentEdit.setOnTouchListener(new EditTextTouchListener(this));
        contentEdit.addTextChangedListener(new SubjectTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        if (destroyable != null) {
            destroyable.destory();
        }
        super.onDestroy();
    }

    /**
     * True when the draft points to an existing item but carries no text and no images.
     * parseIntent then loads that article by item id instead of using the draft as it is.
     */
    private boolean isDraftEmpty() {
        return draft != null && StringUtils.isNotBlank(draft.getItemId())
                && StringUtils.isBlank(draft.getPostText()) && (draft.getImages() == null || draft.getImages().size() == 0);
    }

    /**
     * Reads the launch options; the topic counts as modifiable unless the intent says otherwise. A
     * draft JSON that fails to parse is ignored, and an empty TougaoDraft is used in its place.
     */
    private void parseIntent(Intent intent) {
        subject = intent.getStringExtra("INTENT_SUBJECT");
        subjectId = intent.getStringExtra("INTENT_SUBJECT_ID");
        targetId = intent.getStringExtra("INTENT_CLIP_ID");
        subjectModifiable = intent.getBooleanExtra("INTENT_SUBJECT_MODIFIABLE", true);
        entryType = intent.getStringExtra("INTENT_ENTRY_TYPE");

        subjectPicFlag = intent.getBooleanExtra("INTENT_SUBJECT_PIC", false);
        subjectPics = intent.getCharSequenceArrayListExtra("INTENT_SUBJECT_PICS");
        subjectNeedList = intent.getBooleanExtra("INTENT_SUBJECT_NEED_LIST", false);

        String json = DraftIntents.getJson(intent);
        if (json != null) {
            try {
                draft = apiService.parseDraft(json);
                if (draft != null) {
                    if (isDraftEmpty()) {
                        // Disables and hides the submit button while ArticleLoader fetches the
                        // article; ArticleLoadCallback receives the result.
                        setLoading(true);
                        new ArticleLoader(zhiyueApplication.getModel()).load(draft.getItemId(),
                                new ArticleLoadCallback(SubjectPostActivity.this));
                    } else {
                        imageGrid.setImageInfos(draft.getImages());
                        imageGrid.refreshImages();
                        draft.getTitle();
                        String postText = draft.getPostText();
                        if (StringUtils.isNotBlank(postText)) {
                            setText(postText);
                        }
                    }
                } else {
                    draft = new TougaoDraft();
                }
            } catch (ApiException e) {
                /* ignore */
            }
        }
        if (draft == null) {
            draft = new TougaoDraft();
        }

        // Pictures from the intent replace any images the draft set above. Null paths are skipped,
        // and each picture gets its rotation from EXIF.
        if (subjectPics != null && subjectPics.size() > 0) {
            List<ImageDraftImpl> images = new ArrayList<>();
            for (int i = 0; i < subjectPics.size(); i++) {
                CharSequence path = subjectPics.get(i);
                if (path != null) {
                    images.add(new ImageDraftImpl(path.toString(), readExifRotation(path.toString()), true, 0, 0));
                }
            }
            imageGrid.setImageInfos(images);
            imageGrid.refreshImages();
        }
    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, a blank path or a
     * read error gives 0; read errors are also reported through EventReporter.
     */
    private int readExifRotation(String path) {
        int rotation = 0;
        try {
            if (!StringUtils.isBlank(path)) {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    default:
                        rotation = 0;
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            EventReporter.logReadCommonIoException("rotate " + path);
        }
        return rotation;
    }

    /**
     * Loading hides and disables the submit button and the contact-insert view and shows the
     * header spinner. Passing false reverses all three.
     */
    final void setLoading(boolean loadingFlag) {
        findViewById(R.id.btn_header_right_0).setEnabled(!loadingFlag);
        if (loadingFlag) {
            findViewById(R.id.btn_header_right_0).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.text_insert_contact).setEnabled(!loadingFlag);
        if (loadingFlag) {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the keys written by onSaveInstanceState; a missing modifiable flag counts as true, and
     * a missing share type as 0.
     */
    private void restoreState(Bundle savedInstanceState) {
        subject = savedInstanceState.getString("BOUNDLE_SUBJECT");
        subjectId = savedInstanceState.getString("BOUNDLE_SUBJECT_ID");
        subjectModifiable = savedInstanceState.getBoolean("BOUNDLE_SUBJECT_MODIFIABLE", true);

        String json = savedInstanceState.getString("BOUNDLE_SUBJECT_DRAFT");
        if (StringUtils.isNotBlank(json)) {
            try {
                draft = apiService.parseDraft(json);
            } catch (ApiException e) {
                /* ignore */
            }
        }

        // Text comes from the saved draft when it parses. Otherwise it comes from the plain
        // content key.
        if (draft != null) {
            draft.getTitle();
            setText(draft.getPostText());
        } else {
            savedInstanceState.getString("BOUNDLE_SUBJECT_TITLE");
            String iClickSubjectContent = savedInstanceState.getString("BOUNDLE_SUBJECT_CONTENT");
            setText(iClickSubjectContent);
        }

        String iClickSubjectAddress = savedInstanceState.getString("BOUNDLE_SUBJECT_ADDRESS");
        if (StringUtils.isNotBlank(iClickSubjectAddress)) {
            // The restored location keeps only its name; the other two arguments are passed as -1
            // and "".
            locationView.setLocation(iClickSubjectAddress, -1, "");
        }
        String iClickSubjectImgs = savedInstanceState.getString("BOUNDLE_SUBJECT_IMGS");
        if (StringUtils.isNotBlank(iClickSubjectImgs)) {
            try {
                imageGrid.setImageInfos(apiService.parseImageInfos(iClickSubjectImgs));
                imageGrid.refreshImages();
            } catch (ApiException e) {
                /* ignore */
            }
        }
        shareType = savedInstanceState.getInt("BOUNDLE_SUBJECT_SHARE_TYPE");
        updateShareSelection();
    }

    /**
     * Selects exactly one icon for types 0 to 3 and none for 4. Any other value leaves the icons
     * as they were.
     */
    final void updateShareSelection() {
        switch (shareType) {
            case 0: // 微信朋友圈
                qzoneShareIcon.setSelected(false);
                weiboShareIcon.setSelected(false);
                wxZoneShareIcon.setSelected(true);
                wxShareIcon.setSelected(false);
                break;
            case 1: // 微信
                qzoneShareIcon.setSelected(false);
                weiboShareIcon.setSelected(false);
                wxZoneShareIcon.setSelected(false);
                wxShareIcon.setSelected(true);
                break;
            case 2: // 微博
                qzoneShareIcon.setSelected(false);
                weiboShareIcon.setSelected(true);
                wxZoneShareIcon.setSelected(false);
                wxShareIcon.setSelected(false);
                break;
            case 3: // QQ空间
                qzoneShareIcon.setSelected(true);
                weiboShareIcon.setSelected(false);
                wxZoneShareIcon.setSelected(false);
                wxShareIcon.setSelected(false);
                break;
            case 4: // 不分享
                qzoneShareIcon.setSelected(false);
                weiboShareIcon.setSelected(false);
                wxZoneShareIcon.setSelected(false);
                wxShareIcon.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * 设置正文并高亮其中的话题。
     */
    final void setText(String content) {
        // Blank content is ignored. Otherwise the topics are extracted, and the first one becomes
        // the subject, while the old subject is kept in originalSubject.
        if (!StringUtils.isBlank(content)) {

            topicList.clear();
            topicList.addAll(extractTopics(content));

            if (StringUtils.isNotBlank(subject)) {
                originalSubject = subject;
            }

            if (topicList != null && topicList.size() > 0) {
                subject = topicList.get(0);
            }

            String originalText = contentEdit.getText().toString();
            // Example of the rewrite: editor "#A#hello", old topic "#A#", new topic "#B#" gives
            // "#B#hello". The text after the old topic's length is kept; if the old topic is not
            // in the editor, only the new topic remains. With no old topic, the new topic is put
            // in front.
            if (subjectModifiable) {
                if (!TextUtils.isEmpty(originalText)) {
                    // 旧#新#类型
                    if (StringUtils.isNotBlank(originalSubject)) {
                        if (originalText.indexOf(originalSubject) != -1) {
                            String otherStr = originalText.substring(originalSubject.length());
                            content = subject + otherStr;
                        } else {
                            content = subject;
                        }
                    } else {
                        // 补全式
                        content = subject + originalText;
                    }
                }
            } else {
                content = subject;
            }
            contentEdit.setText(content);
            Editable editable = contentEdit.getText();

            // Each topic is searched from the end of the previous match, so a repeated topic is
            // highlighted at each place. The last match sets the topic range, the cursor and the
            // hint position.
            int count = topicList.size();
            int index = 0;
            for (int i = 0; i < count; i++) {
                String topic = topicList.get(i);
                int subjectTextWidth = (int) (contentEdit.getPaint().measureText(topic));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The hint sits right of the measured topic width plus 65 pixels.
                layoutParams.leftMargin = subjectTextWidth + 65;
                layoutParams.topMargin = (int) (20 * getResources().getDisplayMetrics().density);
                topicHintView.setLayoutParams(layoutParams);

                index = content.indexOf(topic, index);
                if (index != -1) {
                    setTopicRange(index, index + topic.length());
                    contentEdit.setSelection(index + topic.length());
                    // 设置高亮
                    ForegroundColorSpan span = new ForegroundColorSpan(topicColor);
                    editable.setSpan(span, index, index + topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index += topic.length();
                }
            }
        }
    }

    /**
     * Stores the range and hands it to TopicEditText, so the fields and the editor's own topic
     * position stay the same.
     */
    final void setTopicRange(int start, int end) {
        topicStart = start;
        topicEnd = end;
        contentEdit.setTopicPos(topicStart, topicEnd);
    }

    /**
     * Binds views and listeners. Each share icon's listener matches updateShareSelection: QQ zone
     * is 3, Weibo 2, WeChat moments 0 and WeChat 1.
     */
    private void initView() {
        rightButton = (Button) findViewById(R.id.btn_header_right_0);
        titleView = (TextView) findViewById(R.id.header_title);
        contentEdit = (TopicEditText) findViewById(R.id.post_content);
        chooseTopicView = (TextView) findViewById(R.id.btn_choose_post_topic);
        imageGridView = (GridViewForEmbed) findViewById(R.id.grid_post_img);
        locationView = (ChoiceLocationView) findViewById(R.id.clView_aps);
        qzoneShareIcon = (ImageView) findViewById(R.id.btn_share_topic_to_qzone);
        weiboShareIcon = (ImageView) findViewById(R.id.btn_share_topic_to_weibo);
        wxZoneShareIcon = (ImageView) findViewById(R.id.btn_share_topic_to_wxzone);
        wxShareIcon = (ImageView) findViewById(R.id.btn_share_topic_to_wx);

        topicHintView = (TextView) findViewById(R.id.tv_aps_hint);

        albumBar = (ViewGroup) findViewById(R.id.rl_lpeb_album);
        linkEntryBar = (ViewGroup) findViewById(R.id.rl_lpeb_link);
        linkResolveBar = (ViewGroup) findViewById(R.id.rl_aps_link_bar);
        linkBar = new ArticleLinkBar(getActivity(), linkResolveBar);

        albumBar.setOnClickListener(new AlbumClickListener(this));
        linkEntryBar.setOnClickListener(new LinkEntryClickListener(this));

        rightButton.setOnClickListener(new SubmitClickListener(this));

        qzoneShareIcon.setOnClickListener(new DraftTypeThreeClickListener(this));
        weiboShareIcon.setOnClickListener(new DraftTypeTwoClickListener(this));
        wxZoneShareIcon.setOnClickListener(new DraftTypeZeroClickListener(this));
        wxShareIcon.setOnClickListener(new DraftTypeOneClickListener(this));

        changeLineView = (ChangeLineView) findViewById(R.id.clv_aps);

        topicBar = findViewById(R.id.ll_aps_topic);
    }

    /**
     * Input dialog prefilled with the given text, for example clipboard text; LinkInputCallback
     * receives the entered link.
     */
    final void showLinkDialog(String initial) {
        CommonDialogs.showDefaultInputDialog(getActivity(), "输入网页链接", initial, new LinkInputCallback(this), null);
    }

    /**
     * Shows the link bar with a placeholder and no picture while resolveUrl runs;
     * ItemLinkResponseHandler fills it in with the result.
     */
    final void resolveLink(final String link) {
        linkResolveBar.setVisibility(View.VISIBLE);
        linkBar.setContent("链接解析中...", null);
        linkBar.setPic(null);
        this.zhiyueModel.resolveUrl(this, link, new ItemLinkResponseHandler(this));
    }

    /**
     * 提交草稿.
     */
    final void submitDraft() {
        // Network is checked before the draft is built and again after the login check. getDraft
        // returns null when validation fails, and validateInput has already shown the message.
        ZhiyueModel model = zhiyueApplication.getModel();

        if (!zhiyueApplication.getSystemManagers().isNetworkAvailable()) {
            showToastRes(R.string.error_network_disable);
        } else {
            final TougaoDraft draft = getDraft();
            // Posting goes ahead only when needLogin returns false.
            if (draft != null && !ActionDispatcher.needLogin(model.getUser(), this)) {
                if (!(zhiyueApplication.getSystemManagers().isNetworkAvailable())) {
                    showToastRes(R.string.error_network_disable);
                    return;
                }

                // Saves the chosen share type for this user. The submit button is made unclickable
                // so a second tap cannot send the draft twice.
                userSettings.setShareType(model.getUserId(), shareType);
                rightButton.setClickable(false);

                List<ImageDraftImpl> imageDraftImpls = draft.getImages();

                // A first grid item that is not an image is uploaded through VideoUploader before
                // posting, and DraftUploadCallback gets the draft afterwards. Otherwise the draft
                // is sent at once with empty paths.
                if (imageDraftImpls != null && imageDraftImpls.size() != 0
                        && imageDraftImpls.get(0).getType() != ImageDraftImpl.TYPE.IMAGE) {
                    setProgressVisible(true);
                    imageUploader = new VideoUploader(this, draft.getImages().get(0),
                            new DraftUploadCallback(this, draft));
                    imageUploader.processVideo();
                } else {
                    sendDraft(draft, false, "", "");
                }
            }
        }
    }

    /**
     * The login or phone binding that the share picker asked for went through, so the post goes on.
     */
    final void onOperationSucceeded() {
        submitDraft();
    }

    /**
     * DraftSaveTask posts the draft. The moved flag and both paths go to ArticlePublishCallback
     * for handling after publishing.
     */
    public void sendDraft(TougaoDraft draft, boolean moved, String originalPath, String thumbPath) {
        new DraftSaveTask(zhiyueModel, draft, this, zhiyueApplication.getDraftService(),
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE), false, false, true,
                zhiyueApplication.getSystemManagers(),
                new ArticlePublishCallback(SubjectPostActivity.this, moved, draft, thumbPath, originalPath)).execute();
    }

    /**
     * The share dialog is shown on the activity below this one in ActivityStack. It is shown only
     * with no errors, a TougaoActionMessage, data present and such an activity on the stack.
     */
    final void handleShareResult(boolean noErrors, ActionMessage actionMessage, TougaoActionMessage.Data data) {
        Activity current = ActivityStack.getInstance().peekPrevious();
        if (noErrors && (actionMessage instanceof TougaoActionMessage) && data != null
                && current != null) {
            showShareDialog(data, current);
        }
    }

    final void setProgressVisible(boolean visible) {
        findViewById(R.id.header_progress).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Keeps the publish data for onResume, and picks title and prompt from shareType. Type 4, or
     * an unknown value, leaves the title empty, and no dialog appears.
     */
    private void showShareDialog(TougaoActionMessage.Data data, Activity current) {
        this.shareData = data;
        String title = "";
        String message = "";
        switch (shareType) {
            case 0:
                title = "分享到微信朋友圈";
                message = "您确定分享到微信朋友圈吗?";
                break;
            case 1:
                title = "分享到微信";
                message = "您确定分享到微信吗?";
                break;
            case 2:
                title = "分享到微博";
                message = "您确定分享到微博吗?";
                break;
            case 3:
                title = "分享到QQ空间";
                message = "您确定分享到QQ空间吗?";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(title)) {
            // The shared text is the server's share text, then " >> ", then the short URL.
            String shareMessage = data.getShareText() + " >> " + data.getCuttURL();
            CommonDialogs.showSimpleCancelableDialog(current, current.getLayoutInflater(), title, message, "确定",
                    true, new ShareButtonClickListener(this, shareMessage, data, current));
        }
    }

    /**
     * 分享到微信朋友圈 微信 微博 空间
     */
    final void shareToSns(String shareId, TougaoActionMessage.Data data, Activity current) {
        // The listener is set before sharing so PostShareCallback receives the result for this
        // share id. An image list is built only when the data has an image id.
        shareSNSManager.setShareListener(new PostShareCallback(this, shareId));

        List images = StringUtils.isNotBlank(data.getImageId())
                ? com.dormevio.zhiyue.android.view.activity.community.ShareContent.createSingleImageList(data.getImageId()) : null;
        String shareTitle;
        String extra;
        String title = data.getTitle();
        // With no title, the share title becomes the user's name plus "的动态——" plus the app name.
        // Otherwise it is the title plus "——" plus the app name.
        if (StringUtils.isBlank(title)) {
            extra = zhiyueApplication.getModel().getUser().getName() + "的动态——" + zhiyueApplication.getCurrentAppName();
        } else {
            extra = title + "——" + zhiyueApplication.getCurrentAppName();
        }
        shareTitle = extra;
        ShareLinkContent shareContent = new ShareLinkContent("", shareTitle, data.getArticleId(),
                data.getItemId(), shareId, 0, data.getCuttURL(), images, null,
                zhiyueApplication.getActiveSettings().getAppName());
        ShareHelper shareHelper = new ShareHelper(current, zhiyueApplication, shareContent, 0, new RewardCallback(this), null, 1, null);

        // Type 0 shares to WeChat moments and 1 to a WeChat chat; 4 or an unknown value shares
        // nothing.
        switch (shareType) {
            case 0:
                shareHelper.shareToWX(true);
                break;
            case 1:
                shareHelper.shareToWX(false);
                break;
            case 2:
                shareHelper.shareToSinaWeibo();
                break;
            case 3:
                shareHelper.shareToQZone();
                break;
            default:
                break;
        }
    }

    /**
     * While unsent content and a draft remain, the draft dialog is shown and the screen stays
     * open. Otherwise grid bitmaps are recycled and the screen closes.
     */
    @Override
    public void finish() {
        if (!handleBackWithDraft()) {
            BitmapRecycler.recycleViews(findViewById(R.id.grid_post_img));
            super.finish();
        }
    }

    /**
     * Closes without the draft check. The callbacks below use it once the post or share flow is
     * over.
     */
    final void finishSafe() {
        super.finish();
    }

    /**
     * The share picker closed without a share: the post screen closes as it is.
     */
    static void onShareDone(SubjectPostActivity activity) {
        activity.finishSafe();
    }

    /**
     * Shows the share failure toast and closes.
     */
    static void onShareFailed(SubjectPostActivity activity) {
        activity.showToastRes(R.string.text_share_fail);
        activity.finishSafe();
    }

    /**
     * The server took the share report.
     */
    static void onPostSucceeded(SubjectPostActivity activity) {
        activity.showToastRes(R.string.text_share_succeed);
        activity.finishSafe();
    }

    /**
     * Shows the share failure toast and closes the screen.
     */
    static void onPostFailed(SubjectPostActivity activity) {
        activity.showToastRes(R.string.text_share_fail);
        activity.finishSafe();
    }

    /**
     * Drops what was written: nothing is kept as a draft, and the screen closes without asking
     * again.
     */
    static void discardDraft(SubjectPostActivity activity) {
        activity.draft = null;
        BitmapRecycler.recycleViews(activity.findViewById(R.id.grid_post_img));
        activity.finishSafe();
    }

    /**
     * The reward of the share was shown (ActivityStack.onRewardReceived); the post screen closes.
     */
    static void onRewardDone(SubjectPostActivity activity) {
        activity.finishSafe();
    }

    /**
     * Closes the sliding menu before showing the dialog. buildDraft runs first, so the draft
     * fields hold the current text and images.
     */
    private boolean handleBackWithDraft() {
        if (hasContent() && draft != null) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            }
            final DraftManager draftManager = this.zhiyueApplication.getDraftService();
            final Draft draft = buildDraft();

            showDraftDialog(draftManager, draft);
            return true;
        }

        return false;
    }

    private void showDraftDialog(DraftManager draftManager, Draft draft) {
        // The dialog's two items are delete, then cancel; ConfirmDialogListener gets the activity
        // and handles the chosen item.
        final CharSequence[] items = new CharSequence[]{getString(R.string.btn_delete), getString(R.string.btn_cancel)};

        ListDialogFactory.createListDialog(getActivity(), getLayoutInflater(), getString(R.string.btn_draft_next),
                items, new ConfirmDialogListener(this)).show();
    }

    /**
     * There is content when the text differs from initialText or the grid has any image.
     */
    private boolean hasContent() {
        return isTextChanged(contentEdit) || !imageGrid.isEmpty();
    }

    private boolean isTextChanged(EditText editor) {
        if (editor == null || editor.getText() == null) {
            return false;
        }

        // A blank initialText counts as changed whenever the editor exists. So with no topic,
        // hasContent is true even for an empty editor.
        if (StringUtils.isNotBlank(initialText)) {
            return !StringUtils.equals(editor.getText().toString(), initialText);
        } else {
            return true;
        }
    }

    /**
     * Returns null when validation fails.
     */
    protected TougaoDraft getDraft() {
        return validateInput() ? buildDraft() : null;
    }

    /**
     * Example: text "#A#hello" with subject "#A#" sets bodyText to "hello". The subject strip runs
     * last, so it wins over the initialText strip.
     */
    private TougaoDraft buildDraft() {
        String text = contentEdit.getText().toString();

        if (StringUtils.isNotBlank(initialText) && (text.indexOf(initialText) != -1)) {
            text = text.substring(text.indexOf(initialText) + initialText.length());
            bodyText = text;
        }

        if (TextUtils.isEmpty(initialText) && TextUtils.isEmpty(subject)) {
            bodyText = text;
        }

        if (StringUtils.isNotBlank(subject) && (text.indexOf(subject) != -1)) {
            bodyText = text.substring(text.indexOf(subject) + subject.length());
        }

        // The draft stores the full editor text and the grid images. Its entry is entryType when
        // given, else "20001" for a modifiable topic and "20003" for a fixed one.
        if (draft != null) {
            draft.setImages(imageGrid.getImageInfos());
            draft.setPostText(text);
            draft.setIssueId(subjectId);
            if (StringUtils.isNotBlank(entryType)) {
                draft.setEntry(entryType);
            } else {
                if (subjectModifiable) {
                    draft.setEntry("20001");
                } else {
                    draft.setEntry("20003");
                }
            }
        }

        return draft;
    }

    /**
     * 校验输入字段.
     */
    final boolean validateInput() {
        // Checks run in order, and the first failure shows a toast and returns false. Text is
        // trimmed before the 10000-character limit and the empty checks.
        if (subjectPicFlag) {
            if (imageGrid == null || imageGrid.getImageInfos() == null || imageGrid.getImageInfos().size() == 0) {
                showToast("请选择图片");
                return false;
            }
        }

        String postText = contentEdit.getText().toString().trim();

        if (postText.length() > 10000) {
            showToast("内容长度不能大于10000字");
            return false;
        }

        if (StringUtils.isBlank(postText) && imageGrid.isEmpty()
        ) {
            showToast("内容不能为空");
            return false;
        }

        // Text that is only the initial prefix or only the topic counts as empty, even when images
        // are attached.
        if (StringUtils.isNotBlank(initialText) && StringUtils.equals(postText, initialText)) {
            showToast("内容不能为空");
            return false;
        }

        if (StringUtils.isNotBlank(subject) && StringUtils.equals(postText, subject)) {
            showToast("内容不能为空");
            return false;
        }

        return true;
    }

    /**
     * Every result is passed to the location view, and the keyboard is shown again before the
     * switch on the request code.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (locationView != null) {
            locationView.onActivityResult(requestCode, resultCode, data);
        }
        ViewUtils.toggleKeyboard(findViewById(R.id.body), getApplicationContext(), true);
        switch (requestCode) {
            case 11:
            case 10:
                // A successful result on code 11 turns off further uploads in the grid before it
                // takes the result.
                if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
                    imageGrid.setUploadEnabled(false);
                }
                imageGrid.onActivityResult(requestCode, resultCode, data);
                imageGrid.refreshImages();
                break;
            case 1://  专题搜索
                // A chosen topic replaces the topic in the editor. The matching hot topic view is
                // clicked, or else the current hot topic view gets its default background.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String subjectTitle = data.getStringExtra("RESULT_SEARCH_SUBJECT");
                    subjectId = data.getStringExtra("RESULT_SEARCH_SUBJECT_ID");
                    subjectPicFlag = data.getIntExtra("RESULT_SEARCH_SUBJECT_PIC", 0) != 0;
                    chooseTopicView.setVisibility(View.GONE);
                    setText(subjectTitle);

                    if (hotTopicViews != null) {
                        TextView textView = hotTopicViews.get(subjectId);
                        if (textView != null) {
                            textView.performClick();
                        } else {
                            if (hotTopicView != null) {
                                hotTopicView.setBackgroundResource(R.drawable.shape_hot_topic);
                            }
                        }
                    }
                }
                break;
            // Share request: the screen closes with RESULT_OK whatever the share result was; the
            // success toast only appears on RESULT_OK.
            case 4: // 分享
                if (resultCode == Activity.RESULT_OK) {
                    showToast("分享成功");
                }
                setResult(Activity.RESULT_OK);
                super.finish();
                break;

            default:
                // Codes from 100 up go to the share picker, whose request code base is 100.
                if (requestCode >= 100) {
                    getSharePicker().onActivityResult(requestCode, resultCode, data);
                } else if (requestCode == 10104) {
                    setResult(Activity.RESULT_OK);
                    super.finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the share manager's stored content for this article has URL "1", that entry is
        // cleared and the screen closes with RESULT_OK.
        if (shareData != null && shareSNSManager != null && StringUtils.isNotBlank(shareData.getArticleId())) {
            ShareContent shareContent = shareSNSManager.getShareContent(shareData.getArticleId());
            if (shareContent != null && StringUtils.equals(shareContent.getUrl(), "1")) {
                shareSNSManager.clear(shareData.getArticleId());
                setResult(Activity.RESULT_OK);
                super.finish();
            }
        }
    }

    /**
     * Saves trimmed text, images, address, topic, share type and a fresh draft with only text and
     * entry. A JSON failure skips the keys still left to write, but super is always called.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            TougaoDraft draft = new TougaoDraft();
            String postText = contentEdit.getText().toString().trim();
            String address = locationView.getLocationName();
            String imageInfos = JsonWriter.toJson(imageGrid.getImageInfos());

            if (StringUtils.isNotBlank(postText)) {
                outState.putString("BOUNDLE_SUBJECT_CONTENT", postText);
                draft.setPostText(postText);
            }
            if (StringUtils.isNotBlank(entryType)) {
                draft.setEntry(entryType);
            } else {
                if (subjectModifiable) {
                    draft.setEntry("20001");
                } else {
                    draft.setEntry("20003");
                }
            }
            if (StringUtils.isNotBlank(imageInfos)) {
                outState.putString("BOUNDLE_SUBJECT_IMGS", imageInfos);
            }

            if (StringUtils.isNotBlank(address)) {
                outState.putString("BOUNDLE_SUBJECT_ADDRESS", address);
            }

            if (StringUtils.isNotBlank(subject)) {
                outState.putString("BOUNDLE_SUBJECT", subject);
            }

            if (StringUtils.isNotBlank(subjectId)) {
                outState.putString("BOUNDLE_SUBJECT_ID", subjectId);
            }

            outState.putString("BOUNDLE_SUBJECT_DRAFT", JsonWriter.toJson(draft));
            outState.putBoolean("BOUNDLE_SUBJECT_MODIFIABLE", subjectModifiable);
            outState.putInt("BOUNDLE_SUBJECT_SHARE_TYPE", shareType);
        } catch (JsonSerializeException e) {
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Each match is a #...# pair with its marks, taken without overlap from left to right. For
     * example "#a# hi #b#" gives ["#a#", "#b#"], and "##" is not a topic.
     */
    public static ArrayList<String> extractTopics(String text) {
        Pattern pattern = Pattern.compile("#([^#]+?)#");
        Matcher matcher = pattern.matcher(text);
        ArrayList<String> topicList = new ArrayList<>();
        while (matcher.find()) {
            topicList.add(matcher.group());
        }
        return topicList;
    }

    /**
     * TopicQueryTask fetches topics, and TopicListHandler gets the result.
     */
    private void loadSubjects() {
        TopicQueryTask querySubjectTask = new TopicQueryTask(this);
        querySubjectTask.setCallback(new TopicListHandler(SubjectPostActivity.this)).execute();
    }

    /**
     * Created on first use and then reused. Its request code base 100 matches the routing in
     * onActivityResult, and OperationResultCallback reports back to this activity.
     */
    final OperationHandler getSharePicker() {
        if (picker == null) {
            picker = new OperationHandler(getActivity(), 100, new OperationResultCallback(this));
        }
        return picker;
    }

}
