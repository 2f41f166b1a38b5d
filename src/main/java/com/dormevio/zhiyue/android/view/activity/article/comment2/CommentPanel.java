/*
 * Runs the comment input for a screen: it keeps the current reply target, checks and sends a
 * comment, and keeps unsent text per target in a local draft store. The footer view holds the text
 * field and the target ids; the panel writes those ids through setReplyContent and applyDraft and
 * reads them back in send and restoreDraft. Sending checks, in order, the screen's ReadyCheck,
 * empty input, login and phone binding, and blocking. It then builds a TextImageCommentDraft and
 * hands it to DraftSaveTask with one of two result callbacks chosen at construction.
 * onActivityResult and refreshState bring the input back after the login or bind screen returns.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment2;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.database.dao.DraftManager;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment composer of the article, message and product screens. It drives the footer held by a
 * VoiceCommentInputView: the reply target (a CommentDraft2), the text field, locally kept drafts,
 * and the sending of a comment through DraftSaveTask to the server.
 */
public class CommentPanel {

    public interface CommentCallback {
        void onCommentResult(ActionMessage message, boolean success);
    }

    public interface HeightListener {
        void onIncrease(int height);
    }

    /**
     * Asked before each send; a screen may refuse the user here.
     */
    public static class ReadyCheck {
        public boolean isReady() {
            return true;
        }
    }

    /**
     * The target of a comment: the hint shown in the field, the article, the comment replied to
     * ("0" or blank for the article itself) and the article item.
     */
    public static class CommentDraft2 {
        public final String reservedText;
        public final String articleId;
        public final String commentId;
        public final String itemId;

        public CommentDraft2(String reservedText, String articleId, String commentId, String itemId) {
            this.reservedText = reservedText;
            this.articleId = articleId;
            this.commentId = commentId;
            this.itemId = itemId;
        }

        public String getReservedText() {
            return reservedText;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getItemId() {
            return itemId;
        }
    }

    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final VoiceCommentInputView commentView;
    final int loginRequestCode;
    final String commentType;
    final boolean simpleSubmit;
    final DraftManager draftManager;
    final CommentDraft2 defaultDraft;
    CommentDraft2 currentDraft;
    CommentCallback commentListener;
    /**
     * The default accepts every send, so no check applies until a screen sets its own.
     */
    ReadyCheck readyCheck = new ReadyCheck();
    HeightListener heightListener;
    EmoticonTextEdit.EmoticonBackListener backSoundListener;
    View progressView;
    /**
     * Counts sends made through CommentSubmitCallback; simple-submit panels never raise it.
     */
    int pendingCount;
    String userId;
    String areaId;
    String cmtWords;
    boolean cmtWordsVisible;
    boolean inputShown;
    /**
     * Images to send with the next comment; send copies them into the draft, and onCommentPosted
     * clears them.
     */
    final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();

    public CommentPanel(Activity activity, VoiceCommentInputView commentView, int loginRequestCode,
            boolean keepVisible, CommentDraft2 draft, int pickRequestCode, int captureRequestCode,
            String commentType) {
        // Panels built from an activity use CommentSubmitCallback for results; those built from a
        // footer view alone use SimpleCommentSubmitCallback.
        this(activity, commentView, loginRequestCode, keepVisible, draft, commentType, false);
    }

    public CommentPanel(VoiceCommentInputView commentView, int loginRequestCode, boolean keepVisible,
            CommentDraft2 draft) {
        this(commentView, loginRequestCode, keepVisible, draft, null);
    }

    public CommentPanel(VoiceCommentInputView commentView, int loginRequestCode, boolean keepVisible,
            CommentDraft2 draft, String commentType) {
        // The activity is taken from the footer view's context, so that view must belong to an
        // Activity or the cast fails.
        this((Activity) commentView.view.getContext(), commentView, loginRequestCode, keepVisible,
                draft, commentType, true);
    }

    private CommentPanel(Activity activity, VoiceCommentInputView commentView, int loginRequestCode,
            boolean keepVisible, CommentDraft2 draft, String commentType, boolean simpleSubmit) {
        this.activity = activity;
        this.commentView = commentView;
        this.loginRequestCode = loginRequestCode;
        this.commentType = StringUtils.isBlank(commentType) ? CommentDraft.COMMENT_TYPE_ARTICLE
                : commentType;
        this.simpleSubmit = simpleSubmit;
        this.zhiyueModel = ZhiyueApplication.instance.getModel();
        this.userId = commentView.getUserId();
        this.draftManager = new DraftManager(activity);
        this.progressView = activity.findViewById(R.id.header_progress);
        // Without a draft, the default target is the footer's own article with comment id "0" and
        // an empty hint.
        this.defaultDraft = draft != null ? draft
                : new CommentDraft2("", commentView.getArticleId(), "0", null);
        this.currentDraft = defaultDraft;
        commentView.replyTarget = defaultDraft;
        // Only a supplied draft is applied to the footer at once; otherwise the footer keeps the
        // targets its constructor set.
        if (draft != null) {
            setReplyContent(draft);
        }
        if (commentView.getButton() != null) {
            // The footer's own send button never runs the grab branch of SendClickListener.
            commentView.getButton().setOnClickListener(new SendClickListener(false));
        }
        commentView.view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reports only growth: a footer going from 120 to 180 pixels tall calls
                // onIncrease(180), while shrinking reports nothing.
                if (heightListener != null && bottom - top > oldBottom - oldTop) {
                    heightListener.onIncrease(bottom - top);
                }
            }
        });
        // Runs last, so a panel built hidden starts with inputShown false.
        setVisible(keepVisible);
    }

    class SendClickListener implements View.OnClickListener {
        final boolean grab;

        SendClickListener(boolean grab) {
            this.grab = grab;
        }

        @Override
        public void onClick(View v) {
            // For the grab button the back listener runs before the send.
            if (grab && backSoundListener != null) {
                backSoundListener.onBack();
            }
            send();
        }
    }

    /**
     * Blank text with no images sends nothing. The user must be logged in, phone-bound and not
     * blocked; the comment then goes to the server off the main thread.
     */
    public void send() {
        if (!readyCheck.isReady()) {
            return;
        }
        String content = getText();
        // Images alone can be sent; text that is blank after trimming with no images is refused
        // with a toast.
        if (StringUtils.isBlank(content) && images.isEmpty()) {
            ToastUtils.show(activity, "评论内容不能为空");
            return;
        }
        if (!ensureLoggedIn()) {
            return;
        }
        if (ActionDispatcher.isUserBlocked(zhiyueModel.getUser(), activity)) {
            ToastUtils.show(activity, R.string.forum_comment_blocked_post_failed);
            return;
        }
        // The target comes from the footer, not from currentDraft; a blank target becomes "0", a
        // comment on the article itself.
        String commentId = StringUtils.isBlank(commentView.targetCommentId) ? "0"
                : commentView.targetCommentId;
        TextImageCommentDraft draft = new TextImageCommentDraft(System.currentTimeMillis(),
                commentView.targetArticleId, currentDraft.itemId, commentId, content,
                new ArrayList<ImageDraftImpl>(images), 0, commentType);
        draft.setAreaId(areaId);
        // The send button stays disabled from here; this method does not enable it again.
        commentView.setSendEnabled(false);
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        ZhiyueApplication application = ZhiyueApplication.instance;
        NotificationManager notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        DraftSaveTask.ActionCallback callback;
        if (simpleSubmit) {
            callback = new SimpleCommentSubmitCallback(this, draft);
        } else {
            // Only this path counts the send as pending.
            pendingCount++;
            callback = new CommentSubmitCallback(this, draft);
        }
        new DraftSaveTask(zhiyueModel, draft, activity, application.getDraftService(),
                notificationManager, false, application.getSystemManagers(), callback).execute();
        // Closes the keyboard with the same flag that setInputActive(false) uses.
        ViewUtils.toggleKeyboard(commentView.view, activity, true);
    }

    /**
     * Returns true only for a user who is logged in, not anonymous and phone-bound; every other
     * case has already opened a screen or a callback.
     */
    boolean ensureLoggedIn() {
        User user = zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            ToastUtils.show(activity, "必须先登录才能评论");
            if (commentView.panelCallback != null) {
                commentView.requestLogin();
            } else {
                // For a reply the source id joins article and comment, e.g. article "a1" and
                // comment "c9" give "a1,c9"; a blank comment id gives "0".
                String sourceId = StringUtils.isBlank(currentDraft.commentId) ? "0"
                        : currentDraft.articleId + "," + currentDraft.commentId;
                VipLoginActivity.startForResult(activity, loginRequestCode,
                        ActionSource.ActionSourceType.COMMENT, sourceId);
            }
            return false;
        } else if (!user.isBinded()) {
            // The bind screen uses the login request code as well, so onActivityResult handles
            // both returns the same way.
            VipBindPhoneActivity.startForResult(activity, loginRequestCode, null, "bind");
            return false;
        }
        return true;
    }

    String getText() {
        if (commentView.editText == null) {
            return "";
        }
        // Trimmed, so "  hi " sends "hi" and text of spaces only counts as empty.
        return commentView.editText.getText().toString().trim();
    }

    /**
     * Makes the draft the target of the next comment: its hint, article and comment, with the text
     * kept for that target restored. A null draft is refused and leaves the target as it was.
     */
    public boolean applyDraft(CommentDraft2 draft) {
        if (draft == null) {
            return false;
        }
        currentDraft = draft;
        // The target must be set first, because restoreDraft looks up the kept text by the
        // footer's article and comment ids.
        setReplyContent(draft);
        restoreDraft();
        return true;
    }

    /**
     * Aims the next comment at the draft's article and comment and shows its hint; the text in
     * the box stays as it is.
     */
    public void setReplyContent(CommentDraft2 draft) {
        if (draft == null) {
            return;
        }
        commentView.replyTarget = draft;
        // A null article id keeps the footer's previous article; a blank comment id becomes "0".
        if (draft.articleId != null) {
            commentView.targetArticleId = draft.articleId;
        }
        commentView.targetCommentId = StringUtils.isBlank(draft.commentId) ? "0" : draft.commentId;
        commentView.showHint(draft.reservedText);
    }

    /**
     * Keeps the draft as the current one; its target and text are shown by applyDraft.
     */
    public void setDraft(CommentDraft2 draft) {
        currentDraft = draft;
    }

    void restoreDraft() {
        if (commentView.editText == null) {
            return;
        }
        // Always looks up under the type "article" with the footer's current targets, whatever
        // this panel's commentType is.
        CommentContentTableSql saved = draftManager.query(userId, "article",
                commentView.targetArticleId, commentView.targetCommentId);
        // With nothing kept for the target, the field is cleared rather than left with the earlier
        // target's text.
        commentView.editText.setText(saved != null ? saved.getContent() : "");
    }

    public CommentDraft2 getCurrentDraft() {
        return currentDraft;
    }

    public CommentDraft2 getDefaultDraft() {
        return defaultDraft;
    }

    public void refreshInput() {
        // While the command words are visible and set, they replace the target's hint.
        commentView.showHint(cmtWordsVisible && cmtWords != null ? cmtWords
                : currentDraft.reservedText);
    }

    /**
     * Called when the login screen returns: a user who is now logged in goes on typing.
     */
    public void refreshState(boolean reopen) {
        // The user id is refreshed on every return, even when the input is not reopened.
        userId = zhiyueModel.getUserId();
        User user = zhiyueModel.getUser();
        if (reopen && user != null && !user.isAnonymous()) {
            showInput();
        }
    }

    /**
     * The screen that the input opened (request code 11, the login) came back: a user who can
     * comment now goes on typing.
     */
    public void onImagePicked() {
        refreshState(true);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == loginRequestCode) {
            // Only a result of OK reopens the input; other request codes are ignored.
            refreshState(resultCode == Activity.RESULT_OK);
        }
    }

    public void setVisible(boolean visible) {
        commentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // Hiding the footer also clears inputShown, so isInputVisible cannot report true for a
            // hidden footer.
            inputShown = false;
        }
    }

    public boolean isInputVisible() {
        return inputShown && commentView.view.getVisibility() == View.VISIBLE;
    }

    public void showInput() {
        setVisible(true);
        commentView.init();
        if (commentView.editText != null) {
            // The field is made focusable before requestFocus, which does nothing on a view that
            // cannot take focus; the keyboard then opens on it.
            commentView.editText.setFocusable(true);
            commentView.editText.setFocusableInTouchMode(true);
            commentView.editText.requestFocus();
            ViewUtils.toggleKeyboard(commentView.editText, activity, false);
        }
        inputShown = true;
    }

    public void setInputActive(boolean active) {
        if (active) {
            showInput();
            return;
        }
        if (commentView.editText != null) {
            commentView.editText.clearFocus();
            // The same flag as in send, which closes the keyboard after focus is cleared.
            ViewUtils.toggleKeyboard(commentView.editText, activity, true);
        }
        inputShown = false;
    }

    /**
     * Closes the keyboard and the recording layouts.
     */
    public void collapse() {
        setInputActive(false);
        commentView.hide();
    }

    public void insertEmoticon(Emoticon emoticon) {
        // The field is typed as a TextView; emoticons are inserted and deleted only when it is an
        // EditText.
        if (commentView.editText instanceof EditText) {
            EmotionInputFragment.input((EditText) commentView.editText, emoticon);
        }
    }

    public void onEmoticonBackspaceClicked(View v) {
        if (commentView.editText instanceof EditText) {
            EmotionInputFragment.backspace((EditText) commentView.editText);
        }
    }

    public void setTextLimit(int limit) {
        if (commentView.editText != null) {
            // Replaces every filter already on the field with this one length limit.
            commentView.editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(limit) });
        }
    }

    public void setCommentId(String commentId) {
        // Changes only the footer's target; currentDraft and the hint stay as they were.
        commentView.targetCommentId = commentId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCmtWords(String cmtWords) {
        this.cmtWords = cmtWords;
        // While the words are hidden, the new value takes effect when setCmtWordsVisible(true)
        // calls refreshInput.
        if (cmtWordsVisible) {
            commentView.showHint(cmtWords);
        }
    }

    public void setCmtWordsVisible(boolean visible) {
        this.cmtWordsVisible = visible;
        refreshInput();
    }

    /**
     * A separate send button: while it shows, a comment grabs the article (CommentSubmitCallback).
     */
    public void bindSendButton(View button) {
        commentView.grabButton = button;
        button.setOnClickListener(new SendClickListener(true));
    }

    public void setBackSoundListener(EmoticonTextEdit.EmoticonBackListener listener) {
        this.backSoundListener = listener;
    }

    public void setActionListener(CommentCallback listener) {
        this.commentListener = listener;
    }

    public void setReadyCheck(ReadyCheck readyCheck) {
        this.readyCheck = readyCheck;
    }

    public void setPanelCallback(VoiceCommentInputView.PanelCallback callback) {
        commentView.panelCallback = callback;
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    public void setStatusTextUpdater(VoiceCommentInputView.StatusTextCallback callback) {
        commentView.setStatusTextCallback(callback);
    }

    public List<ImageDraftImpl> getImageInfos() {
        return images;
    }

    public void setImageList(List<ImageDraftImpl> list) {
        // The images are cleared before the list is copied in, so the list passed must not be
        // null.
        images.clear();
        images.addAll(list);
    }

    public void setImagePanelVisible(boolean visible) {
        View imagePanel = commentView.view.findViewById(R.id.civ_image_panel);
        if (imagePanel != null) {
            imagePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inserts when no draft is kept for the target, and updates only when the text differs.
     */
    public void saveDraft(CommentContentTableSql comment) {
        // Drafts are keyed by user, type, article and comment. For example, saving "hi" over a
        // kept "hi" writes nothing, while saving "hey" over it updates the row.
        CommentContentTableSql saved = draftManager.query(comment.getUserId(), comment.getType(),
                comment.getArticleId(), comment.getCommentId());
        if (saved == null) {
            draftManager.insert(comment);
        } else if (!StringUtils.equals(saved.getContent(), comment.getContent())) {
            draftManager.update(comment);
        }
    }

    /**
     * A posted comment's kept draft and images are dropped, and the panel closes.
     */
    void onCommentPosted(int commentMode, String articleId, String commentId) {
        // Looks up the draft under the type "article" before deleting it by user, article and
        // comment.
        if (draftManager.query(userId, "article", articleId, commentId) != null) {
            draftManager.delete(userId, articleId, commentId);
        }
        images.clear();
        // Collapsing closes the keyboard and the recording layouts; the footer stays visible.
        collapse();
    }

    void showReward(Reward reward) {
        // Shows the reward's experience and score in one toast.
        ToastUtils.show(activity, "经验+" + reward.getExp() + " 积分+" + reward.getScore());
    }
}
