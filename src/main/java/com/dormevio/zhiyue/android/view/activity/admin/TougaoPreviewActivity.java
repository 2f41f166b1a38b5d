/*
 * Previews a just-written post draft and uploads it as soon as the screen is created. The screen
 * also hosts an article-style footer for likes, comments and sharing, plus a "more" action grid.
 * onCreateContent copies the intent extras into fields, builds the header, footer and comment
 * list, and then calls sendDraft. sendDraft either hands a leading video to VideoUploader or
 * submits the draft straight through DraftUploadTask. handleUploadResult then writes the draft to
 * DraftDbHelper as failed, or deletes its row keyed by clipId, and onFinishClick later reads that
 * row's uploadStatus to choose between a dialog and closing. ActionMenu builds a list of
 * MoreActionItem entries for a full-screen dialog, and ActionAdapter renders them as a grid padded
 * to whole rows of four.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static com.dormevio.zhiyue.android.utils.StringUtils.isNotBlank;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.database.table.DraftData;
import com.dormevio.zhiyue.android.database.helper.DraftDbHelper;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.service.draft.VideoUploader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.article.MoreActionItem;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel.CommentDraft2;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;
import com.dormevio.zhiyue.android.view.activity.tougao.TougaoHeader;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;
import com.dormevio.zhiyue.android.view.order.DraftUploadTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 投稿文章预览
 */
@NBSInstrumented
public class TougaoPreviewActivity extends FrameActivity implements View.OnClickListener,
        EmoticonGridFragment.OnEmoticonClickListener, EmotionInputFragment.OnEmotionInputListener,
        HotCommentAdapter.OnCommentActionListener,
        CommentListController.RefreshCallback,
        CommentCallbacks.CommentDeletedCallback, CommentCallbacks.ArticleReplyCallback {

    /**
     * Assigned in initFooter only for the District, Grey, Blue and Pink theme styles; under any
     * other theme it stays null.
     */
    LikeView likeView;

    /**
     * Hosts the comment list; initCommentList hands it to CommentListController together with
     * listHeader's header view.
     */
    private LoadMoreListView listView;

    ViewGroup headerView;

    /**
     * Built from the draft in initViews, so initViews must run after initData. Its header view
     * holds the agree layouts, and initFooter and initCommentList read it.
     */
    TougaoHeader listHeader;

    /**
     * Clicking it calls sendDraft again through onClick. The message layout and text view below
     * stay null until inflateUploadMessage runs.
     */
    TextView uploadFailedView;
    TextView uploadMessageView;
    View uploadMessageLayout;
    // 投稿草稿
    TougaoDraft draft;

    // footer文章互动
    private ImageView likeButton;

    /**
     * replyTo passes it as the second argument of the reply CommentDraft2; the item id is kept
     * apart in articleItemId.
     */
    String articleId;

    /**
     * Set by startVoiceInput and reused by replyTo, so replies carry the same item id as the
     * panel's first draft.
     */
    private String articleItemId;

    /**
     * Read by showLikeDialog and by onDeleted; onDeleted does nothing while it or its stat is
     * null.
     */
    Article article;

    /**
     * Taken from the application in initData; it supplies the current user, the anonymous-user
     * checks and the ding calls used by ActionMenu.
     */
    ZhiyueModel zhiyueModel;

    NotificationManager notificationManager;

    LinearLayout agreeImagesLayout;

    ViewGroup agreeLayout;

    /**
     * Created only in startVoiceInput. setCommentKeyboardVisible(false), resetVoiceInput, replyTo,
     * the emoticon callbacks and onActivityResult all dereference it, so they depend on
     * startVoiceInput having run first.
     */
    CommentPanel voiceInput;

    private int themeStyle;

    /**
     * Built in initCommentList; onRefresh and ActionMenu.reloadComments both reload comments
     * through it.
     */
    CommentListController commentController;

    /**
     * When true, finish sets result code 2 before closing; otherwise the result is left as it was.
     */
    boolean deleted = false;

    private VideoUploader draftUploader;

    String clipId;// 保存打开草稿箱编辑时标记的草稿id
    int draftType = -1; // 表示新增还是编辑已发表还是编辑草稿箱
    // userinfo
    UserInfo userInfo;
    // 保存草稿箱,判断是否草稿
    DraftDbHelper draftDb;
    String lbs;
    String location;
    /**
     * Stays false unless changed elsewhere, so comment loads send order value 1; true would send
     * 0.
     */
    boolean ascending = false;
    String exp;
    String score;
    private boolean loaded = false;
    /**
     * Written through setCreatorOnly by ActionMenu, which keeps its own flag of the same name in
     * step with this one.
     */
    boolean creatorOnly = false;

    ActionMenu actionMenu;

    /**
     * Created with this activity at construction. It is registered in onResume and unregistered in
     * onPause, so upload status only reaches it while the screen is resumed.
     */
    private BroadcastReceiver uploadReceiver = new TougaoUploadStatusReceiver(this);

    /**
     * Puts each argument under the key that initData reads back. The draft comes back through
     * getSerializableExtra, and a missing "type" reads as -1.
     */
    public static void start(Activity activity, TougaoDraft draft, String clipId, String dbUserId, int type, String location, String lbs) {
        Intent intent = new Intent(activity, TougaoPreviewActivity.class);
        intent.putExtra("draft", draft);
        intent.putExtra("clipId", clipId);
        intent.putExtra("dbUserId", dbUserId);
        intent.putExtra("type", type);
        intent.putExtra("location", location);
        intent.putExtra("lbs", lbs);
        activity.startActivity(intent);
    }

    /**
     * The call order matters. initData fills draft and userInfo; initViews needs draft for
     * TougaoHeader; initFooter uses listHeader; initCommentList needs listView, listHeader and
     * userInfo. sendDraft runs last, once the views exist.
     */
    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_tougao_preview);
        initFrame(false);
        setHeaderTitle(getResources().getString(R.string.article_info));

        initData();
        initViews();
        initFooter();
        initCommentList();
        sendDraft();
    }

    private void setHeaderTitle(String title) {
        TextView header = (TextView) findViewById(R.id.header_title);
        header.setText(title);
    }

    /**
     * The listener keeps the article passed here, so a later reload must call this again to share
     * the new object.
     */
    private void bindShareView(Article article) {
        findViewById(R.id.lay_share_view).setOnClickListener(new TougaoPreviewShareClickListener(this, article));
    }

    /**
     * The count maps to text as follows: 42 shows "42", 1500 shows " 999+", and 0 or a negative
     * value shows an empty string. With a null article or stat the text is left untouched.
     */
    private void updateShareCount(Article article) {
        TextView countText = (TextView) findViewById(R.id.count_article_share);
        if (article != null && article.getStat() != null) {
            int count = article.getStat().getShareCount();
            if (count > 0 && count <= 999) {
                countText.setText(count + "");
            } else if (count > 999) {
                countText.setText(" 999+");
            } else {
                countText.setText("");
            }
        }
    }

    /**
     * Needs a non-null article and content. The cover image is the first entry of the image list,
     * turned into a URL by the application's ArticleContentTransform. If that list is null or
     * empty, no image URL is set here.
     */
    final ShareContent buildShareInfo(Article article) {
        ShareContent shareContent;
        ArticleContentTransform articleTransform = ((ZhiyueApplication) getApplication()).getArticleTransform();
        List<ImageInfo> imageinfos = article.getContent().getImageInfos();
        shareContent = new ArticleShareContent("", article.getTitle(), article.getId(), article.getItemId(),
                article.getShareText(), 0, article.getShareUrl(), imageinfos, null, ZhiyueApplication.getInstance()
                        .getActiveSettings().getAppName());
        if (imageinfos != null && !imageinfos.isEmpty()) {
            ImageInfo imageInfo = imageinfos.get(0);
            shareContent.setImageUrl(articleTransform.getImageUrl(imageInfo.getImageId(), imageInfo));
        }
        return shareContent;
    }

    /**
     * Uses the provider's share items and the content built above. The Weibo share text is passed
     * separately as the last argument.
     */
    protected void onShareClick(Article article) {
        ShareContent shareContent = buildShareInfo(article);
        ShareItemProvider shareItemProvider = new ShareItemProvider(getActivity());
        List<ListItemData> items;
        items = shareItemProvider.getShareItems();
        CommonDialogs.showListDialogFull(ZhiyueApplication.getInstance(),
                getActivity(), getLayoutInflater(), items, shareContent, 0,
                null,
                null,
                1,
                false,
                "", article.getWeiboShareText());

    }

    /**
     * The agree-user strip depends only on the stat. The pressed like drawable and the count are
     * applied only when both user stat and stat exist, and the click listener is attached in every
     * case.
     */
    final void bindLikeView(final Article article) {
        // Agree users are shown only when the article has a stat object.
        if (article.getStat() != null) {
            showAgreeUsers(article.getAgreeUsers(), article.getStat().getAgrees());
        }
        if (article != null && article.getUserStat() != null && article.getStat() != null) {
            if (article.getUserStat().isAgreed()) {
                likeButton.setImageResource(R.drawable.ico_zan_article_down);
            }
            likeView.setLikeCount(article.getStat().getAgrees());
        }
        likeButton.setOnClickListener(new LikeButtonClickListener(this, article));
    }

    final void showAuthor(Article article) {
        listHeader.showAuthor(article.getCreator());
    }

    final void showStatus(Article article) {
        listHeader.showStatus(article);
    }

    /**
     * Rebuilds the avatar row from scratch on each call, so repeated binds do not stack avatars.
     * Null entries are skipped. Every avatar is 32dp square with a 5dp right margin, except the
     * last index, which gets 27dp. For three users the margins are 5, 5 and 27. If the last entry
     * is null, no avatar gets the wide margin.
     */
    final void showAgreeUsers(List<AgreeUser> agreeUsers, int count) {

        int userThumbSize = DisplayUtils.dp2px(getActivity(), 32.0F);
        int userThumbMargin = DisplayUtils.dp2px(getActivity(), 5.0F);

        // A null or empty list hides the whole agree layout. The shown count comes from the count
        // argument, not from the list size.
        if (agreeUsers != null && agreeUsers.size() > 0) {
            agreeImagesLayout.removeAllViews();
            for (int i = 0; i < agreeUsers.size(); ++i) {
                AgreeUser agreeUserBvo = agreeUsers.get(i);
                if (agreeUserBvo != null) {
                    RoundImageView agreeUserImage = new RoundImageView(getActivity());
                    agreeUserImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    agreeUserImage.setType(0);
                    if (i == agreeUsers.size() - 1) { // 最后一个点赞用户的头像，右边距27
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(userThumbSize, userThumbSize);
                        params.setMargins(0, 0, DisplayUtils.dp2px(getActivity(), 27.0F), 0);
                        agreeUserImage.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(userThumbSize, userThumbSize);
                        params.setMargins(0, 0, userThumbMargin, 0);
                        agreeUserImage.setLayoutParams(params);
                    }
                    // A blank avatar URL falls back to the bundled default avatar instead of going
                    // to ImageLoader.
                    if (StringUtils.isNotBlank(agreeUserBvo.getAvatar())) {
                        ImageLoader.getInstance().displayUrlDetailDefault(agreeUserBvo.getAvatar(), agreeUserImage);
                    } else {
                        agreeUserImage.setImageResource(R.drawable.default_avatar_ios7);
                    }
                    agreeUserImage.setOnClickListener(new PreviewAgreeUsersClickListener(this));
                    agreeImagesLayout.addView(agreeUserImage);
                }
            }
            findViewById(R.id.lay_list_agree_users).setVisibility(View.VISIBLE);
            findViewById(R.id.show_all_agree_users).setOnClickListener(new PreviewAgreeUsersBarClickListener(this));
            agreeLayout.setVisibility(View.VISIBLE);
            ((TextView) (agreeLayout.findViewById(R.id.count_article_agree))).setText("赞:" + count);
        } else {
            agreeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化评论列表
     */
    private void initCommentList() {
        // The sort argument is ascending ? 0 : 1, the same mapping onRefresh and ActionMenu use.
        // The header view scrolls with the comments because it is passed in here, and the current
        // user id comes from userInfo, which initData must have set.
        commentController = new CommentListController(getActivity(), listView, listHeader.getHeaderView(), null,
                userInfo, this, this, new AdapterCallback(), ascending ? 0 : 1, 1, "",
                getString(R.string.forum_no_more_comment), null, false, true, userInfo.getUserId(), false, this, this,
                true);
    }

    /*********************** view init begin ******************************/
    /**
     * 初始化views
     */
    private void initViews() {
        listView = (LoadMoreListView) findViewById(R.id.lv_tgpre);
        headerView = (ViewGroup) findViewById(R.id.header);
        listHeader = new TougaoHeader(getActivity(), draft);
        uploadFailedView = (TextView) findViewById(R.id.tv_message_upload_failed);
        // Both agree layouts are looked up inside listHeader's header view rather than through the
        // activity's findViewById.
        agreeLayout = (ViewGroup) listHeader.getHeaderView().findViewById(R.id.agree_layout);
        agreeImagesLayout = (LinearLayout) listHeader.getHeaderView().findViewById(R.id.agree_images_layout);
        uploadFailedView.setOnClickListener(this);
    }

    /**
     * A ViewStub removes itself once inflated, so a second call finds null and keeps the layout
     * stored by the first call before reading the message view.
     */
    final void inflateUploadMessage() {
        ViewStub messageStub = (ViewStub) findViewById(R.id.stub_upload_message);
        if (messageStub != null) {
            uploadMessageLayout = messageStub.inflate();
        }
        uploadMessageView = (TextView) (uploadMessageLayout.findViewById(R.id.tv_message_upload));

    }

    /**
     * The dbUserId extra scopes DraftDbHelper to that user's drafts. userInfo is a snapshot of the
     * model's user at creation time.
     */
    public void initData() {
        draft = (TougaoDraft) getIntent().getSerializableExtra("draft");
        clipId = getIntent().getStringExtra("clipId");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String dbUserId = getIntent().getStringExtra("dbUserId");
        draftType = getIntent().getIntExtra("type", -1);
        location = getIntent().getStringExtra("location");
        lbs = getIntent().getStringExtra("lbs");
        draftDb = new DraftDbHelper(getApplicationContext(), dbUserId);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        User user = zhiyueModel.getUser();
        userInfo = new UserInfo(user);
    }

    /**
     * 是否有保存的未发送的草稿
     */
    final boolean hasSavedDraft() {
        // A blank clipId returns false without querying the database, so a preview opened without
        // a clip id never counts as having a saved draft.
        return isNotBlank(clipId) && draftDb.has(clipId);
    }

    /**
     * 语音Input初始化
     */
    final void startVoiceInput(final String rootId, final String itemId) {
        // Builds the voice input view on the footer's record and cancel layouts, then wraps it in
        // a CommentPanel whose first draft carries rootId and itemId. The values 21 and 22 match
        // the request codes that onActivityResult forwards back to voiceInput.
        final View footerInputLayout = findViewById(R.id.footer);

        articleItemId = itemId;
        RelativeLayout lay_bottom_status = (RelativeLayout) footerInputLayout
                .findViewById(R.id.lay_start_record);
        RelativeLayout cancelRecordLayout = (RelativeLayout) footerInputLayout
                .findViewById(R.id.lay_cancel_record);

        View voicePostBgLayout = findViewById(R.id.voice_post_bg);
        VoiceCommentInputView richEditMediaHelper = new VoiceCommentInputView(footerInputLayout, "", lay_bottom_status,
                cancelRecordLayout, voicePostBgLayout, new EmoticonReplyBackListener(this), userInfo.getUserId(),
                rootId, "0", "article");

        voiceInput = new CommentPanel(this, richEditMediaHelper,
                11, false,
                new CommentDraft2(null, rootId, null, itemId),
                21,
                22, null);
        voiceInput.setVisible(true);
        voiceInput.setActionListener(new CommentActionListener(this, richEditMediaHelper));

        // 默认显示虚键盘
        setCommentKeyboardVisible(false);

        // 加入虚键盘的点击事件，输入框弹出
        findViewById(R.id.false_text).setOnClickListener(new SubmitClickListener(this));

        // 点击隐藏输入框
        listHeader.getHeaderView().setOnTouchListener(new TouchDismissListener(this));
    }

    /**
     * 显示评论输入框，打开语音输入并恢复当前草稿
     */
    final void resetVoiceInput() {
        // Hides the fake keyboard bar, opens the real input if it is closed, and then sets the
        // comment id to "0", the same value startVoiceInput gives the voice view, before
        // re-applying the panel's current draft.
        setCommentKeyboardVisible(true);
        if (!voiceInput.isInputVisible()) {
            voiceInput.showInput();
        }
        voiceInput.setCommentId("0");
        voiceInput.applyDraft(voiceInput.getCurrentDraft());
    }

    /**
     * 设置虚键盘、评论输入框的显示
     */
    protected void setCommentKeyboardVisible(boolean showOrHide) {
        // Passing true only hides the fake keyboard bar. Passing false shows it again, calls
        // toggleKeyboard on it with true, and keeps the comment panel visible.
        if (showOrHide) {
            findViewById(R.id.false_comment_keyboard).setVisibility(View.GONE);
        } else {
            findViewById(R.id.false_comment_keyboard).setVisibility(View.VISIBLE);
            ViewUtils.toggleKeyboard(findViewById(R.id.false_comment_keyboard), getActivity(), true);
            voiceInput.setVisible(true);
        }
    }

    /**
     * 添加FOOTER
     */
    protected void initFooter() {
        ((ViewGroup) findViewById(R.id.footer)).removeAllViews();

        // The footer container is emptied first, so calling this again replaces the footer instead
        // of adding a second one. The like button exists only after this inflation.
        View v_footer = getLayoutInflater().inflate(R.layout.article_forum_footer_normal, null);
        ((ViewGroup) (findViewById(R.id.footer))).addView(v_footer);

        likeButton = (ImageView) findViewById(R.id.btn__to_like);
        // 样式适配：按主题修改图片
        themeStyle = ((ZhiyueApplication) getApplication()).getThemeResId();
        // District and Grey share the same "up" drawable and differ only in the "down" one; Blue
        // and Pink each use their own pair.
        if (themeStyle == R.style.cuttThemeStyle_District || themeStyle == R.style.cuttThemeStyle_Grey) {
            if (themeStyle == R.style.cuttThemeStyle_District) {
                likeView = new LikeView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like),
                        R.drawable.ico_like_article_header_up, R.drawable.ico_zan_article_down, false);
            } else {
                likeView = new LikeView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like),
                        R.drawable.ico_like_article_header_up, R.drawable.ico_like_article_header_down, false);
            }
        } else if (themeStyle == R.style.cuttThemeStyle_Blue) {
            likeView = new LikeView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like),
                    R.drawable.ico_zan_article_up, R.drawable.ico_zan_article_down, false);
        } else if (themeStyle == R.style.cuttThemeStyle_Pink) {
            likeView = new LikeView(findViewById(R.id.lay_like_view), likeButton, (TextView) findViewById(R.id.count_article_like),
                    R.drawable.icon_like_article_pink, R.drawable.icon_liked_article_pink, false);
        }

        // A count of 0 hides the comment-count text until a real count arrives.
        setCommentCount(0);

        // Makes the header focusable in touch mode and moves focus to it when the footer is built.
        listHeader.getHeaderView().setFocusable(true);
        listHeader.getHeaderView().setFocusableInTouchMode(true);
        listHeader.getHeaderView().requestFocus();

        findViewById(R.id.false_comment_keyboard).setVisibility(View.VISIBLE);
        findViewById(R.id.comment_keyboard).setVisibility(View.GONE);
    }

    /**
     * For 5 the formatted text is shown; for 0 or a negative value the view is hidden and its old
     * text is not cleared.
     */
    private void setCommentCount(int count) {
        String countText = count + "";
        if (count > 0) {
            ((TextView) (findViewById(R.id.text_count_comment))).setText(String.format(getString(R.string.text_count_comment),
                    countText));

            ((TextView) (findViewById(R.id.text_count_comment))).setVisibility(View.VISIBLE);
        } else {
            ((TextView) (findViewById(R.id.text_count_comment))).setVisibility(View.GONE);
        }
    }

    /***********************
     * view init end
     ******************************/

    /**
     * 刷新文章详情
     */
    private void refreshArticle() {
        loadArticle(false);
    }

    /**
     * Creates a new task on each call. refreshArticle passes false as the comment-loading flag.
     */
    final void loadArticle(boolean loadCommentAsResult) {
        ArticleDetailLoadTask task = new ArticleDetailLoadTask(this, loadCommentAsResult);
        task.execute();
    }

    /**
     * Listens only for the UiUpdateService action; broadcasts with any other action do not reach
     * the receiver.
     */
    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("post.intent.action.UiUpdateService");
        registerReceiver(uploadReceiver, filter);
    }

    /**
     * 语音交互相关
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 21 and 22 are forwarded to the comment panel; others stop after the
        // superclass call.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 21:
        case 22:
            voiceInput.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Kept paired with the registration in onResume. Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered.
        unregisterReceiver(uploadReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerUploadReceiver();
    }

    /**
     * 收起表情布局
     */
    @Override
    public void onEmotionInputHide() {
        setCommentKeyboardVisible(false);
    }

    /**
     * 弹出表情布局
     */
    @Override
    public void onEmotionInputShow() {
    }

    /** A comment row's reply: replyTo, which follows, opens the input. */
    @Override
    public void onReplyClick() {
    }

    @Override
    public void replyTo(String rootId, String nickname) {
        // Nicknames longer than 10 characters are cut to their first 10 plus "..", so a
        // 12-character name shows 10 characters and "..". The nickname must be non-null.
        String hint = "回复 " + (nickname.length() > 10 ? nickname.substring(0, 10) + ".." : nickname) + "：";
        setCommentKeyboardVisible(true);
        voiceInput.applyDraft(new CommentDraft2(hint, articleId, rootId, articleItemId));
    }

    /**
     * 物理返回按钮
     */
    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same draft-status dialogs as the header's back
        // button.
        onFinishClick(null);
    }

    /**
     * 返回
     */
    public void onFinishClick(View v) {
        // The view argument is not read. Status "1" asks whether to close or keep sending; status
        // "3", the value saveDraftToDb writes after a failed upload, shows the "draft saved"
        // notice. Any other status, or no stored row, closes at once.
        if (hasSavedDraft()) {
            // hasSavedDraft has just confirmed a row exists for clipId, so this lookup is expected
            // to return it.
            DraftData draftData = draftDb.getDraft(clipId);
            String uploadStatus = draftData.uploadStatus;
            if (StringUtils.equals(uploadStatus, "1")) {// 发送中
                CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(), "正在发送中", "是否关闭窗口", "关闭窗口", "继续发送", false,
                        new PreviewFinishClickListener(this), new NoOpClickListener(this));
            } else if (StringUtils.equals(uploadStatus, "3")) {// 发送失败
                CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(), "已保存草稿", "再次发帖时会自动恢复", "知道了", false, false,
                        new PreviewBackClickListener(this));
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing, then reports result code 2 only when the deleted
        // flag is set.
        ViewUtils.toggleKeyboard(findViewById(R.id.text), getActivity(), true);

        if (deleted) {
            setResult(2);
        }
        super.finish();

    }

    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        voiceInput.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View v) {
        voiceInput.onEmoticonBackspaceClicked(v);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch. Only the upload-failed message is
        // handled, and it retries the upload.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.tv_message_upload_failed:
            sendDraft();
            break;
        default:
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * True when a contact exists and at least one of address, name or phone is non-blank; a
     * contact with only a phone passes, and one with all three blank fails.
     */
    final boolean hasContact(TougaoDraft draft) {
        return draft.getContact() != null
                && (StringUtils.isNotBlank(draft.getContact().getAddress())
                        || StringUtils.isNotBlank(draft.getContact().getName()) || StringUtils.isNotBlank(draft.getContact()
                        .getPhone()));
    }

    /**
     * Only the first media entry decides the path. If it is not an image, it goes through
     * VideoUploader with DraftUploadListener; otherwise the draft is submitted directly as a
     * non-reply with empty location and lbs. draft must be non-null here.
     */
    private void sendDraft() {
        // 第一个项目不是图片（即视频）时，必须先上传视频
        List<ImageDraftImpl> draftImpls = draft.getImages();
        if (draftImpls != null && draftImpls.size() != 0 && draftImpls.get(0).getType() != ImageDraftImpl.TYPE.IMAGE) {
            draftUploader = new VideoUploader(this, draft.getImages().get(0), new DraftUploadListener(this));
            draftUploader.processVideo();
        } else {
            submitDraft(draft, false, "", "");
        }
    }

    public void submitDraft(TougaoDraft draft, boolean isReply, String location, String lbs) {
        // The submit callback receives the reply flag, the draft, lbs and location in that order,
        // and the status listener receives the same draft.
        DraftUploadTask task = new DraftUploadTask(new TougaoSubmitCallback(this, isReply, draft, lbs, location),
                new TougaoSendStatusListener(this, draft));
        task.execute();
    }

    /**
     * Any nonzero code keeps the draft locally as failed; code 0 removes the stored row for
     * clipId.
     */
    final void handleUploadResult(ActionMessage resultBean) {
        // 请求失败
        if (resultBean.getCode() != 0) {
            saveDraftToDb();
        } else {
            removeDraftFromDb();

        }
    }

    /**
     * 投稿失败时，保存草稿到本地
     */
    private void saveDraftToDb() {
        // Copies the draft into a DraftData row marked with upload status "3". A null draft writes
        // nothing.
        if (draft != null) {
            DraftData draftData = new DraftData();
            draftData.content = draft.getPostText();
            draftData.title = draft.getTitle();
            // If JSON serialization fails, imagesJson stays unset and the rest of the row is still
            // saved.
            try {
                if (draft.getImages() != null && draft.getImages().size() > 0) {
                    draftData.imagesJson = JsonSerializer.toJson(draft.getImages());
                }
            } catch (JsonSerializeException e) {
                e.printStackTrace();
            }
            if (draft.getContact() != null) {
                Contact contact = draft.getContact();
                if (isNotBlank(contact.getName())) {
                    draftData.contactName = contact.getName();
                }
                if (isNotBlank(contact.getAddress())) {
                    draftData.contactAddress = contact.getAddress();
                }
                if (isNotBlank(contact.getPhone())) {
                    draftData.contactPhone = contact.getPhone();
                }
                // contactType is 1 whenever a Contact object exists, even if all three of its
                // fields are blank; only non-blank fields are copied.
                draftData.contactType = 1;
            } else {
                draftData.contactType = 0;
            }
            // 添加投稿组件
            if (draft.getItemLink() != null) {
                ItemLink itemLink = draft.getItemLink();

                if (isNotBlank(itemLink.getLinkUrl())) {
                    draftData.linkUrl = itemLink.getLinkUrl();
                }
                if (isNotBlank(itemLink.getLinkTitle())) {
                    draftData.linkTitle = itemLink.getLinkTitle();
                }
                if (isNotBlank(itemLink.getLinkDesc())) {
                    draftData.linkDesc = itemLink.getLinkDesc();
                }
                if (isNotBlank(itemLink.getLinkImg())) {
                    draftData.linkImg = itemLink.getLinkImg();
                }
                // Blank link fields are not copied, but the link type is copied whenever an
                // ItemLink exists.
                draftData.linkType = itemLink.getLinkType();

            }
            // end 添加投稿组件
            draftData.clipId = clipId;
            draftData.userId = ZhiyueApplication.getInstance().getModel().getUserId();
            draftData.timeStamp = String.valueOf(System.currentTimeMillis());
            // Status "3" is the value onFinishClick treats as a failed send, so going back
            // afterwards shows the "draft saved" notice.
            draftData.uploadStatus = String.valueOf(3);
            // For a draft already in the database, the old row for clipId is deleted before
            // saving, so one row per clip id remains.
            if (draft.isSavedDB()) {
                draftDb.deleteDraft(clipId);
                draftDb.saveDraft(draftData);
            } else {
                draftDb.saveDraft(draftData);
            }
        }
    }

    /**
     * 投稿成功时，删除本地数据库的草稿
     */
    private void removeDraftFromDb() {
        draftDb.deleteDraft(clipId);
    }

    /**
     * 上传状态传回UI
     */
    final void broadcastUploadProgress(int progress) {
        // Both broadcasts are keyed by clipId, so receivers can tell which draft the progress or
        // status belongs to.
        Intent intent = UiUpdateIntentHelper.createProgressIntent(clipId, progress);
        sendBroadcast(intent);
    }

    final void broadcastUploadStatus(int status, String message) {
        Intent intent = UiUpdateIntentHelper.createStatusIntent(clipId, status, message);
        sendBroadcast(intent);
    }

    /**
     * 显示通知
     */
    final void showUploadNotification(Draft draft, int status, String verify) {
        // Status 3 adds the draft's reason after a colon when it is non-blank. Status 1 shows the
        // post text as in progress. Status 2 picks the wait-for-review message only when verify
        // equals "1". Any other status keeps the builder's content text and leaves the message
        // empty.
        NotificationCompat.Builder builder = buildNotification(draft, status);
        String messageText = "";
        if (status == 3) {
            builder.setSmallIcon(R.drawable.attitude_falseinfo_icon);
            messageText = getString(R.string.notification_upload_failed);
            if (isNotBlank(draft.getReason())) {
                messageText += ":" + draft.getReason();
            }
            builder.setContentText("上传失败，点击进入草稿箱");
        } else if (status == 1) {
            builder.setSmallIcon(R.drawable.upload_gif3);
            messageText = getApplicationContext().getString(R.string.notification_uploading_progress);
            builder.setContentText("正在上传：" + draft.viewPostText());
        } else if (status == 2) {
            builder.setSmallIcon(R.drawable.post_success);
            if (StringUtils.equals(verify, "1")) {
                messageText = getString(R.string.notification_uploadsuccess_post_wait_verify);
            } else {
                messageText = getString(R.string.notification_uploadsuccess_post);
            }
            builder.setContentText(" 1 条上传成功");
            builder.setAutoCancel(true);
        }

        builder.setWhen(System.currentTimeMillis());

        String content = draft.name() + messageText;
        builder.setContentTitle(content);
        builder.setTicker(content);

        // A fixed tag and id are used for every upload notification, so each call replaces the
        // previous one instead of adding another.
        notificationManager.notify("10001", 10001, builder.build());

    }

    /**
     * Status 1 builds an ongoing notification that stays until replaced; every other status
     * auto-cancels when tapped. Only status 3 gets a tap intent leading to the draft; the others
     * carry an empty intent.
     */
    private NotificationCompat.Builder buildNotification(Draft draft, int status) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext());

        mBuilder.setContentText(draft.viewPostText());
        if (status == 1) {
            mBuilder.setOngoing(true);
        } else {
            mBuilder.setAutoCancel(true);
        }
        // 设置点击事件
        Intent appIntent = new Intent();
        if (status == 3) {
            appIntent = PushIntentFactory.createDraftSplashIntent(getApplicationContext(), draft);
        }
        // FLAG_UPDATE_CURRENT with a fixed request code makes the latest intent's extras replace
        // those of any earlier pending intent for this notification.
        PendingIntent appPendingIntent = PendingIntent.getActivity(getApplicationContext(), 10001, appIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(appPendingIntent);
        return mBuilder;
    }

    public void showLikeDialog(LikeListDialog.LikeListCallback callback) {
        LikeListDialog dialog = new LikeListDialog(getActivity(), zhiyueModel);
        boolean debug = ZhiyueApplication.getInstance().isDebugMode();
        // Passes the currently loaded article and the debug flag; the callback decides how the
        // menu item updates afterwards.
        dialog.toggleStar(article, debug, callback);
    }

    /**
     * 查看楼主内容
     */
    public void setCreatorOnly(boolean creatorOnly) {
        this.creatorOnly = creatorOnly;
    }

    /**
     * 删除帖子
     */
    protected void confirmDelete(final String deleteItemId, String articleTitle,
            final ActionTask.ActionCallback callback) {
        // The confirm dialog shows the article title, and its listener receives the item id to
        // delete and the caller's callback.
        String title = getString(R.string.ask_article_delete);
        CommonDialogs.showDeleteConfirmDialog(getActivity(), getLayoutInflater(), title, articleTitle, new ArticleLoadClickListener(this, deleteItemId, callback));
    }

    /**
     * 刷新帖子
     */
    @Override
    public void onRefresh() {
        // The owner argument is null, so a refresh reloads page 0 without the creator-only filter
        // that ActionMenu.reloadComments can apply, then reloads the article.
        commentController.loadComments(null, ascending ? 0 : 1, 1, 0);
        refreshArticle();
    }

    /**
     * A deleted comment lowers the shown count; the stored count stays at 0 or above.
     */
    @Override
    public void onDeleted() {
        // For a count of 0 the stored value stays 0, while setCommentCount receives -1 and simply
        // hides the text.
        if (article != null && article.getStat() != null) {
            int commentCount = article.getStat().getCommentCount() - 1;
            article.getStat().setCommentCount(commentCount >= 0 ? commentCount : 0);
            setCommentCount(commentCount);
        }
    }

    /**
     * 文章 更多 操作对象
     */
    class ActionMenu {
        /**
         * Explicit handle to the enclosing activity, passed to calls that need the outer instance.
         */
        final TougaoPreviewActivity activity = TougaoPreviewActivity.this;

        /**
         * Created in show. Every action method that dismisses it assumes show has already run.
         */
        Dialog dialog;

        GridViewForEmbed actionGrid;

        String ownerName;

        boolean commentable;

        /**
         * Starts false in the constructor whatever the activity's flag is; enableCreatorOnly and
         * disableCreatorOnly push each change to the activity.
         */
        boolean creatorOnly;

        boolean ascending;

        User user;

        Article article;

        boolean deletable;

        boolean reportable;
        boolean editable;// 是否可编辑

        boolean starred;

        // 后台操作
        View deleteManagerView;
        View moveView;
        View blockView;
        View replacementManagerView;

        List<MoreActionItem> actionItems;

        /**
         * The article and its user stat must be non-null, because editable and starred are read
         * from them here. editable is true only when getCanEdit() returns 1.
         */
        ActionMenu(String ownerName, boolean commentable, boolean ascending, boolean canDelete,
                boolean canReport, Article article, User user) {
            this.ownerName = ownerName;
            this.commentable = commentable;
            this.creatorOnly = false;
            this.ascending = ascending;
            this.user = user;
            this.article = article;
            this.deletable = canDelete;
            this.reportable = canReport;
            this.editable = article.getCanEdit() == 1;
            this.starred = article.getUserStat().isStarred();

            actionItems = new ArrayList<MoreActionItem>();
        }

        /**
         * Filtering passes ownerName as the owner argument, otherwise null; the order maps true to
         * 0 and false to 1.
         */
        public void reloadComments(boolean filterByOwner, boolean ascending, int currentPage) {
            commentController.loadComments((filterByOwner ? ownerName : null), ascending ? 0 : 1,
                    1, currentPage);
        }

        /**
         * Builds a full-screen dialog, sized both through the root layout's minimum size and the
         * window attributes, from the display's width and height. The action grid is filled before
         * the view is set as content. Outside touches do not cancel it, so it closes through its
         * own listeners.
         */
        public void show() {
            dialog = new Dialog(getActivity(), R.style.common_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View view = getActivity().getLayoutInflater().inflate(R.layout.article_activity_more_action, null);
            view.findViewById(R.id.lay_more_action).setOnClickListener(
                    new DismissDialogClickListener(ActionMenu.this));
            dialog.setOnDismissListener(new ImageResetDismissListener(this, view));
            Window window = dialog.getWindow();
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            view.findViewById(R.id.lay_more_action).setMinimumHeight(display.getHeight());
            view.findViewById(R.id.lay_more_action).setMinimumWidth(display.getWidth());
            setupActions(dialog, view);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth(); // 设置宽度
            lp.height = display.getHeight(); // 设置高度
            window.setAttributes(lp);
            dialog.show();
        }

        // 后台删除
        final void deleteArticle(Dialog dialog) {
            // Opens the delete confirmation first, then closes the menu.
            confirmDelete(article.getItemId(), article.getTitle(), new DeleteCallback(this));
            dialog.dismiss();
        }

        /**
         * Updates both creator-only flags and reloads comments from page 0 in the current order;
         * disableCreatorOnly below does the same with false.
         */
        void enableCreatorOnly() {
            ActionMenu.this.creatorOnly = true;
            TougaoPreviewActivity.this.setCreatorOnly(ActionMenu.this.creatorOnly);
            reloadComments(ActionMenu.this.creatorOnly, ActionMenu.this.ascending, 0);
            dialog.dismiss();
        }

        void disableCreatorOnly() {
            ActionMenu.this.creatorOnly = false;
            TougaoPreviewActivity.this.setCreatorOnly(ActionMenu.this.creatorOnly);
            reloadComments(ActionMenu.this.creatorOnly, ActionMenu.this.ascending, 0);
            dialog.dismiss();
        }

        void shareArticle() {
            onShareClick(article);
            dialog.dismiss();
        }

        void blockUser() {
            // Anonymous users are sent to login and the menu stays open; otherwise the owner name
            // is blocked and the menu closes.
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                BlacklistManager blacklistManager = new BlacklistManager(zhiyueModel);
                blacklistManager.block(ownerName, new BlockResultCallback(this));
                dialog.dismiss();
            }
        }

        /**
         * The show-tip flag goes to both the model call and its response handler; cancelMemberDing
         * passes false and tryMemberDing passes true.
         */
        private void tryDing(final boolean showTip) {
            zhiyueModel.bizTryDing(this, article.getItemId(), article.getClipId(), showTip, new DingResponseHandler(this, showTip));
        }

        final void dingArticle(final boolean showTip, final boolean putClip) {
            zhiyueModel.bizDing(this, article.getItemId(), article.getClipId(), putClip, showTip, new DingResultHandler(this, putClip, showTip));
        }

        void confirmDeleteArticle() {
            deleteArticle(dialog);
        }

        void informArticle() {
            InformActivity.start(getActivity(), article.getItemId(), 3);
            dialog.dismiss();
        }

        /**
         * The starred flag is flipped before the dialog opens, so the next setupActions builds the
         * collect item as not checked.
         */
        void unlikeArticle(ImageView imageView, TextView numberView) {
            starred = false;
            showLikeDialog(new LikeSuccessCallback(this, imageView, numberView));
            dialog.dismiss();
        }

        /**
         * Anonymous users go to login without the starred flag changing.
         */
        void likeArticle(ImageView imageView, TextView numberView) {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                starred = true;
                showLikeDialog(new LikeCancelCallback(this, imageView, numberView));
                dialog.dismiss();
            }
        }

        /**
         * Builds a fresh TougaoDraft from the loaded article and opens the post editor with it.
         * Video entries are set after image entries, so for an article with videos the draft's
         * list holds only the video items. Only non-blank contact fields are copied.
         */
        void editArticle() {
            TougaoDraft draft = new TougaoDraft(article.getArticleTime(), article.getContentText(), 0, "", "20000", null);
            List<String> articleInfos = article.getImageIds();
            if (articleInfos != null && articleInfos.size() > 0) {
                List<ImageDraftImpl> drafts = new ArrayList<>();
                for (String id : articleInfos) {
                    drafts.add(new ImageDraftImpl(id, false));
                }
                draft.setImages(drafts);
            }
            // 添加文章视频
            List<VideoBvo> videoBvoArrayList = article.getVideos();
            if (videoBvoArrayList != null && videoBvoArrayList.size() > 0) {
                List<ImageDraftImpl> drafts = new ArrayList<>();
                for (VideoBvo videoBvo : videoBvoArrayList) {
                    ImageDraftImpl imageDraftImpl = new ImageDraftImpl(videoBvo.getImage(), false, videoBvo.getMp4());
                    imageDraftImpl.setType(ImageDraftImpl.TYPE.VIDEO);
                    drafts.add(imageDraftImpl);
                }
                draft.setImages(drafts);
            }
            // 添加投稿组件
            if (article.getItemLink() != null) {
                draft.setItemLink(article.getItemLink());
            }
            // end 添加投稿组件
            if (article.getContact() != null) {
                ArticleCreatorInfo creatorInfo = article.getContact();
                Contact contact = new Contact();
                if (isNotBlank(creatorInfo.getName())) {
                    contact.setName(creatorInfo.getName());
                }
                if (isNotBlank(creatorInfo.getAddress())) {
                    contact.setAddress(creatorInfo.getAddress());
                }
                if (isNotBlank(creatorInfo.getPhone())) {
                    contact.setPhone(creatorInfo.getPhone());
                }
                draft.setContact(contact);
            }
            draft.setTitle(article.getTitle());
            draft.setItemId(article.getItemId());
            draft.setFromArticleDetailEdit(true);
            // If starting the editor throws, the stack trace is printed and both the menu and the
            // preview stay open.
            try {
                DraftIntents.startTougaoAutoSave(getActivity(), draft, article.getClipId(), "");
                dialog.dismiss();
                TougaoPreviewActivity.this.finish();    //编辑完直接关闭预览界面
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * These three share the same pattern: anonymous users go to login and the menu stays open.
         * ding calls dingArticle with both flags true.
         */
        void cancelMemberDing() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                tryDing(false);
                dialog.dismiss();
            }
        }

        void ding() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                dingArticle(true, true);
                dialog.dismiss();
            }
        }

        void tryMemberDing() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                tryDing(true);
                dialog.dismiss();
            }
        }

        void dismissMenu() {
            dialog.dismiss();
        }

        /**
         * The list is emptied first so that reopening the menu does not duplicate items. The admin
         * section appears only when the user's admin URLs include an article entry. Items are
         * added in this order: creator-only (tag 0), share (1), block (2) and inform (4) when
         * reportable, delete (3) when deletable, collect (5), edit (6) when editable, ding (7) for
         * the author, and member ding (8) for the author on a member clip.
         */
        private void setupActions(final Dialog dialog, final View view) {
            actionGrid = (GridViewForEmbed) view.findViewById(R.id.gird_root_user_more_action);
            actionItems.removeAll(actionItems);
            // 设置后台数据
            UserMeAdminUrls adminUrls = zhiyueModel.getUser().getAdminUrls();
            if (adminUrls != null && adminUrls.getArticleMC() != null) {
                view.findViewById(R.id.ll_ama_container).setVisibility(View.VISIBLE);
                deleteManagerView = view.findViewById(R.id.lay_open_delete_manager);
                moveView = view.findViewById(R.id.lay_move);
                blockView = view.findViewById(R.id.lay_replacement_black);
                replacementManagerView = view.findViewById(R.id.lay_replacement_manager);
                // Every admin action receives the same query; an item id "abc" gives
                // "?itemIds=abc".
                String queryId = "?itemIds=" + article.getItemId();
                deleteManagerView.setOnClickListener(new DeleteArticleClickListener(this, dialog));
                moveView.setOnClickListener(new MoveBlockClickListener(this, adminUrls, queryId, dialog));
                // Only roles other than 2 and 3 get BlockUserClickListener attached here.
                if (user.getRole() == 3 || user.getRole() == 2) {
                    // 这两种角色：removeBlocking 为 "1" 时隐藏屏蔽入口，否则仅显示
                    if (TextUtils.equals("1", adminUrls.getRemoveBlocking())) {
                        blockView.setVisibility(View.GONE);
                    } else {
                        blockView.setVisibility(View.VISIBLE);
                    }
                } else {
                    blockView.setVisibility(View.VISIBLE);
                    blockView.setOnClickListener(new BlockUserClickListener(this, adminUrls, queryId, dialog));
                }
                replacementManagerView.setOnClickListener(new ManagerActionClickListener(this, adminUrls, queryId, dialog));
            } else {
                view.findViewById(R.id.ll_ama_container).setVisibility(View.GONE);
            }
            MoreActionItem creatorOnly = new MoreActionItem(R.drawable.selector_article_more_action_item_owner,
                    getString(R.string.forum_creator_only), getString(R.string.forum_creator_only_cancel), 0,
                    ActionMenu.this.creatorOnly);
            actionItems.add(creatorOnly);
            MoreActionItem share = new MoreActionItem(R.drawable.forum_more_share,
                    getString(R.string.btn_share), getString(R.string.btn_share), 1, true);
            actionItems.add(share);
            if (reportable) {
                MoreActionItem block = new MoreActionItem(R.drawable.forum_more_block,
                        getString(R.string.btn_block), getString(R.string.btn_block), 2, true);
                actionItems.add(block);

                MoreActionItem inform = new MoreActionItem(R.drawable.forum_more_inform,
                        getString(R.string.inform), getString(R.string.inform), 4, true);
                actionItems.add(inform);
            }
            if (deletable) {
                MoreActionItem delete = new MoreActionItem(R.drawable.forum_more_delete,
                        getString(R.string.post_delete), getString(R.string.post_delete), 3, true);
                actionItems.add(delete);
            }
            MoreActionItem like = new MoreActionItem(R.drawable.selector_article_more_action_item_like,
                    getString(R.string.forum_star), getString(R.string.forum_star_cancel), 5, starred);
            actionItems.add(like);
            if (editable) {
                MoreActionItem edit = new MoreActionItem(R.drawable.ico_article_detail_more_edit,
                        getString(R.string.btn_edit_article), getString(R.string.btn_edit_article), 6, true);
                actionItems.add(edit);
            }
            // 作者本人可见的点赞项
            if (user != null
                    && article.getCreator() != null
                    && StringUtils.equals(user.getId(), article.getCreator().getUserId())) {
                MoreActionItem ding = new MoreActionItem(R.drawable.carddetails_scorecardicon,
                        getString(R.string.score_ding), getString(R.string.score_ding), 7, true);
                actionItems.add(ding);
            }

            // 会员专属点赞
            if (user != null
                    && article.getCreator() != null
                    && StringUtils.equals(user.getId(), article.getCreator().getUserId())
                    && article.isDingClipMember()) { // 是否为会员专属卡
                MoreActionItem ding;
                // The member-ding item is shown checked only when the article's ding clip equals
                // its own clip id.
                if (StringUtils.equals(article.getDingClip(), article.getClipId())) {
                    ding = new MoreActionItem(R.drawable.selector_article_more_action_item_like,
                            getString(R.string.member_ding), getString(R.string.cancel_ding), 8, true);
                } else {
                    ding = new MoreActionItem(R.drawable.selector_article_more_action_item_like,
                            getString(R.string.member_ding), getString(R.string.cancel_ding), 8, false);
                }
                actionItems.add(ding);
            }

            // 显示
            ActionAdapter gridAdapater = new ActionAdapter(this, actionItems);
            // The 1dp horizontal spacing matches the 1dp subtracted from each cell width in
            // ActionAdapter.
            actionGrid.setAdapter(gridAdapater);
            actionGrid.setHorizontalSpacing(DisplayUtils.dp2px(getActivity(), 1.0F));
        }
    }

    /**
     * 更多操作网格适配器
     */
    class ActionAdapter extends BaseAdapter {

        List<MoreActionItem> list;

        /**
         * Cells are 94dp high and a quarter of DisplayUtils.width minus 1dp wide, so four fit in a
         * row.
         */
        int itemHeight;

        int itemWidth;

        ActionMenu actionMenu;
        /**
         * Selected and unselected text colors are applied only to the creator-only cell.
         */
        final int selectedColor = Color.parseColor("#35dce2");
        final int unselectedColor = Color.parseColor("#cccccc");

        ActionAdapter(ActionMenu actionMenu, List<MoreActionItem> list) {
            this.list = list;
            this.actionMenu = actionMenu;
            this.itemHeight = DisplayUtils.dp2px(getActivity(), 94.0F);
            this.itemWidth = DisplayUtils.width / 4 - DisplayUtils.dp2px(getActivity(), 1.0F);
        }

        /**
         * Rounds the item count up to whole rows of four. Sizes 0–3 give 4 cells, 4–7 give 8, and
         * 8–11 give 12, so 6 items give 8 cells with 2 blank. A null list, or 12 or more items,
         * gives 0.
         */
        @Override
        public int getCount() {
            if (list != null) {
                if (list.size() < 4) {
                    return 4;
                } else if (list.size() < 8) {
                    return 8;
                } else if (list.size() < 12) {
                    return 12;
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new cell is inflated for every position without reusing convertView. Positions past
         * the list size become invisible padding cells with their own click listener.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getActivity(), R.layout.article_more_action_item, null);
            ImageView icoActionItem = (ImageView) view.findViewById(R.id.ico_more_action_item);
            TextView actionName = (TextView) view.findViewById(R.id.tv_more_action_item);
            view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));

            if (list != null) {
                if (position < list.size() && list.get(position) != null) {
                    MoreActionItem item = list.get(position);
                    if (item != null) {
                        // Tags 0, 5 and 8 toggle the icon's selected state and switch to the
                        // checked text; the other tags show the plain icon and text.
                        switch (item.getTag()) {
                        case 0: // 楼主
                            icoActionItem.setImageResource(item.getIconResId());
                            if (item.isChecked()) {
                                icoActionItem.setSelected(true);
                                actionName.setText(item.getCheckedText());
                                actionName.setTextColor(selectedColor);
                            } else {
                                icoActionItem.setSelected(false);
                                actionName.setText(item.getText());
                                actionName.setTextColor(unselectedColor);
                            }
                            break;
                        case 1: // 分享
                            icoActionItem.setImageResource(item.getIconResId());
                            actionName.setText(item.getText());
                            break;
                        case 2: // 屏蔽
                            icoActionItem.setImageResource(item.getIconResId());
                            actionName.setText(item.getText());
                            break;
                        case 3: // 删除
                            icoActionItem.setImageResource(item.getIconResId());
                            actionName.setText(item.getText());
                            break;
                        case 4: // 举报
                            icoActionItem.setImageResource(item.getIconResId());
                            actionName.setText(item.getText());
                            break;
                        case 5: // 收藏
                            icoActionItem.setImageResource(item.getIconResId());
                            if (item.isChecked()) {
                                icoActionItem.setSelected(true);
                                actionName.setText(item.getCheckedText());
                            } else {
                                icoActionItem.setSelected(false);
                                actionName.setText(item.getText());
                            }
                            break;
                        case 6: // 编辑
                            icoActionItem.setImageResource(item.getIconResId());
                            actionName.setText(item.getText());
                            break;
                        case 7: // 点赞
                            icoActionItem.setImageResource(item.getIconResId());
                            actionName.setText(item.getText());
                            break;
                        case 8: // 点赞 会员专属
                            icoActionItem.setImageResource(item.getIconResId());
                            if (item.isChecked()) {
                                icoActionItem.setSelected(true);
                                actionName.setText(item.getCheckedText());
                            } else {
                                icoActionItem.setSelected(false);
                                actionName.setText(item.getText());
                            }
                            break;
                        default:
                            break;
                        }
                        // Each real cell gets its own listener holding the item and the icon and
                        // text views, so the click handler can update that cell in place.
                        view.setOnClickListener(new ActionItemClickListener(this, item, icoActionItem, actionName));
                    }
                } else {
                    icoActionItem.setVisibility(View.INVISIBLE);
                    actionName.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(new DeleteActionClickListener(this));
                }
            }
            return view;
        }

    }

}
