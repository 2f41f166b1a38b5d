/*
 * Turns a CuttInputView inside an Activity into a comment editor. It binds a set of listeners
 * chosen by showType, manages the emoticon, audio and image panels, and sends text/image or audio
 * comments as drafts through DraftSaveTask. Unsent text is stored per user, type, article and
 * comment id through DraftManager, and beginComment restores it if it is under 48 hours old.
 * Sending needs a logged-in, phone-bound, unblocked user; ensureLoggedIn starts the login or bind
 * activity with loginRequestCode. The host must forward onActivityResult so that pick and capture
 * results reach ImagePickerHelper.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.database.dao.DraftManager;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.audio.DurationUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.ImagePickerHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

/**
 * Holds no view of its own: every show, hide, focus and listener call goes to the child views of
 * inputView.
 */
public class CommentInputView {

    float keyboardHeight;

    /**
     * Looked up by R.id.tv_afn_toast and made visible when a send runs without a visible
     * sendButton.
     */
    View toastView;

    /**
     * Receives a finished recording; the constructor installs AudioCommentSender as the only
     * implementation here.
     */
    interface AudioCallback {
        void onAudioRecorded(String localFile, long duration, String text);
    }

    /**
     * Local store of unsent comment text, keyed by user id, type, article id and comment id.
     */
    private DraftManager draftManager;

    /**
     * Set to true by ensureLoggedIn when it sends an anonymous user to log in, and cleared through
     * setLoginPending.
     */
    boolean loginPending = false;

    /**
     * Time in milliseconds when ensureLoggedIn last set loginPending.
     */
    long loginPendingTime = 0;

    float defaultHeight = 150;

    CuttInputView inputView;

    Activity activity;

    ActionCallback actionCallback;

    ZhiyueModel zhiyueModel;

    private String commentId;

    private String userId;

    private String articleId;

    private String type;

    private EmoticonTextEdit.EmoticonBackListener emoticonCallback;

    /**
     * Passed to both VipLoginActivity and VipBindPhoneActivity, so one result code covers both
     * login and phone binding.
     */
    private int loginRequestCode;

    /**
     * onActivityResult only handles this code and captureRequestCode; any other request code is
     * ignored.
     */
    private int pickRequestCode;

    private int captureRequestCode;

    ImagePickerHelper imagePicker;

    /**
     * 1 binds the full input bar listeners, 2 hides the input bar and also wires the reply hint, 3
     * or any other value binds nothing.
     */
    int showType;

    AudioCallback audioCallback;

    /**
     * Last draft row read by restoreDraft; it may be null and is exposed through
     * getPendingComment.
     */
    private CommentContentTableSql pendingComment;

    /**
     * When non-null, it replaces inputView.sendButton before listeners or the enabled state are
     * set, and its visibility picks the send path in TextImageCommentSender.
     */
    private Button sendButton;

    private PreSendCallback preSendCallback;

    /**
     * Counts sends started through the visible-sendButton path; a send that would push it above 3
     * is undone and not started.
     */
    int sendAttempts = 0;

    TextCallback textCallback;

    private ZhiyueApplication zhiyueApplication;

    boolean keyboardOpen = false;

    /**
     * When true, back presses and finished audio sends leave the editor shown instead of hiding
     * it.
     */
    boolean keepVisible;

    PanelCallback panelCallback;

    private InputMethodManager inputMethodManager;

    /**
     * Copied into every text/image and audio draft this class builds.
     */
    private String commentType = CommentDraft.COMMENT_TYPE_ARTICLE;

    /**
     * Article, article item and comment ids, plus the hint, that each new draft is addressed to;
     * beginComment replaces it.
     */
    InputParams commentTarget;


    /**
     * The order matters: inputView, activity, emoticonCallback and zhiyueApplication must be set
     * before applyShowType, because bindListeners reads them. The activity must be a
     * ZhiyueActivity, or the cast for ImagePickerHelper throws.
     */
    public CommentInputView(Activity activity, CuttInputView inputView,
            int showType, int loginRequestCode,
            EmoticonTextEdit.EmoticonBackListener emoticonCallback, boolean keepVisible,
            InputParams commentParams, String commentType, int pickRequestCode,
            int captureRequestCode) {
        this.inputView = inputView;
        this.activity = activity;
        this.commentTarget = commentParams;
        this.commentType = commentType;
        zhiyueApplication = ZhiyueApplication.instance;
        zhiyueModel = zhiyueApplication.getModel();
        this.loginRequestCode = loginRequestCode;
        audioCallback = new AudioCommentSender();
        this.captureRequestCode = captureRequestCode;
        this.pickRequestCode = pickRequestCode;
        this.emoticonCallback = emoticonCallback;
        this.keepVisible = keepVisible;
        this.showType = showType;
        draftManager = new DraftManager(activity);
        applyShowType();
        setVisible(this.keepVisible);
        // Keeps the edit text unfocusable until beginComment or focusInput makes it focusable.
        initEditText();
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Image pick and capture results come back through onActivityResult and reach this helper
        // there; its listeners update inputView's image count and panel.
        imagePicker = new ImagePickerHelper((ZhiyueActivity) activity, zhiyueApplication.getSystemManagers(), zhiyueApplication.getImageDisplay(),
                inputView.imageAddView,inputView.imageCountView,inputView.imageContainer, com.dormevio.zhiyue.android.utils.DisplayUtils.dp2px(activity, 85.0F),
                9, false, pickRequestCode, captureRequestCode,
                new CommentCountListener(this,inputView), new ImageSelectListener(this,inputView,activity),inputView.imagePanel);
        // The constructor, send, hide and reset paths call toggleKeyboard with true; beginComment
        // and focusInput call it with false when opening the editor.
        ViewUtils.toggleKeyboard(inputView.editText, activity, true);
    }

    public CommentInputView(Activity activity, CuttInputView inputView,
            EmoticonTextEdit.EmoticonBackListener emoticonCallback, boolean keepVisible) {
        // Defaults showType to 1, the full input bar.
        this(activity, inputView, 1,
                emoticonCallback, keepVisible);
    }

    public CommentInputView(Activity activity, CuttInputView inputView,
            int showType, EmoticonTextEdit.EmoticonBackListener emoticonCallback,
            boolean keepVisible) {
        // Defaults: login code 500, pick code 502, capture code 501, and a target with empty hint
        // and article id, null article item id and comment id "0".
        this(activity, inputView, showType, 500,
                emoticonCallback, keepVisible,
                new InputParams("", "", null, "0"),
                CommentDraft.COMMENT_TYPE_ARTICLE,
                502,
                501);
    }

    /**
     * Sets up inputView for showType first, then binds the listener set for that type.
     */
    private void applyShowType() {
        inputView.setup(activity, showType);
        switch (showType) {
        case 1:
            bindListeners();
            break;
        case 2:
            inputView.inputBar.setVisibility(View.GONE);
            bindTypeTwoListeners();
            break;
        case 3:
            initEmptyMode();
            break;
        default:
            break;
        }
    }

    private void initEditText() {
        inputView.editText.setFocusable(false);
    }

    public List<ImageDraftImpl> getImageInfos() {
        return imagePicker.getImageInfos();
    }

    /**
     * Only pick and capture codes are handled. A successful capture clears the current images
     * first, so the photo replaces the selection instead of adding to it. Any non-empty list
     * afterwards opens the image panel; for example, a pick that returns 2 images calls
     * showThirdPanel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == captureRequestCode
                || requestCode == pickRequestCode) {
            if (requestCode == captureRequestCode
                    && resultCode == Activity.RESULT_OK) {
                imagePicker.clearImages(false);
            }
            imagePicker.onActivityResult(requestCode, resultCode, data);
            List<ImageDraftImpl> images = imagePicker.getImageInfos();
            if (images != null && images.size() > 0) {
                showThirdPanel();
            }
        }
    }

    private void initEmptyMode() {

    }

    /**
     * A View keeps one click listener, so the second setOnClickListener on switchButton replaces
     * ToggleInputClickListener with SwitchInputClickListener.
     */
    private void bindListeners() {
        inputView.switchButton.setOnClickListener(new ToggleInputClickListener(this));
        inputView.editText.setOnFocusChangeListener(new InputFocusListener(this));
        inputView.editText.setCallBack(emoticonCallback);
        inputView.editText.setOnTouchListener(new InputTouchListener(this));
        inputView.editText.setOnEditorActionListener(new CommentSubmitListener(this));
        inputView.switchButton.setOnClickListener(new SwitchInputClickListener(this));
        bindTouchAnimation(zhiyueApplication.getSystemManagers(),
                AnimationUtils.loadAnimation(activity, R.anim.fade_in));
        inputView.emoticonToggle.setOnClickListener(new EmotionToggleListener());
        // Text and image sending goes through TextImageCommentSender unless a host replaces it
        // with setSendClickListener.
        setSendClickListener(new TextImageCommentSender());
    }

    /**
     * Touches on the record button drive recording and play the fade-in animation on the recording
     * view.
     */
    private void bindTouchAnimation(SystemManagers dm, Animation anim) {
        inputView.recordButton.setOnTouchListener(new VoiceTouchListener(this,dm,anim));
    }

    /**
     * Cancels the animation and detaches it from recordingAnimView, so the view stops at once.
     */
    final void stopRecordAnimation(SystemManagers dm, Animation anim) {
        anim.cancel();
        inputView.recordingAnimView.clearAnimation();
    }

    /**
     * If an external sendButton is set, it first becomes inputView's send button, so the listener
     * goes to that button.
     */
    public void setSendClickListener(View.OnClickListener listener) {
        if (sendButton != null)
            inputView.sendButton = sendButton;
        inputView.sendButton
                .setOnClickListener(listener);
    }

    /**
     * Uses the same sendButton swap as setSendClickListener, so the enabled state goes to the same
     * button.
     */
    final void setSendEnabled(boolean enabled) {
        if (sendButton != null)
            inputView.sendButton = sendButton;
        if (enabled)
            inputView.sendButton.setEnabled(true);
        else
            inputView.sendButton.setEnabled(false);
    }

    /**
     * Builds one TextImageCommentDraft from the trimmed text and the picked images, then saves it
     * through one of two DraftSaveTask paths.
     */
    @NBSInstrumented
    class TextImageCommentSender implements View.OnClickListener {
        final CommentInputView owner = CommentInputView.this;

        private TextImageCommentSender() {
        }

        @Override
        public void onClick(View v) {
            // Every return path must call onClickEventExit once after this enter call, which is
            // why each branch below calls it before leaving.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            String content = getText();
            List<ImageDraftImpl> images = imagePicker.getImageInfos();
            // Both text and images are checked, so an image-only comment is allowed; blank text
            // with no images only shows a toast.
            if (StringUtils.isBlank(content)
                    && (images == null || images.size() == 0)) {
                ToastUtils.show(activity, "评论内容不能为空");
                NBSEventTraceEngine.onClickEventExit();
            } else {
                TextImageCommentDraft draft = new TextImageCommentDraft(
                        System.currentTimeMillis(), commentTarget.articleId,
                        commentTarget.articleItemId, commentTarget.commentId,
                        content, images, 0, commentType);
                draft.setAreaId(getAreaId());
                // A visible external sendButton selects the checked path with login, block check,
                // pre-send callback and the attempt cap. Any other case uses the path that only
                // checks for blocking.
                if (sendButton != null && sendButton.getVisibility() == View.VISIBLE) {
                    // ensureLoggedIn may already have started a login or bind activity when it
                    // returns false, so this only returns.
                    if (!ensureLoggedIn() || ActionDispatcher.isUserBlocked(zhiyueModel.getUser(), activity)) {
                        if(ActionDispatcher.isUserBlocked(zhiyueModel.getUser(), activity)){
                            ToastUtils.show(activity, R.string.forum_comment_blocked_post_failed);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    setSendEnabled(true);
                    if (preSendCallback != null)
                        preSendCallback.onBeforeSend();
                    sendAttempts++;
                    // Example: after three started sends, a fourth click raises the count to 4,
                    // fails this test, and the else branch puts it back to 3 without sending.
                    if (sendAttempts <= 3)
                        new DraftSaveTask(zhiyueModel, draft, activity,
                                zhiyueApplication.getDraftService(),
                                (NotificationManager) activity
                                        .getSystemService(Context.NOTIFICATION_SERVICE),
                                false,
                                true,
                                zhiyueApplication.getSystemManagers(),
                                new TextImageCommentGrabTask(this, draft))
                                .execute();
                    else
                        sendAttempts--;
                } else {
                    // This path skips ensureLoggedIn; it disables send and shows the toast view
                    // while the save runs.
                    if (!ActionDispatcher.isUserBlocked(zhiyueModel.getUser(), activity)) {
                        setSendEnabled(false);
                        toastView = activity
                                .findViewById(R.id.tv_afn_toast);
                        if (toastView != null)
                            toastView.setVisibility(View.VISIBLE);
                        new DraftSaveTask(zhiyueModel, draft, activity,
                                zhiyueApplication.getDraftService(),
                                (NotificationManager) activity
                                        .getSystemService(Context.NOTIFICATION_SERVICE),
                                false, zhiyueApplication.getSystemManagers(),
                                new TextImageCommentTask(this, draft))
                                .execute();
                    }else{
                        ToastUtils.show(activity, R.string.forum_comment_blocked_post_failed);
                    }
                }
                ViewUtils.toggleKeyboard(inputView.editText, activity, true);
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }

    /**
     * Does not send. It stores the current text as a local draft under the type, article and
     * comment key fields, or deletes that draft when there is neither text nor images, and then
     * hides the editor.
     */
    public void submitComment() {
        String content = getText();
        List<ImageDraftImpl> images = imagePicker.getImageInfos();
        if (StringUtils.isBlank(content)
                && (images == null || images.size() == 0)) {
            inputView.editText.setHint("");
            inputView.imageContainer.removeAllViews();
            removeDraft(getUserId(), getArticleId2(), getCommentId2());
        } else {
            // Only the text and a millisecond timestamp string go into the draft; images are not
            // stored. The timestamp is what restoreDraft checks for the 48-hour window.
            saveDraft(new CommentContentTableSql(getUserId(), getType(),
                    getArticleId2(), getCommentId2(), getText(), System
                            .currentTimeMillis() + ""));
        }
        setVisible(false);
        ViewUtils.toggleKeyboard(inputView.editText, activity, true);
    }

    /**
     * Sends the comment that waited for the login, as the send button would.
     */
    public void submit(CommentContentTableSql comment) {
        // A null comment or blank content leaves the current text as it is before the click.
        if (comment != null)
            fillText(comment.getContent());
        inputView.sendButton.performClick();
    }

    /**
     * resetEditor(false) keeps the picked images; only the text, hint and panels are reset.
     */
    public void resetToInput() {
        resetEditor(false);
        hideAllPanels();
        ViewUtils.toggleKeyboard(inputView.editText, activity, true);
    }

    /**
     * Does nothing when the reply bar is already visible; otherwise it clears the editor and swaps
     * the input bar for the reply bar.
     */
    public void showPanelMode() {
        if (inputView.replyBar.getVisibility() != View.VISIBLE) {
            resetEditor(false);
            hideAllPanels();
            inputView.inputBar.setVisibility(View.GONE);
            inputView.replyBar.setVisibility(View.VISIBLE);
            ViewUtils.toggleKeyboard(inputView.editText, activity, true);
        }
    }

    /**
     * Acts only when no panel button or the image indicator is selected; otherwise it changes
     * nothing. showType 3 never reacts here.
     */
    public void handleBackPressed() {
        if (!inputView.emoticonButton.isSelected()
                && !inputView.audioButton.isSelected()
                && !inputView.imageButton.isSelected()
                && !inputView.imageIndicator.isSelected()) {
            if (showType == 1) {
                if (keepVisible)
                    resetToInput();
                else
                    setVisible(false);
            } else if (showType == 2) {
                showPanelMode();
            } else if (showType == 3) {

            }
        }
    }

    /**
     * Loads the draft for the current key fields; a missing row or a blank time leaves the editor
     * as it is.
     */
    public void restoreDraft() {
        if(activity instanceof VipMessageCenterActivity){
            pendingComment = draftManager.query(userId, type, getArticleId2(),
                    getCommentId2());
        }else{
            pendingComment = draftManager.query(userId, type, articleId,
                    commentId);
        }
        if (pendingComment != null
                && StringUtils.isNotBlank(pendingComment.getTime())) {
            long currentTime = System.currentTimeMillis();
            try {
                // 草稿 48 小时保存时效
                if (currentTime < Long.parseLong(pendingComment.getTime())
                        + 172800000L) {
                    String content = pendingComment.getContent();
                    if (StringUtils.isNotBlank(content)) {
                        inputView.editText.setText(content);
                        inputView.editText.setSelection(content.length());
                        // textCallback is told only for drafts whose comment id is "0", the id the
                        // default target uses.
                        if (StringUtils.equals(pendingComment.getCommentId(),
                                "0") && textCallback != null) {
                            textCallback.onTextRestored(content);

                        }
                    } else {
                        // A draft that is still valid but has blank content clears the editor and
                        // is deleted.
                        inputView.editText.setText("");
                        if(activity instanceof VipMessageCenterActivity){
                            removeDraft(userId, getArticleId2(),
                                    getCommentId2());
                        }else{
                            removeDraft(userId, articleId,
                                    commentId);
                        }
                    }
                } else {
                    if(activity instanceof VipMessageCenterActivity){
                        removeDraft(userId, getArticleId2(),
                                getCommentId2());
                    }else{
                        removeDraft(userId, articleId,
                                commentId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 2 keeps every type-1 listener and adds a tap handler on the reply hint.
     */
    private void bindTypeTwoListeners() {
        bindListeners();
        inputView.replyHintText.setOnClickListener(new ClickCallbackListener(this));
    }

    /**
     * Passes the emoticon to EmotionInputFragment, which writes it into the edit text.
     */
    public void bindEmotionInput(Emoticon emoticon) {
        EmotionInputFragment.input(inputView.editText, emoticon);
    }

    /**
     * Calls EmotionInputFragment.backspace on the edit text; no panel is hidden here.
     */
    public void hideEmotionInput() {
        EmotionInputFragment.backspace(inputView.editText);
    }

    /**
     * Puts the cursor after the new text; a null text throws at length().
     */
    public void setText(String text) {
        inputView.editText.setText(text);
        inputView.editText.setSelection(text.length());
    }

    /**
     * Shows the elapsed seconds with a trailing apostrophe, so 5 shows as 5', and schedules
     * RecordProgressTask one second later. new Handler() binds to the calling thread's Looper, so
     * this must run on a Looper thread.
     */
    final void doRecord(int length, final TempAudioFile tempFile) {
        inputView.recordTimeText.setText(length + "'");
        inputView.recordTimeOverlayText.setText(length + "'");
        new Handler().postDelayed(new RecordProgressTask(this,tempFile,length), 1000);
    }

    /**
     * Immutable comment target, built through create or the default constructor. The constructor
     * takes hint, articleId, articleItemId, commentId in that order, which differs from the order
     * the fields are declared.
     */
    public static class InputParams {
        public final String hint;

        public final String articleId;

        public final String commentId;

        public final String articleItemId;

        private InputParams(String hint, String articleId,
                String articleItemId, String commentId) {
            this.hint = hint;
            this.articleId = articleId;
            this.commentId = commentId;
            this.articleItemId = articleItemId;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getHint() {
            return hint;
        }

        public String getArticleId() {
            return articleId;
        }

        public static InputParams create(String hint, String articleId,
                String articleItemId, String commentId) {
            return new InputParams(hint, articleId, articleItemId, commentId);
        }
    }

    /***
     * 确保已经登陆
     */
    final boolean ensureLoggedIn() {
        User user = zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            loginPending = true;
            loginPendingTime = System.currentTimeMillis();
            new Handler().postDelayed(new ResetRecordingFlagTask(this), 1000);
            ToastUtils.show(activity, "必须先登录才能评论");
            // The login source id is "0" when there is no target, the article id when the comment
            // id is blank, and otherwise "articleId,commentId"; for example, article 12 with
            // comment 34 gives "12,34".
            String sourceId = (getCommentTarget() == null || !StringUtils.isNotBlank(getCommentTarget().getCommentId())) ?
                    ((getCommentTarget() == null ) ? "0" : getCommentTarget().getArticleId()): getCommentTarget().getArticleId()+","+getCommentTarget().commentId;

            VipLoginActivity.startForResult(activity, loginRequestCode,
                    ActionSource.ActionSourceType.COMMENT, sourceId);
            return false;
        } else if(!user.isBinded()){
            VipBindPhoneActivity.startForResult(activity, loginRequestCode, null,"bind");
            return false;
        }
        return true;
    }

    /**
     * Turns a finished recording into an AudioCommentDraft and uploads it through DraftSaveTask
     * when the user may comment.
     */
    class AudioCommentSender implements AudioCallback {
        final CommentInputView owner = CommentInputView.this;

        private AudioCommentSender() {
        }

        @Override
        public void onAudioRecorded(String localFile, long duration,
                                    String createTime) {
            // The third parameter is stored as the draft's create time; format "m4a" and the
            // duration as a decimal string are passed with it.
            if (ensureLoggedIn()
                    && !ActionDispatcher.isUserBlocked(zhiyueModel.getUser(), activity)) {
                AudioCommentDraft ad = new AudioCommentDraft(System
                        .currentTimeMillis(), commentTarget.articleId,
                        commentTarget.articleItemId, commentTarget.commentId,
                        createTime, "m4a", localFile, duration
                        + "", 0, commentType);
                ad.setAreaId(getAreaId());
                // An invalid file stops the upload: the toast is centred for the forum and order
                // comment activities and uses the default placement elsewhere.
                if(ad.isFileValid()){
                    new DraftSaveTask(zhiyueModel, ad,
                            activity, zhiyueApplication
                            .getDraftService(),
                            (NotificationManager) zhiyueApplication
                                    .getSystemService(Context.NOTIFICATION_SERVICE), false, zhiyueApplication.getSystemManagers(),
                            new AudioCommentUploadTask(this, ad))
                            .execute();
                }else{
                    if(activity != null){
                        if(activity instanceof ArticleForumNewActivity || activity instanceof OrderCommentsActivity|| activity instanceof ArticleForumActivity){
                            ToastUtils.showTextAtGravity(activity, activity.getString(R.string.audio_file_invalid), Gravity.CENTER, 0, 0);
                        }else{
                            ToastUtils.show(activity, activity.getString(R.string.audio_file_invalid));
                        }
                    }
                }
            }
            // Runs whether or not the send went ahead, so a failed login still hides the editor
            // unless keepVisible is set.
            setVisible(keepVisible);
        }
    }

    /**
     * Only opens the emoticon panel; a click while it is already showing does nothing.
     */
    @NBSInstrumented
    private class EmotionToggleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (inputView.emoticonPanel.getVisibility() == View.GONE) {
                inputView.panelContainer.setVisibility(View.VISIBLE);
                showFirstPanel();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Stops the recording before hiding the indicator, so the indicator never disappears while
     * recording goes on.
     */
    final void showErrorTips(DurationUtils dr, String notice) {
        dr.stopRecording();
        inputView.recordingIndicator.setVisibility(View.INVISIBLE);
        ToastUtils.show(activity, notice);
    }

    public String getType() {
        return type;
    }

    /**
     * The 2-suffixed getters return the key fields used by restoreDraft and submitComment.
     */
    public String getArticleId2() {
        return articleId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCommentId2() {
        return commentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * The lookup always uses type "article", and the delete takes no type, so a row is deleted
     * only if an "article"-typed row with these ids exists.
     */
    public void removeDraft(String userId, String articleId, String commentId) {
        CommentContentTableSql comment = (draftManager
                .query(userId,
                        "article", articleId,
                        commentId));
        if (comment != null)
            draftManager.delete(userId, articleId, commentId);
    }

    /**
     * Inserts a new row, or updates one only when its content changed. Saving the same text twice
     * keeps the first timestamp, so the 48-hour window counts from the first save.
     */
    public void saveDraft(CommentContentTableSql comment) {
        CommentContentTableSql c = (draftManager.query(
                comment.getUserId(), comment.getType(),
                comment.getArticleId(), comment.getCommentId()));
        if (c != null) {
            if (!StringUtils.equals(c.getContent(), comment.getContent()))
                draftManager.update(comment);
        } else
            draftManager.insert(comment);
    }

    public void setTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    /**
     * Trimmed, so "  hi " becomes "hi", and whitespace-only input counts as blank for the send
     * check.
     */
    public String getText() {
        return inputView.editText.getText().toString().trim();
    }



    /**
     * Text is cleared only when no external sendButton is set. The hint depends on the activity,
     * and clear set to true also drops the picked images.
     */
    public void resetEditor(boolean clear) {
        if (sendButton == null)
            inputView.editText.setText("");
        inputView.editText.setEnabled(true);

        if (activity instanceof ArticleForumNewActivity
                || activity instanceof ArticleForumActivity) {
            inputView.editText.setHint(activity
                    .getString(R.string.hint_reply_owner));
        } else {
            inputView.editText.setHint(activity
                    .getString(R.string.hint_reply_post));
        }
        if (clear){
            inputView.imageContainer.removeAllViews();
            imagePicker.clearImages(false);
        }
    }

    /**
     * The flag goes to the picker as it is; the thumbnail container is always emptied.
     */
    public void clearImages(boolean clear) {
        imagePicker.clearImages(clear);
        inputView.imageContainer.removeAllViews();
    }

    /**
     * Each show*Panel method hides the other two panels and deselects their buttons before showing
     * its own, so only one panel is visible afterwards.
     */
    private void showFirstPanel(){
        if (inputView.audioPanel.getVisibility() == View.VISIBLE) {
            inputView.audioPanel.setVisibility(View.GONE);
            inputView.audioButton.setSelected(false);
        }
        if (inputView.imagePanel.getVisibility() == View.VISIBLE) {
            inputView.imagePanel.setVisibility(View.GONE);
            inputView.imageButton.setSelected(false);
        }
        if (inputView.emoticonPanel.getVisibility() == View.GONE) {
            inputView.emoticonPanel.setVisibility(View.VISIBLE);
            inputView.emoticonButton.setSelected(true);
        }
        ViewUtils.toggleKeyboard(inputView.editText, this.activity, true);
    }

    final void showSecondPanel() {
        if (inputView.emoticonPanel.getVisibility() == View.VISIBLE) {
            inputView.emoticonPanel.setVisibility(View.GONE);
            inputView.emoticonButton.setSelected(false);
        }
        if (inputView.imagePanel.getVisibility() == View.VISIBLE) {
            inputView.imagePanel.setVisibility(View.GONE);
            inputView.imageButton.setSelected(false);
        }
        if (inputView.audioPanel.getVisibility() == View.GONE) {
            inputView.audioPanel.setVisibility(View.VISIBLE);
            inputView.audioButton.setSelected(true);
        }
        ViewUtils.toggleKeyboard(inputView.editText, this.activity, true);
    }

    /**
     * Unlike the other two, this one does not call toggleKeyboard, and it always clears the image
     * indicator.
     */
    final void showThirdPanel() {
        if (inputView.audioPanel.getVisibility() == View.VISIBLE) {
            inputView.audioPanel.setVisibility(View.GONE);
            inputView.audioButton.setSelected(false);
        }
        if (inputView.emoticonPanel.getVisibility() == View.VISIBLE) {
            inputView.emoticonPanel.setVisibility(View.GONE);
            inputView.emoticonButton.setSelected(false);
        }
        if (inputView.imagePanel.getVisibility() == View.GONE) {
            inputView.imagePanel.setVisibility(View.VISIBLE);
            inputView.imageButton.setSelected(true);
        }
        inputView.imageIndicator.setSelected(false);
    }

    /**
     * The image indicator is deselected only when the image panel was visible.
     */
    public void hideAllPanels() {
        if (inputView.audioPanel.getVisibility() == View.VISIBLE) {
            inputView.audioPanel.setVisibility(View.GONE);
            inputView.audioButton.setSelected(false);
        }
        if (inputView.imagePanel.getVisibility() == View.VISIBLE) {
            inputView.imagePanel.setVisibility(View.GONE);
            inputView.imageButton.setSelected(false);
            inputView.imageIndicator.setSelected(false);
        }
        if (inputView.emoticonPanel.getVisibility() == View.VISIBLE) {
            inputView.emoticonPanel.setVisibility(View.GONE);
            inputView.emoticonButton.setSelected(false);
        }
    }

    /**
     * Recording target named by the current milliseconds inside audioDir, with no extension;
     * RecordCallbackImpl reports back to this CommentInputView.
     */
    class TempAudioFile extends DurationUtils {
        TempAudioFile(File audioDir) {
            super(audioDir + File.separator
                    + System.currentTimeMillis() + "");
            setCallback(new RecordCallbackImpl(this, CommentInputView.this));
        }
    }

    /**
     * Checks inputView itself, while isShown checks the view returned by inputView.getRootView().
     */
    public boolean isShowing() {
        return inputView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        hideAllPanels();
        setVisible(false);
        ViewUtils.toggleKeyboard(inputView.editText, activity, true);
    }

    /**
     * Uses GONE instead of INVISIBLE, so the hidden editor takes no layout space.
     */
    public void setVisible(boolean visible) {
        if (visible)
            inputView.setVisibility(View.VISIBLE);
        else
            inputView.setVisibility(View.GONE);
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Runs just before the visible-sendButton path starts a save.
     */
    private interface PreSendCallback {
        void onBeforeSend();
    }

    public static interface TextCallback {
        void onTextRestored(String text);
    }

    /**
     * Returns false without any UI change when the user cannot comment. It clears the text before
     * restoreDraft so that only a valid draft refills it, and hides the panels last so none of
     * them stays open over the keyboard.
     */
    public boolean beginComment(InputParams params) {
        commentTarget = params;
        // the login check runs a second time before the block check
        if (!ensureLoggedIn() || (ensureLoggedIn()
                && ActionDispatcher.isUserBlocked(zhiyueModel.getUser(), activity)))
            return false;
        String editorHint = commentTarget.hint;
        // A blank target hint keeps whatever hint the editor already has.
        if (StringUtils.isNotBlank(editorHint))
            inputView.editText.setHint(editorHint);
        if (inputView.replyBar != null)
            inputView.replyBar.setVisibility(View.GONE);
        inputView.inputBar.setVisibility(View.VISIBLE);
        inputView.editText.setText("");
        inputView.editText.setSelection(0);
        inputView.editText.setEnabled(true);
        inputView.editText.setFocusable(true);
        inputView.editText.setFocusableInTouchMode(true);
        inputView.editText.findFocus();
        inputView.editText.requestFocus();
        ViewUtils.toggleKeyboard(inputView.editText, this.activity, false);
        // Forces the soft keyboard through InputMethodManager as well as through ViewUtils.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        restoreDraft();
        setVisible(true);
        hideAllPanels();
        return true;
    }

    /**
     * Puts the cursor in the comment box and brings up the keyboard, keeping the current target
     * and text.
     */
    public void focusInput() {
        setVisible(true);
        inputView.editText.setFocusable(true);
        inputView.editText.setFocusableInTouchMode(true);
        inputView.editText.requestFocus();
        ViewUtils.toggleKeyboard(inputView.editText, this.activity, false);
    }

    public void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    public void setEmoticonCallback(EmoticonTextEdit.EmoticonBackListener callback) {
        inputView.editText
                .setCallBack(callback);
    }

    /**
     * Blank text is ignored and the current text stays.
     */
    public void fillText(String text) {
        if (StringUtils.isNotBlank(text))
            inputView.editText.setText(text);
    }

    /**
     * Opens the image panel even when the list is empty.
     */
    public void setImageList(List<ImageDraftImpl> images) {
        imagePicker.setImageInfos(images);
        showThirdPanel();
    }

    /**
     * Sets the hint of the reply bar's text, not of the edit text.
     */
    public void setHintText(String hint) {
        inputView.replyHintText.setHint(hint);
    }

    public void setToolbarVisible(boolean visible) {
        inputView.toolbar.setVisibility(visible ? View.VISIBLE
                : View.GONE);
    }

    public View getRootView() {
        return inputView.getRootView();
    }

    public CuttInputView getInputView() {
        return inputView;
    }

    /**
     * Takes back the pin to the parent bottom that a host sets on the root view while the
     * keyboard shows.
     */
    public void resetLayout() {
        View root = getRootView();
        if (root.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) root.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            root.setLayoutParams(lp);
        }
    }

    public View getEditText() {
        return inputView.editText;
    }

    public boolean isShown() {
        return inputView.getRootView().getVisibility() == View.VISIBLE;
    }

    /**
     * Callbacks for panel closing and reply hint taps, installed with setPanelCallback.
     */
    public static interface PanelCallback {
        void onPanelClosed();

        /**
         * The reply hint was tapped.
         */
        void onClick();
    }

    public void setPanelCallback(PanelCallback callback) {
        this.panelCallback = callback;
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public static interface KeyboardListener {
        void onKeyboardChange(boolean open, int screenWidth, int keyboardHeight);
    }

    /**
     * Receives the outcome of a comment action along with a success flag.
     */
    public static interface ActionCallback {
        void onActionResult(ActionMessage result, boolean success);
    }

    public static interface PostCallback extends ActionCallback {
    }

    public String getCommentType() {
        return commentType;
    }

    public CommentContentTableSql getPendingComment() {
        return pendingComment;
    }

    /**
     * A sent comment no longer needs its local draft.
     */
    void reloadComments(String articleId, String commentId, String commentType) {
        removeDraft(getUserId(), articleId, commentId);
    }

    public InputParams getCommentTarget() {
        return commentTarget;
    }

    /**
     * Watches global layout changes on the window's decor view; each call adds another listener.
     */
    public void registerKeyboardListener(final KeyboardListener listener) {
        final View activityRootView = activity.getWindow()
                .getDecorView();
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this, activityRootView, listener));
    }

    /**
     * Copied into every text/image and audio draft; it defaults to "0".
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    String areaId = "0";
}
