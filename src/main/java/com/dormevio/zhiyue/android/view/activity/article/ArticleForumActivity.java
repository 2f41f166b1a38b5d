/*
 * Shows a forum post's detail screen: the post body, author rows, likes, share count, recommended
 * posts, hot and paged comments, and a footer comment input with voice and emoticon support.
 * onCreateImpl caches the card's article and its stats, builds the views in initViews, creates the
 * CommentListController, then either renders at once through setArticleData or fetches the
 * complete post first through loadArticle. Many listener objects receive the activity itself,
 * while the nested MoreActionDialog and its ActionItemAdapter read the same article, creator and
 * current-user fields to build the overflow menu. finish, onSaveInstanceState and onActivityResult
 * carry comment drafts and like, share and delete outcomes back to the caller or across
 * recreation.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel.CommentDraft2;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.header.UserInfoView;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.controller.LocationBarController;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;
import com.dormevio.zhiyue.android.view.widget.ArticleLinkBar;
import com.dormevio.zhiyue.android.view.widget.ArticleViewShareDialogFragment;
import com.dormevio.zhiyue.android.view.widget.DragView;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.ShareDialogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情页面
 *
 */
public class ArticleForumActivity extends ArticleActivityView implements EmoticonGridFragment.OnEmoticonClickListener, EmotionInputFragment.OnEmotionInputListener, HotCommentAdapter.OnCommentActionListener {
    /**
     * Inflated from belowHeaderStub the first time a red packet notice is shown, then reused; a
     * ViewStub can be inflated only once, so later notices must go through this reference instead
     * of inflating again.
     */
    public View redPacketView;
    /**
     * When true, finish reports result code 2, which takes precedence over the comment and like
     * results.
     */
    boolean deleted = false;
    /**
     * Header item inflated from forum_article_item_normal and handed to CommentListController
     * along with the list; most post widgets (title, time, address, likes, recommendations, hot
     * comments) are looked up inside it rather than in the activity layout.
     */
    View articleItemView;
    /**
     * Footer placeholder text field; fillCommentInput mirrors the real input's text into it, and a
     * click on it goes to ActionBarClickListener.
     */
    EmoticonTextEdit commentEdit;
    /**
     * Set by CommentCountListener or restored from saved state; finish then returns result 5
     * carrying the article id.
     */
    boolean commented = false;
    /**
     * The footer's placeholder comment bar, shown or hidden by setCommentBoxVisible in place of
     * the full CommentPanel input.
     */
    View commentKeyboardView;
    TextView shareCountView;
    /**
     * Full comment panel; replyTo and resetCommentInput load drafts into it, and finish and the
     * instance-state methods save its typed text as a stored draft.
     */
    public CommentPanel commentInput;
    /**
     * When true, onDestroy starts a ReverseSaveTask.
     */
    boolean needCleanup = false;
    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        TraceUtils.beginTracer("ArticleForumActivity_onCreateImpl");
        super.onCreateImpl(savedInstanceState);
        // Without a card there is nothing to render, so only an error message is shown and no
        // layout, views or listeners are set up.
        if (cardAtom == null)
            showErrorRes(R.string.error_article_data);
        else {
            setContentView(R.layout.article_forum);
            super.initHeader(false);
            // article, its stat, creator and user stat are cached before initViews, which reads
            // article ids and creatorInfo to build the header loader, footer input and
            // MoreActionDialog.
            article = cardAtom.getArticle();
            articleStat = article.getStat();
            creatorInfo = article.getCreator();

            userStat = article.getUserStat();
            mixFeedItemBvo = cardAtom.getMixFeedItemBvo();
            // In city mode with an area, the area name becomes the article's address and a
            // location bar is added above the list; outside city mode a feed item of type "ad"
            // only marks the post as an ad article.
            if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
                AreaDesc areaDesc = mixFeedItemBvo.getAreaDesc();
                if (areaDesc != null) {
                    article.setAddress(areaDesc.getName());
                    // showNext defaults to false and hasMore to true when the launching intent
                    // leaves them out.
                    boolean showNext = getIntent().getBooleanExtra("showNext", false);
                    boolean hasMore = getIntent().getBooleanExtra("hasMore", true);
                    locationBar = new LocationBarController(this, mixFeedItemBvo, areaDesc, article, showNext, hasMore);
                    if (locationBar.getView() != null) {
                        ((LinearLayout) findViewById(R.id.ll_af_location_container)).addView(locationBar.getView(),
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT));
                        ((LoadMoreListView) findViewById(R.id.list)).setOnTouchEventListener(new ForumScrollTouchListener(this));

                    }
                }
            } else if (mixFeedItemBvo != null && "ad".equals(mixFeedItemBvo.getType()))
                isAdArticle = true;

            // A fresh start passes an empty string; after recreation it passes the footer text
            // saved under bundle_comment_state, which is null if that key was never written.
            String commentState = null;
            if (savedInstanceState != null) {
                commentState = savedInstanceState.getString("bundle_comment_state");
            } else {
                commentState = "";
            }
            TraceUtils.beginTracer("ArticleForumActivity_init_view");
            // initViews must run before the comment list is built: it sets reverseOrder and floor
            // from the intent, and the controller below receives reverseOrder ? 0 : 1 as its order
            // argument.
            initViews(commentState);
            TraceUtils.endTracer("ArticleForumActivity_init_view");
            bitmapRecycler = new AdapterCallback();
            shareSNSManager = zhiyueModel.getShareSNSManager();

            replyClickListener = new ReplyClickListener();
            commentCountListener = new CommentCountListener();
            // Comments load into the same LoadMoreListView that hosts articleItemView; the order
            // code is 0 when jumping to a floor and 1 otherwise, and the author's user id is
            // passed only when creator info exists.
            commentList = new CommentListController(this, (LoadMoreListView) findViewById(R.id.list),
                    articleItemView, article.getId(), article.getCreator(), replyClickListener,
                    commentCountListener, bitmapRecycler, reverseOrder ? 0 : 1, 1, "", getString(R.string.forum_no_more_comment), article.getCmts(), true,
                    true, creatorInfo != null ? creatorInfo.getUserId() : null, !article.isClientContribItem(),
                    new RefreshListener(this), this, ArticleLauncher.getFloor(getIntent()), true);

            if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null)
                commentList.setAreaId(mixFeedItemBvo.getAreaDesc().getAreaId());

            // The post is fetched again when its content is empty, it is not marked full, or its
            // category is 11; otherwise the card already holds enough to render, and saved state
            // is passed on so drafts and menu state come back.
            if (article.isContentEmpty() || !article.isFull() || article.getCat() == 11) {
                loadArticle();
            } else {
                setArticleData(savedInstanceState);
            }
            TraceUtils.endTracer("ArticleForumActivity_onCreateImpl");
        }
    }

    /**
     * A post with subject info gets a '#subject#' prefix through setTitleWithSubject; otherwise a
     * non-blank title is shown bold over its whole length and a blank one hides the title view.
     */
    private void updateTitle() {
        if (article.getSubjectInfo() != null) {
            subjectInfo = article.getSubjectInfo();
            setTitleWithSubject(article.getTitle());
        } else {
            if (StringUtils.isNotBlank(article.getTitle())) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(article.getTitle());
                ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        article.getTitle().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(ssb);
                titleView.setVisibility(View.VISIBLE);

            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders loaded article data into the views and wires the comment footer; onCreateImpl calls
     * it directly when the card is already complete. firstLoad is cleared first to record that
     * data has been rendered.
     */
    public void setArticleData(Bundle savedInstanceState) {
        TraceUtils.beginTracer("ArticleForumActivity_setArticleData");
        firstLoad = false;

        setHeaderTitle("详情");

        // The extra-share score URL is taken only when the article's urls carry a non-blank one;
        // otherwise shareExtScore keeps its previous value, null at first.
        if (article.getUrls() != null && StringUtils.isNotBlank(article.getUrls().getShareExtScore()))
            shareExtScore = cardAtom.getArticle().getUrls().getShareExtScore();
        articleHolder.setData(article, article.getContent());
        // The enroll entry exists both in the fixed header and in the list header item, so both
        // copies are bound.
        bindEnrollView(findViewById(R.id.article_creator_header).findViewById(R.id.ll_fain_sign_up_entry_header), article);
        bindEnrollView(articleItemView.findViewById(R.id.ll_fain_sign_up_entry_header), article);
        updateTitle();
        // 判断最后编辑时间
        if (article.getEditTime() == 0)
            ;
        else {
            articleItemView.findViewById(R.id.tv_last_edit_time).setVisibility(View.VISIBLE);
            ((TextView) articleItemView.findViewById(R.id.tv_last_edit_time)).setText("最后编辑于"
                    + DateUtils.formatTime(article.getEditTime()));
        }

        // A non-blank address, which onCreateImpl may have filled from the area name, is shown
        // under the post; otherwise the label keeps its layout default.
        if (StringUtils.isNotBlank(article.getAddress())) {
            ((TextView) articleItemView.findViewById(R.id.tv_subject_address)).setText(article.getAddress());
            articleItemView.findViewById(R.id.tv_subject_address).setVisibility(View.VISIBLE);
        }

        // 全文链接
        ItemLink link = article.getItemLink();
        // The full-text link bar shows only when the item link has a non-blank URL; its title,
        // picture and type all come from that link.
        if (link != null && StringUtils.isNotBlank(link.getLinkUrl())) {
            linkBarContainer.setVisibility(View.VISIBLE);
            linkBar.setContent(link.getLinkTitle(), link.getLinkUrl());
            linkBar.setPic(link.getLinkImg());
            linkBar.setType(link.getLinkType());
            linkBar.setOnClickListener(new LinkClickListener(this, link));
        } else {
            linkBarContainer.setVisibility(View.GONE);
        }

        // 显示点赞用户列表
        showAgreeUsers(article.getAgreeUsers(), articleStat != null ? articleStat.getAgrees() : 0);

        // 显示转发数量
        updateShareCount();

        // 推荐文章
        showRecommendArticles();

        // Clears the load-failure state, since reaching here means article data is available.
        loadFailedView.setState(View.GONE, false);

        // Author info, like state, comment input, share button and comment count need both the
        // article stat and the viewer's user stat; without either, the post renders read-only and
        // the comment panel stays as initViews left it.
        if (articleStat != null && userStat != null) {
            bindUserInfo();

            // The like count is passed with the upper bound given here; the icon then follows
            // userStat.isAgreed, liked or reset.
            likeView.updateCount(articleStat.getAgrees(), 999999);

            if (userStat.isAgreed())
                likeView.markLiked();
            else
                likeView.reset();

            commentInput.setVisible(true);
            // When opened at a specific floor, a refresh is posted on the header item 1500 ms
            // later.
            if (!TextUtils.isEmpty(floor)) {
                articleItemView.postDelayed(new DelayedRefreshRunnable(this), 1500);
            }
            setupCommentEditor();
            setupNewCommentButton();
            setupShareButton();
            setCommentCount(articleStat.getCommentCount());
            // Restores the draft written by onSaveInstanceState: the commented flag, the JSON
            // image list (reopening the image panel), the reply target with its hint, then the
            // menu's creator-only and order flags, which also reload comments. Any exception
            // silently skips the rest of the restore.
            if (savedInstanceState != null) {
                try {
                    commented = savedInstanceState.getBoolean("bundle_commented", false);
                    String imageListJson = savedInstanceState.getString("bundle_comment_images");
                    if (StringUtils.isNotBlank(imageListJson)) {
                        List<ImageDraftImpl> imageList = JsonParser.parseList(imageListJson, ImageDraftImpl.class);
                        if (imageList != null) {
                            commentInput.setImageList(imageList);
                            commentInput.setImagePanelVisible(true);
                        }
                    }
                    String replyId = savedInstanceState.getString("bundle_comment_id");
                    if (StringUtils.isNotBlank(replyId)) {
                        String hint = savedInstanceState.getString("bundle_comment_reseved_text");
                        commentInput.applyDraft(new CommentDraft2(hint, article.getId(), replyId, article.getItemId()));
                    }
                    moreActionDialog.onRestoreInstanceState(savedInstanceState);
                } catch (Exception e) {
                }
            }

            commentInput.setActionListener(new CommentActionCallback(this));
        }

        // Generating the local CSS file may throw IOException; the failure is only printed and
        // rendering continues.
        try {
            zhiyueApplication.getModel().genLocalCssFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The launching intent can request another refresh 2000 ms after rendering.
        if (ArticleLauncher.needsDelayedRefresh(getIntent())) {
            new Handler().postDelayed(new DelayedRefreshRunnable(this), 2000);
        }
        showSharePromptIfNeeded();

        TraceUtils.endTracer("ArticleForumActivity_setArticleData");
    }

    /**
     * The share prompt fragment appears only when
     * ArticleViewShareDialogFragment.shouldShowSharePrompt allows it.
     */
    private void showSharePromptIfNeeded() {
        if (ArticleViewShareDialogFragment.shouldShowSharePrompt())
            ArticleViewShareDialogFragment.newInstance().show(getSupportFragmentManager(), "ArticleViewShareDialogFragment");
    }

    /**
     * Builds views from the activity layout and the separately inflated header item, and derives
     * permission and ordering flags; it reads article and creatorInfo, so onCreateImpl must assign
     * them first. commentState seeds the voice input's text.
     */
    private void initViews(String commentState) {
        articleItemView = getLayoutInflater().inflate(R.layout.forum_article_item_normal,
                null);
        shareDragView = (DragView) findViewById(R.id.img_btn_share_sorce);
        shareCountView = (TextView) findViewById(R.id.count_article_share);
        agreeLayout = (ViewGroup) articleItemView.findViewById(R.id.agree_layout);
        // The superclass receives the header item; articleHolder, used at the end of this method,
        // is not assigned here.
        super.initViews(articleItemView);
        bindTimeAndZone(articleItemView);
        titleView = (TextView) articleItemView.findViewById(R.id.article_title_field);

        agreeImagesLayout = (LinearLayout) articleItemView.findViewById(R.id.agree_images_layout);
        headerLoader = new ArticleHeaderLoader(getActivity());
        headerLoader.setArticleId(article.getId());

        loadFailedView = new LoadFailedHandler((ViewStub)findViewById(R.id.article_load_failed_stub), new ReloadCallback(this));

        articleUserInfo = new UserInfoView(articleItemView.findViewById(R.id.lay_user_info), cardAtom, new ArticleMenuPopupCallback(this));
        articleUserInfo.setMixFeedItemBvo(mixFeedItemBvo);
        headerUserInfo = new UserInfoView(findViewById(R.id.user_info), cardAtom, new ArticleToolPopupCallback(this));
        headerUserInfo.setMixFeedItemBvo(mixFeedItemBvo);
        likeButton = (ImageView) findViewById(R.id.btn__to_like);
        // The theme picks the like icons: grey, blue and pink styles get their own up and down
        // pair, and any other theme keeps the pair given to the LikeView constructor.
        themeStyle = ((ZhiyueApplication) getApplication()).getThemeResId();
        likeView = new LikeView(findViewById(R.id.lay_like_view),
                likeButton, (TextView) findViewById(R.id.count_article_like), R.drawable.ico_like_article_header_up,
                R.drawable.ico_zan_article_down, false);
        if (themeStyle == R.style.cuttThemeStyle_Grey) {
            likeView.setIconRes(R.drawable.ico_like_article_header_up,
                    R.drawable.ico_like_article_header_down);
        } else if (themeStyle == R.style.cuttThemeStyle_Blue) {
            likeView.setIconRes(R.drawable.ico_zan_article_up,
                    R.drawable.ico_zan_article_down);
        } else if (themeStyle == R.style.cuttThemeStyle_Pink) {
            likeView.setIconRes(R.drawable.icon_like_article_pink,
                    R.drawable.icon_liked_article_pink);
        }

        linkBarContainer = (ViewGroup) articleItemView.findViewById(R.id.rl_link_bar);
        linkBar = new ArticleLinkBar(getActivity(), linkBarContainer);

        belowHeaderStub = (ViewStub) findViewById(R.id.below_header_content);

        // canManage is true for admins and for the post's author; notOwner is false only for the
        // author. With no logged-in user both keep their defaults, false and true.
        canManage = false;
        notOwner = true;
        currentUser = zhiyueModel.getUser();
        if (article != null && currentUser != null
                && (currentUser.isAdmin() || (creatorInfo != null && StringUtils.equals(
                currentUser.getId(), creatorInfo.getUserId()))))
            canManage = true;
        if (currentUser != null && creatorInfo != null
                && StringUtils.equals(currentUser.getId(), creatorInfo.getUserId()))
            notOwner = false;
        // A floor in the intent switches comments to reverse order; the same floor later triggers
        // a delayed refresh in setArticleData.
        reverseOrder = false;
        floor = ArticleLauncher.getFloor(getIntent());
        if (!TextUtils.isEmpty(floor)) {
            reverseOrder = true;
        }
        // The menu receives the creator's user id as ownerName, which the creator-only filter and
        // blocking use; notOwner becomes its canBlock flag, and liked is true when the user stat's
        // liked value is positive.
        moreActionDialog = new MoreActionDialog(creatorInfo != null ? creatorInfo.getUserId() : null,
                userStat != null && userStat.getLiked() > 0, reverseOrder, canManage, notOwner, currentUser);

        titleView.setOnTouchListener(new TopicTouchListener(this));
        footer = (ViewGroup) findViewById(R.id.footer);
        initFooter();
        // These footer views exist only after initFooter has inflated the footer layout, so the
        // lookups must follow it.
        commentKeyboardView = footer.findViewById(R.id.false_comment_keyboard);
        commentEdit = (EmoticonTextEdit) footer.findViewById(R.id.false_text);
        RelativeLayout recordLayout = (RelativeLayout) footer.findViewById(R.id.lay_start_record);
        RelativeLayout recordMaskLayout = (RelativeLayout) footer.findViewById(R.id.lay_cancel_record);
        View recordMaskText = findViewById(R.id.voice_post_bg);
        voiceCommentInput = new VoiceCommentInputView(footer,
                commentState, recordLayout, recordMaskLayout, recordMaskText, new EmoticonBackCallback(this),
                zhiyueModel.getUserId(), article.getId(), "0", "article");
        // The panel's default draft has no reply id; 11, 21 and 22 are the request codes that
        // onActivityResult routes back to this panel.
        commentInput = new CommentPanel(this, voiceCommentInput,
                11, false, new CommentDraft2("", article.getId(), null,
                article.getItemId()), 21, 22, null);
        findViewById(R.id.header_more).setVisibility(View.VISIBLE);
        findViewById(R.id.header_more).setOnClickListener(new MenuClickListener(this));

        // With an area known, the panel gets its id; otherwise areaId stays "0".
        if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
            areaId = mixFeedItemBvo.getAreaDesc().getAreaId();
            commentInput.setAreaId(areaId);
        }

        findViewById(R.id.lay_share_view).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.lay_like_view).setOnClickListener(new LikeClickListener(this));
        articleItemView.setOnTouchListener(new ArticleForumTouchListener(this));
        // The web view is made focusable and given focus; focus changes and touches on it then go
        // to the two listeners set next.
        articleHolder.webView.setFocusable(true);
        articleHolder.webView.setFocusableInTouchMode(true);
        articleHolder.webView.requestFocus();
        articleHolder.webView.setOnFocusChangeListener(new ArticleForumFocusListener(this));
        articleHolder.webView.setOnTouchListener(new ToolbarTouchListener(this));
    }
    /**
     * Fills the post time and 'from <clip>' row. Without an article the row is hidden; with no
     * clip or a clip without a name only the time shows, or the whole row hides when the article
     * time is zero.
     */
    private void bindTimeAndZone(View view) {
        boolean fromDistrict = getIntent().getBooleanExtra("isFromDistrict", false);
        timeZoneLayout = view.findViewById(R.id.ll_article_timezone);
        TextView timePostTxt = (TextView) timeZoneLayout.findViewById(R.id.tv_article_time);
        TextView zoneNameTxt = (TextView) timeZoneLayout.findViewById(R.id.tv_article_zone);
        // The zone colour starts as the plain district colour so only the clickable cases below
        // change it.
        zoneNameTxt.setTextColor(getResources().getColor(R.color.iOS7_c__district));
        if (null == article) {
            timeZoneLayout.setVisibility(View.GONE);
            return;
        }

        // A zero article time shows as an empty string instead of a formatted date.
        timePostTxt.setText((article.getArticleTime() == 0) ? "" : DateUtils.formatTime(article
                .getArticleTime()));

        String clipId = article.getClipId();
        // The clip is looked up by the article's clip id; a null result is handled as the
        // time-only case.
        ClipMeta clip = ZhiyueApplication.getInstance().getModel().getAppClips().getClip(clipId);
        if (null == clip) {
            if (article.getArticleTime() == 0) {
                timeZoneLayout.setVisibility(View.GONE);
            } else {
                timeZoneLayout.setVisibility(View.VISIBLE);
                zoneNameTxt.setVisibility(View.GONE);
                timePostTxt.setVisibility(View.VISIBLE);
            }
            return;
        }

        String zoneName = clip.getName();
        if (TextUtils.isEmpty(zoneName)) {
            if (article.getArticleTime() == 0) {
                timeZoneLayout.setVisibility(View.GONE);
            } else {
                timeZoneLayout.setVisibility(View.VISIBLE);
                zoneNameTxt.setVisibility(View.GONE);
                timePostTxt.setVisibility(View.VISIBLE);
            }
            return;
        }

        timePostTxt.setVisibility(View.VISIBLE);
        zoneNameTxt.setText("来自于 " + zoneName);
        zoneNameTxt.setVisibility(View.VISIBLE);
        timeZoneLayout.setVisibility(View.VISIBLE);
        // Zone links are set only when opened from a district: column type 37 opens a topic, type
        // 0 opens the clip unless it is a chatting group, which keeps the plain colour and no
        // listener.
        if (fromDistrict) {
            if (clip.getColumnType() == 37) {
                zoneNameTxt.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
                zoneNameTxt.setOnClickListener(new ClipMetaTopicClickListener(this, clip));
            } else if (clip.getColumnType() == 0) {
                if (ClipMeta.SubType.CHATTING_GROUP == ClipMeta.toSubType(clip.getSub())) {
                    zoneNameTxt.setTextColor(getResources().getColor(R.color.iOS7_c__district));
                } else {
                    zoneNameTxt.setTextColor(getResources().getColor(R.color.iOS7_k0__district));
                    zoneNameTxt.setOnClickListener(new ClipMetaOpenClickListener(this, clip));
                }
            }
        }
    }




    /**
     * Swaps back from the full panel to the footer placeholder. Only when replying to the post
     * itself (target "0") is the typed text copied into the placeholder; blank text clears it and
     * shows the reply-to-author hint. For a reply to a comment the placeholder keeps its content.
     */
    final void fillCommentInput() {
        setCommentBoxVisible(false);
        if (StringUtils.equals(commentTargetId, "0")) {
            String feed = ((EmoticonTextEdit) findViewById(R.id.text)).getText()
                    .toString().trim();
            if (StringUtils.isNotBlank(feed)) {
                commentEdit.setText(feed);
            } else {
                commentEdit.setText("");
                commentEdit.setHint(getString(R.string.hint_reply_owner));
            }
        }
    }

    /**
     * Prefixes the title with a coloured '#subject#' and bolds the rest. For subject "abc" and
     * title "Hi" the text is "#abc#Hi": colour covers 0 to 5 and bold 5 to 7. A blank subject
     * title falls back to a plain bold title, or hides the view when the title is blank as well.
     */
    private void setTitleWithSubject(String title) {
        if (StringUtils.isNotBlank(subjectInfo.getTitle())) {
            String subject = "#" + subjectInfo.getTitle() + "#";
            int len = subject.length();
            subject += title;

            SpannableStringBuilder ssb = new SpannableStringBuilder(subject);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the prefix take on the
            // subject colour.
            ssb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.iOS7_h0__district)),
                    0,
                    len,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                    len,
                    subject.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(ssb);
            titleView.setVisibility(View.VISIBLE);

        } else {
            if (StringUtils.isNotBlank(title)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(title);
                ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        0,
                        title.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(ssb);
                titleView.setVisibility(View.VISIBLE);

            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the hot-comment block only for a non-empty list; null or empty leaves its visibility
     * unchanged. The adapter shares the main list's reply and count listeners, and the comment
     * list, when it exists, is linked to this adapter through CommentAdapterActionListener.
     */
    public void showHotComments(List<ArticleComment> comments) {
        RelativeLayout relativeLayout = (RelativeLayout) articleItemView.findViewById(R.id.lay_hot_comment_article);
        ListViewForEmbed listView = (ListViewForEmbed) articleItemView.findViewById(R.id.lay_root_article_hot_comment);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        if (comments != null && comments.size() > 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            HotCommentAdapter hotCommentAdapter = new HotCommentAdapter(getActivity(), null, this, creatorInfo,
                    bitmapRecycler, comments, replyClickListener, commentCountListener, true,
                    creatorInfo != null ? creatorInfo.getUserId() : null, true);
            hotCommentAdapter.setOnItemActionListener(new CommentActionListener(this));
            listView.setAdapter(hotCommentAdapter);

            if (commentList != null)
                commentList.setOnCommentChangedListener(new CommentAdapterActionListener(this, hotCommentAdapter));
        }
    }

    /**
     * Rebuilds the recommendation rows from scratch on each call. Article and ad items both
     * inflate a 94 dp row with title, like and comment counts and an optional image; ads may also
     * show an advert badge. A null item is skipped, but an item of any other type returns from the
     * method, so later items are not added.
     */
    private void showRecommendArticles() {
        if (article.getNewRecommends() != null && article.getNewRecommends().size() > 0) {
            articleItemView.findViewById(R.id.lay_recommend_articles).setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) articleItemView.findViewById(R.id.lay_root_articles);
            linearLayout.removeAllViews();
            for (int i = 0; i < article.getNewRecommends().size(); i++) {
                final MixFeedItemBvo item = article.getNewRecommends().get(i);
                if (item != null) {
                    String title = "";
                    String image = "";
                    // Counts default to "0" when the item has no stat.
                    String likes = "0";
                    String comments = "0";
                    if (StringUtils.equals(item.getType(), "article") && item.getArticle() != null) {
                        title = item.getArticle().getTitle();
                        image = item.getArticle().getImageId();
                        if (item.getArticle().getStat() != null) {
                            likes = "" + item.getArticle().getStat().getAgrees();
                            comments = "" + item.getArticle().getStat().getComments();
                        }
                        View recommendItemView = View.inflate(getActivity(), R.layout.recommend_article_item, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.height = DisplayUtils.dp2px(getActivity(), 94);
                        recommendItemView.setLayoutParams(layoutParams);
                        TextView tv_title = (TextView) recommendItemView.findViewById(R.id.tv_title_recommend_article);
                        TextView tv_likes = (TextView) recommendItemView.findViewById(R.id.tv_count_recommend_article_like);
                        TextView tv_comments = (TextView) recommendItemView.findViewById(R.id.tv_count_recommend_article_comment);
                        ImageView iv_image = (ImageView) recommendItemView.findViewById(R.id.iv_img_recommend_article);
                        View view = recommendItemView.findViewById(R.id.line_recommend_article);

                        // 处理title和数据
                        recommendItemView.findViewById(R.id.tv_title_flag).setVisibility(View.GONE);
                        tv_title.setText(title);
                        tv_likes.setText(likes);
                        tv_comments.setText(comments);
                        if (StringUtils.isNotBlank(image)) {
                            ImageLoader.getInstance().displayUrlClipDefault(image, iv_image);
                            iv_image.setVisibility(View.VISIBLE);
                        } else {
                            iv_image.setVisibility(View.GONE);
                        }

                        // The separator is hidden on the row at the last index so the list ends
                        // without a trailing line.
                        if (i == article.getNewRecommends().size() - 1) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                        // 跳转
                        recommendItemView.setOnClickListener(new RecommendItemClickListener(this, item));
                        linearLayout.addView(recommendItemView);
                    } else if (StringUtils.equals(item.getType(), "ad") && item.getAd() != null) {
                        title = item.getAd().getTitle();
                        image = item.getAd().getPic();
                        if (item.getAd().getArticle() != null && item.getAd().getArticle().getStat() != null) {
                            likes = "" + item.getAd().getArticle().getStat().getAgrees();
                            comments = "" + item.getAd().getArticle().getStat().getComments();
                        }

                        View recommendItemView = View.inflate(getActivity(), R.layout.recommend_article_item, null);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.height = DisplayUtils.dp2px(getActivity(), 94);
                        recommendItemView.setLayoutParams(layoutParams);
                        TextView tv_title = (TextView) recommendItemView.findViewById(R.id.tv_title_recommend_article);
                        TextView tv_likes = (TextView) recommendItemView.findViewById(R.id.tv_count_recommend_article_like);
                        TextView tv_comments = (TextView) recommendItemView.findViewById(R.id.tv_count_recommend_article_comment);
                        ImageView iv_image = (ImageView) recommendItemView.findViewById(R.id.iv_img_recommend_article);
                        View view = recommendItemView.findViewById(R.id.line_recommend_article);

                        // 处理title和数据
                        final FeedAdMeta feedAd = item.getAd();
                        ImageView tv_title_flag = (ImageView) recommendItemView.findViewById(R.id.tv_title_flag);
                        if (feedAd != null) {
                            // The badge image shows only when the ad has a non-empty advert
                            // picture.
                            if (!TextUtils.isEmpty(feedAd.getAdvertPic())) {
                                tv_title_flag.setVisibility(View.VISIBLE);
                                String url = feedAd.getAdvertPic();
                                ImageLoader.getInstance().displayUrlCard(url, tv_title_flag);
                            } else {
                                tv_title_flag.setVisibility(View.GONE);
                            }
                        } else {
                            tv_title_flag.setVisibility(View.GONE);
                        }
                        tv_title.setText(title);
                        tv_likes.setText(likes);
                        tv_comments.setText(comments);
                        if (StringUtils.isNotBlank(image)) {
                            ImageLoader.getInstance().displayUrlClipDefault(image, iv_image);
                            iv_image.setVisibility(View.VISIBLE);
                        } else {
                            iv_image.setVisibility(View.GONE);
                        }

                        if (i == article.getNewRecommends().size() - 1) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                        recommendItemView.setOnClickListener(new RecommendItemClickListener(this, item));
                        linearLayout.addView(recommendItemView);
                    } else {
                        return;
                    }
                }

            }
        }
    }

    /**
     * Builds the share payload, preferring the server-given social share data. Without it, a blank
     * title becomes '<author>的动态——<app>' or the admin form, and for category 11 a non-blank title
     * also gets '——<app>' appended. It also installs ShareActionListener on the share manager and
     * adds the area id in city mode.
     */
    private ShareInfo buildShareContent() {
        List<ImageInfo> imageInfos = null;
        ShareInfo scc;
        if (article != null && article.getSocialShare() != null) {
            imageInfos = ShareInfo.toImageInfos(article.getSocialShare().getImage());
            scc = new ShareInfo("", article.getSocialShare().getTitle(),
                    article.getId(), article.getItemId(), article.getSocialShare().getDesc(),
                    getImagePosition(), article.getSocialShare().getUrl(), imageInfos, null, zhiyueApplication.getActiveSettings()
                    .getAppName());
        } else {
            // Without social share data the share images come from the article content itself.
            imageInfos = article.getContent().getImageInfos();
            String title = article.getTitle();
            if (article.getCat() == 11) {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null)
                        title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getCurrentAppName();
                    else
                        title = "管理员的动态——" + zhiyueApplication.getCurrentAppName();
                } else {
                    title += "——" + zhiyueApplication.getCurrentAppName();
                }
            } else {
                if (StringUtils.isBlank(title)) {
                    if (article.getCreator() != null)
                        title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getCurrentAppName();
                    else
                        title = "管理员的动态——" + zhiyueApplication.getCurrentAppName();
                }
            }
            scc = new ShareInfo("", title,
                    article.getId(), article.getItemId(), article.getShareText(),
                    getImagePosition(), article.getShareUrl(), imageInfos, null, zhiyueApplication.getActiveSettings()
                    .getAppName());
        }
        // The share image URL is taken from the image at getImagePosition, which is always 0
        // here, so a non-empty list always has that index.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ImageInfo info = imageInfos.get(getImagePosition());
            scc.setImageUrl(articleContentTransform.getImageUrl(info.getImageId(), info));
        }
        shareSNSManager.setShareListener(new ShareActionListener(this));
        if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
            AreaDesc areaDesc = mixFeedItemBvo.getAreaDesc();
            if (areaDesc != null)
                scc.setAreaId(areaDesc.getAreaId());
        }
        return scc;
    }

    /**
     * Shows the share count capped: 1 to 999 as the number, 1000 and above as " 999+", and zero or
     * negative as empty text. Returns early without a stat.
     */
    final void updateShareCount() {
        if (article == null || article.getStat() == null)
            return;
        int shareCount = article.getStat().getShareCount();
        if (shareCount > 0 && shareCount <= 999) {
            shareCountView.setText("" + shareCount);
        } else if (shareCount > 999) {
            shareCountView.setText(" 999+");
        } else {
            shareCountView.setText("");
        }
    }

    /**
     * true hides the placeholder bar; false shows it, calls ViewUtils.toggleKeyboard with true and
     * collapses the full panel, returning to the placeholder state.
     */
    protected void setCommentBoxVisible(boolean hide) {
        if (hide) {
            commentKeyboardView.setVisibility(View.GONE);
        } else {
            commentKeyboardView.setVisibility(View.VISIBLE);
            ViewUtils.toggleKeyboard(commentKeyboardView, getActivity(), true);
            commentInput.collapse();
        }
    }

    /**
     * Replaces any footer content with the normal footer layout; the footer lookups in initViews
     * depend on this having run.
     */
    protected void initFooter() {
        footer.removeAllViews();
        View view = getLayoutInflater().inflate(
                    R.layout.article_forum_footer_normal, null);
            footer.addView(view);
    }

    /**
     * Fetches the article by item id through ArticleOpener, with 0 in reverse order and 1
     * otherwise as the third argument, matching the order code given to the comment list;
     * ArticleLoadCallback receives the result.
     */
    final void loadArticle() {
        ArticleLoadCallback callback = new ArticleLoadCallback(this);
        if (reverseOrder)
            new ArticleOpener(getActivity()).loadArticleFromLink(article.getItemId(), true, 0, callback);
        else
            new ArticleOpener(getActivity()).loadArticleFromLink(article.getItemId(), true, 1, callback);
    }

    /**
     * The draggable share button appears only when the article's share ext score flag is 1, and
     * then gets ContentTapListener; otherwise it becomes INVISIBLE, which keeps its layout space.
     */
    private void setupShareButton() {
        if (article == null)
            return;
        if (article.getShareExtScore() == 1) {
            if (article != null && article.getUrls() != null
                    && StringUtils.isNotBlank(article.getUrls().getShareExtScore()))
                shareExtScore = article.getUrls().getShareExtScore();
            if (shareDragView.getVisibility() != View.VISIBLE) {
                shareDragView.setVisibility(View.VISIBLE);
            }
            shareDragView.setOnTouchListener(new ContentTapListener(this));
            shareDragView.setClickable(true);
        } else {
            shareDragView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Share dialog with the extra-score option on, passing the article's share ext score URL or ""
     * without urls. The Weibo text is the social share description when present, else the
     * article's own Weibo share text. The share item provider is created once and reused.
     */
    final void showShareDialog() {
        if (article == null)
            return;
        ShareInfo shareContent = buildShareContent();
        if (shareTypeLoader == null)
            shareTypeLoader = new ShareItemProvider(getActivity());
        List<ListItemData> shareTypeList = shareTypeLoader.getShareItems();
        ShareDialogHelper.showShareDialog(zhiyueApplication, getActivity(),
                inflater, shareTypeList, shareContent, 0,
                new ShareRewardListener(this),
                null, 1, true,
                article.getUrls() != null ? article.getUrls().getShareExtScore() : "",
                article.getSocialShare() == null ? article.getWeiboShareText():article.getSocialShare().getWeiboDesc());
    }

    /**
     * Adds one 32 dp round avatar per non-null agree user, 5 dp apart, with a 27 dp right margin
     * on the last position; avatars without a URL use the default drawable. Every avatar opens
     * LikeUsersClickListener. With no users the whole agree section hides.
     */
    final void showAgreeUsers(List<AgreeUser> agreeusers, int agreeCount) {
        int w = DisplayUtils.dp2px(getActivity(), 32);
        int distance = DisplayUtils.dp2px(getActivity(), 5);

        if (agreeusers != null && agreeusers.size() > 0) {
            agreeImagesLayout.removeAllViews();
            for (int i = 0; i < agreeusers.size(); i++) {
                AgreeUser agreeUser = agreeusers.get(i);
                if (agreeUser != null) {
                    RoundImageView imageView = new RoundImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setType(0);
                    // If the entry at the last index is null, no avatar gets the wider margin.
                    if (i == (agreeusers.size() - 1)) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                w, w);
                        params.setMargins(0, 0, DisplayUtils.dp2px(getActivity(), 27), 0);
                        imageView.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                w, w);
                        params.setMargins(0, 0, distance, 0);
                        imageView.setLayoutParams(params);
                    }
                    // 头像加载
                    if (StringUtils.isNotBlank(agreeUser.getAvatar())) {
                        ImageLoader.getInstance().displayUrlDetailDefault(
                                agreeUser.getAvatar(),
                                imageView);
                    } else {
                        imageView
                                .setImageResource(R.drawable.default_avatar_ios7);
                    }
                    imageView.setOnClickListener(new LikeUsersClickListener(this));
                    agreeImagesLayout.addView(imageView);
                }
            }
            articleItemView.findViewById(R.id.lay_list_agree_users).setVisibility(
                    View.VISIBLE);
            articleItemView.findViewById(R.id.show_all_agree_users).setOnClickListener(
                    new LikeUsersButtonClickListener(this));
            // The label shows '赞:' plus agreeCount, which comes from the stat rather than the
            // number of avatars.
            agreeLayout.setVisibility(View.VISIBLE);
            ((TextView) agreeLayout.findViewById(
                    R.id.count_article_agree)).setText("赞:" + agreeCount);
        } else {
            agreeLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Admin or author; gates the delete entry in the menu.
     */
    boolean canManage;
    /**
     * Share ext score URL from the article's urls, set by setArticleData or setupShareButton.
     */
    String shareExtScore;


    DragView shareDragView;
    LikeView likeView;
    ImageView likeButton;
    AdapterCallback bitmapRecycler;
    int themeStyle;
    ViewGroup agreeLayout;

    LinearLayout agreeImagesLayout;



    /**
     * Created in initViews; the state save and the restore in setArticleData go through it, so it
     * must exist before either runs.
     */
    ArticleForumActivity.MoreActionDialog moreActionDialog = null;


    User currentUser;



    /**
     * Mirrors the menu's creator-only filter through setCreatorOnly.
     */
    boolean creatorOnly = false;



    boolean notOwner;


    ReplyClickListener replyClickListener;
    CommentCountListener commentCountListener;
    CommentListController commentList;
    /**
     * True when a floor was given; set in initViews before the comment list and the menu are
     * built.
     */
    boolean reverseOrder = false;
    /**
     * When set, finish adds the current agree count and agree state to the result intent.
     */
    boolean agreeChanged = false;

    float dragOffset;
    LocationBarController locationBar;

    Article article;
    SubjectArticleInfo subjectInfo;
    UserInfo creatorInfo;
    UserStat userStat;
    ShareSNSManager shareSNSManager;
    ShareItemProvider shareTypeLoader;

    private View timeZoneLayout;
    ArticleHeaderLoader headerLoader;
    ArticleStat articleStat;

    TextView titleView;
    LoadFailedHandler loadFailedView;
    ViewStub belowHeaderStub;
    ViewGroup footer;
    private String floor;

    private boolean isAdArticle;


    UserInfoView articleUserInfo;
    UserInfoView headerUserInfo;

    private ViewGroup linkBarContainer;

    private ArticleLinkBar linkBar;

    VoiceCommentInputView voiceCommentInput;
    boolean redPacketHandled = false;
    /**
     * "0" until initViews finds an area on the feed item.
     */
    String areaId = "0";

    /**
     * Starts true and becomes false at the start of setArticleData.
     */
    boolean firstLoad = true;
    /**
     * Id of the comment being replied to; "0" means the post itself. replyTo sets it,
     * resetCommentInput restores "0", and drafts are saved under it.
     */
    String commentTargetId = "0";

    /**
     * Holds the agree-type packet (source type 2) found by showRedPacketNotice.
     */
    RedPacketData redPacketData;
    String redPacketNotice;

    /**
     * Binds the author row in both the list header and the fixed header. A red packet check runs
     * only when the viewer does not follow the author or has not agreed. Without creator info both
     * rows show a built-in admin user with the admin name as name and role title and no contact.
     */
    private void bindUserInfo() {
        if (creatorInfo != null && userStat != null && (creatorInfo.getFollowing() == 0 || !userStat.isAgreed()))
            checkRedPacket();
        if (creatorInfo != null) {
            articleUserInfo.bindUserInfo(getActivity(), false, DateUtils.formatTime(article.getArticleTime()), creatorInfo, article.getContact());
            articleItemView.findViewById(R.id.lay_user_info)
                    .setOnClickListener(new AuthorProfileClickListener(this));
            if (articleItemView.findViewById(R.id.creatorAvatar) != null) {
                articleItemView.findViewById(R.id.creatorAvatar).setOnClickListener(new AuthorAdClickListener(this));
            }
            headerUserInfo.bindUserInfo(getActivity(), false, DateUtils.formatTime(article.getArticleTime()), creatorInfo, article.getContact());
            findViewById(R.id.user_info).setOnClickListener(new AuthorAvatarClickListener(this));
            findViewById(R.id.user_info).findViewById(R.id.creatorAvatar).setOnClickListener(new ArticleUserAvatarClickListener(this));
        } else {
            UserInfo info = new UserInfo();
            info.setName(getString(R.string.admin_name));
            info.setAvatar("drawable://2130838015");
            info.setRoleTitle(getString(R.string.admin_name));
            articleUserInfo.bindUserInfo(getActivity(), true, DateUtils.formatTime(article.getArticleTime()), info, null);
            headerUserInfo.bindUserInfo(getActivity(), true, DateUtils.formatTime(article.getArticleTime()), info, null);
        }

    }

    /**
     * Clears redPacketHandled while the user has not agreed, then asks the model for red packets
     * on this item with type 1, answered through RedPacketResponseHandler.
     */
    private void checkRedPacket() {
        if (!userStat.isAgreed())
            redPacketHandled = false;
        zhiyueModel.isHaveRedPacket(this, 1,
                article.getItemId(), new RedPacketResponseHandler(this));
    }

    /**
     * Shows a 40 dp notice below the header for qualifying red packets; a null or empty list
     * changes nothing.
     */
    final void showRedPacketNotice(List<RedPacketData> datas) {
        if (datas != null && datas.size() > 0) {
            belowHeaderStub.setLayoutResource(R.layout.layout_notice_follow_red_packet_in_article);
            if (redPacketView == null) {
                redPacketView = belowHeaderStub.inflate();
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dp2px(getActivity(), 40));
            redPacketView.setLayoutParams(params);
            TextView text = (TextView) redPacketView.findViewById(R.id.text_red_packet_in_follow);
            ImageButton btn = (ImageButton) redPacketView.findViewById(R.id.btn_cancel_notice_follow_red_packet);
            // The notice starts hidden and appears only if some entry below qualifies.
            redPacketView.setVisibility(View.GONE);
            boolean followPacket = false;
            boolean agreePacket = false;
            // Source type 1 is a follow packet, shown when the viewer is not the author and does
            // not follow them, and also handed to both user info views; source type 2 is an agree
            // packet, shown while the viewer has not agreed.
            for (RedPacketData data : datas) {
                if (data.getSourceType() == 1) {
                    if (!StringUtils.equals(creatorInfo.getUserId(), zhiyueModel.getUserId()) && creatorInfo != null && creatorInfo.getFollowing() == 0) {
                        redPacketView.setVisibility(View.VISIBLE);
                      followPacket = true;
                        articleUserInfo.setRedPacketData(data);
                        headerUserInfo.setRedPacketData(data);
                        text.setText(getString(R.string.text_notice_follow_red_packet));
                    }
                } else if (data.getSourceType() == 2) {
                    if (userStat != null && !userStat.isAgreed()) {
                        redPacketView.setVisibility(View.VISIBLE);
                        redPacketData = data;
                        agreePacket = true;
                        text.setText(getString(R.string.text_notice_agree_red_packet));
                    }
                }
            }
            // When both kinds match, the combined text replaces whichever single text was set
            // last.
            if (followPacket && agreePacket)
                text.setText(getString(R.string.text_notice_follow_and_agree_red_packet));

            btn.setOnClickListener(new HideViewClickListener(this));
        }
    }

    /**
     * Reflects the current order on the toggle: selected with the 'new' label in reverse order,
     * unselected with the 'early' label otherwise; ReverseToggleListener handles taps.
     */
    private void setupNewCommentButton() {
        final TextView showNewComment = (TextView) articleItemView.findViewById(R.id.btn_show_new_comment);
        if (reverseOrder) {
            showNewComment.setSelected(true);
            showNewComment.setText(getString(R.string.new_article_comment));
        } else {
            showNewComment.setSelected(false);
            showNewComment.setText(getString(R.string.early_article_comment));
        }
        showNewComment.setOnClickListener(new ReverseToggleListener(this, showNewComment));
    }

    /**
     * The panel reports status text through TitleTextListener and is refreshed before the
     * placeholder starts taking clicks.
     */
    private void setupCommentEditor() {
        commentInput.setStatusTextUpdater(new TitleTextListener(this));
        commentInput.refreshInput();
        commentEdit.setOnClickListener(new ActionBarClickListener(this));
    }

    /**
     * Like showShareDialog but with the extra-score option off, an empty score URL and
     * ShareCallbackListener; the menu's share entry uses it.
     */
    final void showShareDialogWithoutExt() {
        if (article == null)
            return;
        ShareInfo shareContent = buildShareContent();
        if (shareTypeLoader == null)
            shareTypeLoader = new ShareItemProvider(getActivity());
        List<ListItemData> shareTypeList = shareTypeLoader.getShareItems();
        ShareDialogHelper.showShareDialog(zhiyueApplication, getActivity(),
                inflater, shareTypeList, shareContent, 0,
                new ShareCallbackListener(this),
                null, 1, false, "",
                article.getSocialShare() == null ? article.getWeiboShareText():article.getSocialShare().getWeiboDesc());
    }

    /**
     * Returns to commenting on the post itself: hides the placeholder, opens the full input if
     * hidden, sets the target back to "0" on both panel and field, and applies the panel's default
     * draft, dropping any reply hint.
     */
    protected void resetCommentInput() {
        setCommentBoxVisible(true);
        if (!commentInput.isInputVisible()) {
            commentInput.showInput();
        }
        commentInput.setCommentId("0");
        commentTargetId = "0";
        commentInput.applyDraft(commentInput.getDefaultDraft());
    }

    public void setCreatorOnly(boolean creatorOnly) {
        this.creatorOnly = creatorOnly;
    }

    /**
     * Opens a LikeListDialog and toggles the article's star state with the given callback; the
     * application's debug flag is passed as the forward argument.
     */
    public void showLikeList(LikeListDialog.LikeListCallback callback) {
        LikeListDialog dialog = new LikeListDialog(getActivity(), zhiyueModel);
        boolean forward = zhiyueApplication.isDebugMode();
        dialog.toggleStar(article, forward, callback);
    }

    /**
     * Formats the count through text_count_comment, capped at "99+" above 99 (150 shows "99+", 42
     * shows "42"); zero or negative hides the label.
     */
    final void setCommentCount(int commentCount) {
        String countText = commentCount + "";
        String displayStr = commentCount > 99 ? "99+" : countText;
        if (commentCount > 0) {
            ((TextView) findViewById(R.id.text_count_comment)).setText(String.format(
                    getString(R.string.text_count_comment), displayStr));
            findViewById(R.id.text_count_comment).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.text_count_comment).setVisibility(View.GONE);
        }
    }

    /**
     * Bitmaps are released in the activity layout and, separately, in the header item; when
     * needCleanup is set a ReverseSaveTask is also started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BitmapRecycler.recycleViews(findViewById(R.id.article_root));
        BitmapRecycler.recycleViews(articleItemView);
        if (needCleanup) {
            new ReverseSaveTask(this).execute(new Void[0]);
        }
    }

    /**
     * Turns a comment's reply action into a reply draft: the placeholder hides, the voice input
     * and commentTargetId take the comment id, and the draft becomes both the panel's reply
     * content and its applied draft.
     */
    class ReplyClickListener implements CommentCallbacks.ArticleReplyCallback {

        @Override
        public void replyTo(String inReplyTo, String name) {
            // Names longer than 10 characters are cut: a 12-character name keeps its first 10
            // followed by "..", giving '回复 <name>：'.
            String hint = "回复 " + (name.length() > 10 ? name.substring(0, 10) + ".." : name) + "：";
            setCommentBoxVisible(true);
            voiceCommentInput.setCommentId(inReplyTo);
            commentTargetId = inReplyTo;
                CommentDraft2 original = new CommentDraft2(hint, article.getId(), inReplyTo,
                        article.getItemId());
                commentInput.setReplyContent(original);
                commentInput.applyDraft(original);
        }

    }

    /**
     * Both callbacks lower the comment count by one and mark commented. The count is read from
     * articleStat and written to the card article's stat clamped at zero: 5 becomes 4, while 0
     * stores 0 and setCommentCount gets -1, hiding the label.
     */
    class CommentCountListener implements CommentCallbacks.CommentDeletedCallback {

        @Override
        public void onDeleted() {
            onCommentAdded();
        }

        public void onCommentAdded() {
            commented = true;
            if (articleStat != null) {
                int commentCount = articleStat.getCommentCount() - 1;
                cardAtom.getArticle().getStat().setCommentCount(commentCount >= 0 ? commentCount : 0);
                setCommentCount(commentCount);
                // Once the list has no comments left, the 'all comments' tag hides too.
                if (!commentList.hasComments()) {
                    findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Overflow menu state and actions, with its own copies of the order, creator-only, star and
     * permission flags. show builds a fresh full-screen dialog each time; actions call
     * dialog.dismiss, so they need show to have run first. Anonymous users are sent to login with
     * the dialog left open.
     */
    class MoreActionDialog {
        final ArticleForumActivity activity = ArticleForumActivity.this;
        Dialog dialog;
        String ownerName;
        boolean reverseOrder;
        boolean liked;
        boolean starred;
        boolean canManage;
        boolean canBlock;
        boolean canEdit;
        boolean creatorOnly;
        boolean optionVisible = true;
        GridViewForEmbed actionGrid;
        List<MoreActionItem> actionItems;
        User user;
        View moveView, deleteManagerView, replaceManagerView, blockView;

        MoreActionDialog(String ownerName, boolean liked, boolean reverseOrder,
                         boolean canManage, boolean canBlock, User user) {
            this.ownerName = ownerName;
            this.liked = liked;
            creatorOnly = false;
            this.reverseOrder = reverseOrder;
            this.user = user;
            this.canManage = canManage;
            this.canBlock = canBlock;
            // Editing needs the article's can-edit flag to be 1; starred starts from the user stat
            // and is false without one.
            canEdit = (article.getCanEdit() == 1);
            starred = article.getUserStat() != null && article.getUserStat().isStarred();
            actionItems = new ArrayList<>();
        }

        /**
         * Keys bundle_is_owner and bundle_is_reverse are read back by onRestoreInstanceState.
         */
        public void onSaveInstanceState(Bundle outState) {
            try {
                outState.putBoolean("bundle_is_owner", creatorOnly);
                outState.putBoolean("bundle_is_reverse", reverseOrder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Restores both flags and immediately reloads comments with them in load mode 0; any
         * exception is ignored.
         */
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                try {
                    creatorOnly = savedInstanceState.getBoolean("bundle_is_owner", false);
                    reverseOrder = savedInstanceState.getBoolean("bundle_is_reverse", false);
                    loadComments(creatorOnly, reverseOrder, 0);
                } catch (Exception e) {

                }
            }
        }

        void setReverseOrder(boolean reverseOrder) {
            this.reverseOrder = reverseOrder;
        }

        /**
         * creatorOnly filters by ownerName, the creator's user id, or passes null for all
         * comments; reversed maps to order code 0, else 1. Creator-only in reverse order calls
         * (ownerName, 0, 1, loadMode).
         */
        public void loadComments(boolean creatorOnly, boolean reversed, int loadMode) {
            commentList.loadComments(
                    creatorOnly ? ownerName : null,
                    reversed ? 0 : 1, 1, loadMode);
        }

        public void reloadComments(boolean creatorOnly, boolean reversed) {
            commentList.reloadComments(
                    creatorOnly ? ownerName : null,
                    reversed ? 0 : 1, 1);
        }

        void setStarred(boolean starred) {
            this.starred = starred;
        }

        void setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }

        /** Screens with their own collect button leave the collect entry out of the menu. */
        void setOptionVisible(boolean optionVisible) {
            this.optionVisible = optionVisible;
        }

        public void show() {
            // Display width and height set both the content's minimum size and the window
            // attributes, so the dialog covers the screen; outside touches do not cancel it, and a
            // click on lay_more_action goes to DismissDialogClickListener.
            dialog = new Dialog(getActivity(), R.style.common_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            View contentView = inflater.inflate(R.layout.article_activity_more_action, null);
            contentView.findViewById(R.id.lay_more_action).setOnClickListener(new DismissDialogClickListener(this));
            dialog.setOnDismissListener(new ReleaseViewOnDismissListener(this, contentView));
            Window window = dialog.getWindow();
            Display d = getActivity().getWindowManager().getDefaultDisplay();
            contentView.findViewById(R.id.lay_more_action).setMinimumHeight(
                    d.getHeight());
            contentView.findViewById(R.id.lay_more_action).setMinimumWidth(d.getWidth());
            setupActionGrid(dialog, contentView);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth();
            p.height = d.getHeight();
            window.setAttributes(p);
            dialog.show();
        }

        /**
         * Turns the filter on, mirrors it to the activity, reloads comments in load mode 0 and
         * closes the menu.
         */
        void enableCreatorOnly() {
            creatorOnly = true;
            setCreatorOnly(creatorOnly);
            loadComments(creatorOnly, reverseOrder, 0);

            dialog.dismiss();
        }

        void disableCreatorOnly() {

            creatorOnly = false;
            setCreatorOnly(creatorOnly);
            loadComments(creatorOnly, reverseOrder, 0);

            dialog.dismiss();
        }

        void shareArticle() {
            showShareDialogWithoutExt();
            dialog.dismiss();
        }

        /**
         * Anonymous users go to login; others block ownerName through BlacklistManager, with
         * BlockResultCallback receiving the outcome.
         */
        void sendMessageToOwner() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                BlacklistManager blacklistManager = new BlacklistManager(zhiyueModel);
                blacklistManager.block(ownerName, new BlockResultCallback(this));

                dialog.dismiss();
            }
        }

        void onDeleteClicked() {
            confirmDelete(dialog);
        }

        /**
         * Opens InformActivity for this item with type 3.
         */
        void reportArticle() {
            InformActivity.start(getActivity(), getArticle().getItemId(), 3);
            dialog.dismiss();
        }

        /**
         * The local starred flag flips before the toggle runs, so the next show builds the collect
         * entry in its new state.
         */
        void unstarArticle(ImageView imageView, TextView textView) {
            starred = false;
            showLikeList(new UnstarCallback(this, imageView, textView));
            dialog.dismiss();
        }

        void starArticle(ImageView imageView, TextView textView) {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                starred = true;
                showLikeList(new StarCallback(this, imageView, textView));
                dialog.dismiss();
            }
        }

        /**
         * Builds a TougaoDraft from the current article: text, title, item id, item link,
         * non-blank contact fields and images as drafts. When videos exist, setImages is called a
         * second time with the video drafts. The dialog closes only if launching the editor throws
         * nothing.
         */
        void editArticle() {
            TougaoDraft tougaoDraft = new TougaoDraft(article.getArticleTime(),
                    article.getContentText(), 0, "", "20000", null);
            List<String> imgIds = article.getImageIds();
            if (imgIds != null && imgIds.size() > 0) {
                List<ImageDraftImpl> imgDrafts = new ArrayList<ImageDraftImpl>();
                for (String imgId : imgIds) {
                    imgDrafts.add(new ImageDraftImpl(imgId, false));
                }
                tougaoDraft.setImages(imgDrafts);
            }

            List<VideoBvo> videos = article.getVideos();
            if (videos != null && videos.size() > 0) {
                List<ImageDraftImpl> videoDrafts = new ArrayList<>();
                for (VideoBvo videoBvo : videos) {
                    // Video drafts carry the cover image and the MP4 address and are typed VIDEO.
                    ImageDraftImpl imageDraftImpl = new ImageDraftImpl(videoBvo.getImage(), false, videoBvo.getMp4());
                    imageDraftImpl.setType(ImageDraftImpl.TYPE.VIDEO);
                    videoDrafts.add(imageDraftImpl);
                }
                tougaoDraft.setImages(videoDrafts);
            }
            if (article.getItemLink() != null) {
                tougaoDraft.setItemLink(article.getItemLink());
            }
            if (article.getContact() != null) {
                ArticleCreatorInfo creatorInfo = article.getContact();
                Contact contact = new Contact();
                if (StringUtils.isNotBlank(creatorInfo.getName()))
                    contact.setName(creatorInfo.getName());
                if (StringUtils.isNotBlank(creatorInfo.getAddress()))
                    contact.setAddress(creatorInfo.getAddress());
                if (StringUtils.isNotBlank(creatorInfo.getPhone()))
                    contact.setPhone(creatorInfo.getPhone());
                tougaoDraft.setContact(contact);
            }
            tougaoDraft.setTitle(article.getTitle());
            tougaoDraft.setItemId(article.getItemId());
            tougaoDraft.setFromArticleDetailEdit(true);
            try {
                DraftIntents.startTougaoAutoSave(getActivity(), tougaoDraft,
                        article.getClipId(), "");
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Calls tryDing(false) for logged-in users.
         */
        void onCancelDingClicked() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                tryDing(false);
                dialog.dismiss();
            }
        }

        /**
         * Calls bizDing with both the toast and value flags true.
         */
        void onDingClicked() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                bizDing(true, true);
                dialog.dismiss();
            }
        }

        /**
         * Calls tryDing(true) for logged-in users.
         */
        void onTryDingClicked() {
            if (zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(getActivity());
            } else {
                tryDing(true);
                dialog.dismiss();
            }
        }

        void dismissMoreAction() {
            dialog.dismiss();
        }

        /**
         * Rebuilds the menu on each show: the admin panel appears only when the user's admin URLs
         * include an article MC entry, then the entries follow in fixed order with tags 0 to 8,
         * which ActionItemAdapter.getView switches on.
         */
        private void setupActionGrid(final Dialog dialog, final View contentView) {
            actionGrid = (GridViewForEmbed) contentView
                    .findViewById(R.id.gird_root_user_more_action);
            // Empties the list left by the previous show so entries are not added twice.
            actionItems.removeAll(actionItems);
            final UserMeAdminUrls und = currentUser != null ? currentUser.getAdminUrls() : null;
            if (und != null && und.getArticleMC() != null) {
                contentView.findViewById(R.id.ll_ama_container).setVisibility(View.VISIBLE);

                deleteManagerView = contentView.findViewById(R.id.lay_open_delete_manager);
                moveView = contentView.findViewById(R.id.lay_move);
                blockView = contentView.findViewById(R.id.lay_replacement_black);
                replaceManagerView = contentView
                        .findViewById(R.id.lay_replacement_manager);

                // Each admin action receives the item id as a '?itemIds=<id>' query string.
                final String itemIdParam = "?itemIds=" + article.getItemId();
                deleteManagerView.setOnClickListener(new DialogCloseClickListener(this, dialog));
                moveView.setOnClickListener(new MoveBlockClickListener(this, und, itemIdParam, dialog));

                // Users whose role is neither 3 nor 2 get a clickable block entry; for roles 2 and
                // 3 it hides when removeBlocking is "1" and otherwise shows with no click listener
                // set by this code.
                if (user.getRole() != 3 && user.getRole() != 2) {
                    blockView.setVisibility(View.VISIBLE);
                    blockView.setOnClickListener(new BlackListClickListener(this, und, itemIdParam, dialog));
                } else if (TextUtils.equals("1", und.getRemoveBlocking())) {
                    blockView.setVisibility(View.GONE);
                } else {
                    blockView.setVisibility(View.VISIBLE);
                }

                replaceManagerView.setOnClickListener(new ManagerActionClickListener(this, und, itemIdParam, dialog));
            } else {
                contentView.findViewById(R.id.ll_ama_container).setVisibility(View.GONE);
            }

            // 只看楼主
            MoreActionItem ownerItem = new MoreActionItem(
                    R.drawable.selector_article_more_action_item_owner,
                    getString(R.string.forum_creator_only),
                    getString(R.string.forum_creator_only_cancel), 0,
                    creatorOnly);
            // Creator-only entry, tag 0, selected while the filter is on so it shows the cancel
            // text.
            actionItems.add(ownerItem);

            // 分享
            MoreActionItem dingItem = new MoreActionItem(
                    R.drawable.forum_more_share,
                    getString(R.string.btn_share),
                    getString(R.string.btn_share), 1,
                    true);
            actionItems.add(dingItem);

            // 加入黑名单
            if (canBlock) {
                // Reached only when the viewer is not the author (canBlock is notOwner): block is
                // tag 2 and report, added next, is tag 4.
                MoreActionItem dingItem1 = new MoreActionItem(
                        R.drawable.forum_more_block,
                        getString(R.string.btn_block),
                        getString(R.string.btn_block), 2, true);
                actionItems.add(dingItem1);

                // 举报
                MoreActionItem reportItem = new MoreActionItem(R.drawable.forum_more_inform,
                        getString(R.string.inform), getString(R.string.inform), 4,
                        true);
                actionItems.add(reportItem);
            }

            // 删除
            if (canManage) {
                // Delete is tag 3 and needs canManage, admin or author.
                MoreActionItem deleteItem = new MoreActionItem(
                        R.drawable.forum_more_delete,
                        getString(R.string.post_delete),
                        getString(R.string.post_delete), 3, true);
                actionItems.add(deleteItem);
            }

            // 收藏
            if (optionVisible) {
                // Collect entry, tag 5, selected while the article is starred.
                MoreActionItem collectionItem = new MoreActionItem(
                        R.drawable.selector_article_more_action_item_like,
                        getString(R.string.forum_star),
                        getString(R.string.forum_star_cancel), 5, starred);
                actionItems.add(collectionItem);
            }

            if (canEdit) {
                // Edit entry, tag 6, shown when the article's can-edit flag was 1.
                MoreActionItem editItem = new MoreActionItem(
                        R.drawable.ico_article_detail_more_edit,
                        getString(R.string.btn_edit_article),
                        getString(R.string.btn_edit_article), 6, true);
                actionItems.add(editItem);
            }

            // The score-ding entry, tag 7, is offered only to the post's author.
            if (user != null && article.getCreator() != null
                    && StringUtils.equals(user.getId(), article.getCreator().getUserId())) {
                MoreActionItem tryDingitem = new MoreActionItem(
                        R.drawable.carddetails_scorecardicon,
                        getString(R.string.score_ding),
                        getString(R.string.score_ding), 7, true);
                actionItems.add(tryDingitem);
            }

            // Member ding, tag 8, also needs isDingClipMember; it starts selected, with the cancel
            // text, when the post's ding clip equals its own clip id.
            if (user != null && article.getCreator() != null
                    && StringUtils.equals(user.getId(), article.getCreator().getUserId())
                    && article.isDingClipMember()) {
                MoreActionItem agreeItem = new MoreActionItem(
                        R.drawable.selector_article_more_action_item_like,
                        getString(R.string.member_ding),
                        getString(R.string.cancel_ding), 8, StringUtils.equals(article.getDingClip(), article.getClipId()));
                actionItems.add(agreeItem);
            }

            actionGrid.setAdapter(new ActionItemAdapter(this, actionItems));
            // The 1 dp spacing matches the 1 dp taken off each cell width in ActionItemAdapter.
            actionGrid.setHorizontalSpacing(DisplayUtils.dp2px(getActivity(), 1));
        }

        /**
         * Shows the delete confirmation for this item with DeleteArticleCallback, then closes the
         * given dialog.
         */
        final void confirmDelete(Dialog dialog) {
            showDeleteConfirm(article.getItemId(), article.getTitle(),
                    new DeleteArticleCallback(this));
            dialog.dismiss();
        }

        private void tryDing(boolean value) {
            // DingResponseHandler receives the same value that was sent.
            zhiyueModel.bizTryDing(this, article.getItemId(), article.getClipId(), value, new DingResponseHandler(this, value));
        }

        final void bizDing(boolean isToast, boolean value) {
            zhiyueModel
                    .bizDing(
                            this,
                            article.getItemId(),
                            article.getClipId(),
                            value,
                            isToast,
                            new DingSuccessResponseHandler(this, value, isToast));
        }

    }

    /**
     * Lays the menu out as whole rows of four 94 dp cells; getCount pads to the next multiple of
     * four, and padding cells are blank with their own click listener.
     */
    class ActionItemAdapter extends BaseAdapter {

        List<MoreActionItem> list;
        int itemWidth, itemHeight;
        ArticleForumActivity.MoreActionDialog moreActionDialog;
        final int selectedColor = Color.parseColor("#35dce2");
        final int unselectedColor = Color.parseColor("#cccccc");

        ActionItemAdapter(ArticleForumActivity.MoreActionDialog moreActionDialog, List<MoreActionItem> list) {
            this.list = list;
            this.moreActionDialog = moreActionDialog;
            itemHeight = DisplayUtils.dp2px(getActivity(), 94);
            // Cell width is a quarter of DisplayUtils.width less 1 dp for the grid spacing; on a
            // 1080 px wide screen at 3x density that is 270 - 3 = 267 px.
            itemWidth = DisplayUtils.width / 4 - DisplayUtils.dp2px(getActivity(), 1);
        }

        @Override
        public int getCount() {
            // 3 items give 4 cells, 5 give 8, 11 give 12; 12 or more, or a null list, give 0
            // cells.
            if (list != null) {
                if (list.size() < 4) {
                    return 4;
                } else if (list.size() < 8) {
                    return 8;
                } else if (list.size() < 12) {
                    return 12;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position and convertView is not reused.
            View view = View.inflate(getActivity(), R.layout.article_more_action_item, null);
            ImageView image = (ImageView) view.findViewById(R.id.ico_more_action_item);
            TextView tv = (TextView) view.findViewById(R.id.tv_more_action_item);

            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(lp);
            if (list == null) {
                return view;
            }
            // Only positions inside the real list get content and MenuItemClickListener; padding
            // positions fall to the else branch.
            if ((position < list.size()) && (list.get(position) != null)) {
                MoreActionItem item = list.get(position);
                if (item == null)
                    return view;
                switch (item.getTag()) {
                    // Tags 0, 5 and 8 are toggles that show their selected text when selected;
                    // only tag 0 also colours its label, selectedColor when on and unselectedColor
                    // when off.
                    case 0:
                        image.setImageResource(item.getIconRes());
                        if (item.isSelected()) {
                            image.setSelected(true);
                            tv.setText(item.getSelectedText());
                            tv.setTextColor(selectedColor);
                        } else {
                            image.setSelected(false);
                            tv.setText(item.getText());
                            tv.setTextColor(unselectedColor);
                        }
                        break;
                    case 1:
                        image.setImageResource(item.getIconRes());
                        tv.setText(item.getText());
                        break;
                    case 2:
                        image.setImageResource(item.getIconRes());
                        tv.setText(item.getText());
                        break;
                    case 3:
                        image.setImageResource(item.getIconRes());
                        tv.setText(item.getText());
                        break;
                    case 4:
                        image.setImageResource(item.getIconRes());
                        tv.setText(item.getText());
                        break;
                    case 5:
                        image.setImageResource(item.getIconRes());
                        if (item.isSelected()) {
                            image.setSelected(true);
                            tv.setText(item.getSelectedText());
                        } else {
                            image.setSelected(false);
                            tv.setText(item.getText());
                        }
                        break;
                    case 6:
                        image.setImageResource(item.getIconRes());
                        tv.setText(item.getText());
                        break;
                    case 7:
                        image.setImageResource(item.getIconRes());
                        tv.setText(item.getText());
                        break;
                    case 8:
                        image.setImageResource(item.getIconRes());
                        if (item.isSelected()) {
                            image.setSelected(true);
                            tv.setText(item.getSelectedText());
                        } else {
                            image.setSelected(false);
                            tv.setText(item.getText());
                        }
                        break;
                }
                view.setOnClickListener(new MenuItemClickListener(this, item, image, tv));
            } else {
                image.setVisibility(View.INVISIBLE);
                tv.setVisibility(View.INVISIBLE);
                view.setOnClickListener(new ItemActionClickListener(this));
            }
            return view;
        }

    }

    /**
     * 1 to 3 go to onShareResult; 9 with RESULT_OK counts one more share (999 becomes 1000 and
     * shows " 999+"); 11 tells the panel an image was picked without checking resultCode; 21 and
     * 22 go to the panel; 50 resets the like view and reloads the article.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                onShareResult(requestCode, resultCode, data, getArticle());
                break;
            case 9:
                if (resultCode == RESULT_OK) {
                    if (article != null && article.getStat() != null) {
                        article.getStat().setShareCount(article.getStat().getShareCount() + 1);
                        updateShareCount();
                    }
                }
                break;
            case 11:
                commentInput.onImagePicked();
                break;
            case 21:
            case 22:
                commentInput.onActivityResult(requestCode, resultCode, data);
                break;
            case 50:
                likeView.reset();
                loadArticle();
                break;
        }
    }

    /**
     * Each time the screen leaves the foreground, the keyboard on the real input is closed and the
     * adapter's bitmaps are released.
     */
    @Override
    protected void onPause() {

        Logger.d("ArticleActivityView","onPause(), cancel all");
        super.onPause();
        ViewUtils.toggleKeyboard(findViewById(R.id.text),
                this, true);

        if (this.bitmapRecycler != null) {
            this.bitmapRecycler.recycle();
        }

    }

    /**
     * Goes through finish, so results and drafts are still written.
     */
    public void onFinishClick(View v) {
        finish();
    }

    /**
     * Opens the card article's URL in the in-app browser with the card title; does nothing without
     * a card.
     */
    public void onLinkClick(View v) {
        if (cardAtom != null)
            BrowserLauncher.startBrowserWithParams(getActivity(), cardAtom.getArticleTitle(), cardAtom.getArticle().getUrl(), false, true, null, true);
    }

    /**
     * Reports to the caller before closing: 2 for a deleted post; 5 when comments changed, with
     * the article id and, if likes changed too, the agree count and state; 6 when only likes
     * changed. Otherwise no result is set here.
     */
    @Override
    public void finish() {
        Logger.d("ArticleActivityView", "finish()");
        ViewUtils.toggleKeyboard(findViewById(R.id.text),
                getActivity(), true);
        BitmapRecycler.recycleViews(findViewById(R.id.list));

        if (deleted) {
            setResult(2);
        } else if (commented) {

            Intent commentIntent = new Intent();
            commentIntent.putExtra("ARTICLE_ID", getArticle().getId());
            if (agreeChanged) {
                commentIntent.putExtra("ARTICLE_AGREED_COUNT", article
                        .getStat().getAgrees());
                commentIntent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            }
            setResult(5,
                    commentIntent);
        } else if (agreeChanged) {
            Intent commentIntent = new Intent();
            commentIntent.putExtra("ARTICLE_AGREED_COUNT", article
                    .getStat().getAgrees());
            commentIntent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
            setResult(6,
                    commentIntent);
        }

        // Text stays empty when the input view is absent, so no draft is saved.
        String text = "";
        if (findViewById(R.id.text) != null) {
            text = ((TextView) findViewById(R.id.text)).getText()
                    .toString().trim();
        }
        // Non-blank input is stored as a draft for the current target, stamped with the current
        // time in milliseconds as text.
        if (StringUtils.isNotBlank(text) && commentInput != null) {
            commentInput.setCommentId(commentTargetId);
            commentInput.setUserId(zhiyueModel.getUserId());
            commentInput.saveDraft(new CommentContentTableSql(zhiyueModel
                    .getUserId(), "article", article.getId(), commentTargetId, text,
                    System.currentTimeMillis() + ""));

        }

        super.finish();
    }

    /**
     * Writes the keys onCreateImpl and setArticleData read back: input text, commented flag,
     * images as JSON when present, the reply id and hint for a draft with a non-blank id, and the
     * menu flags. Non-blank text is also stored as a draft. An exception silently stops the
     * remaining writes.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putString("bundle_comment_state", ((EditText) findViewById(R.id.text)).getText().toString());
            outState.putBoolean("bundle_commented", commented);
            if (commentInput != null && commentInput.getImageInfos() != null && commentInput.getImageInfos().size() > 0) {
                outState.putString("bundle_comment_images", JsonWriter.toJson(commentInput.getImageInfos()));
            }
            CommentDraft2 content2 = commentInput.getCurrentDraft();
            if (content2 != null && StringUtils.isNotBlank(content2.getCommentId())) {
                outState.putString("bundle_comment_id", content2.getCommentId());
                outState.putString("bundle_comment_reseved_text", content2.getReservedText());
            }
            String text = ((TextView) findViewById(R.id.text)).getText().toString().trim();
            if (StringUtils.isNotBlank(text)) {
                commentInput.setCommentId(commentTargetId);
                commentInput.setUserId(zhiyueModel.getUserId());
                commentInput.saveDraft(new CommentContentTableSql(zhiyueModel
                        .getUserId(), "article", article.getId(), commentTargetId, text,
                        System.currentTimeMillis() + ""));
            }
            moreActionDialog.onSaveInstanceState(outState);
        } catch (Exception e) {

        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called after onCreate, so the real input already holds its restored text; non-blank text
        // is stored as a draft again under the current target.
        super.onRestoreInstanceState(savedInstanceState);

        String text = ((TextView) findViewById(R.id.text)).getText().toString().trim();
        if (StringUtils.isNotBlank(text)) {
            commentInput.setCommentId(commentTargetId);
            commentInput.setUserId(zhiyueModel.getUserId());
            commentInput.saveDraft(new CommentContentTableSql(zhiyueModel
                    .getUserId(), "article", article.getId(), commentTargetId, text,
                    System.currentTimeMillis() + ""));
        }
    }

    @Override
    protected LikeView createLikeHandler() {
        // The superclass gets the LikeView built in initViews; it is null before initViews runs.
        return likeView;
    }

    @Override
    protected int getImagePosition() {
        return 0;
    }

    /**
     * Emoticon picks and backspace go straight to the comment panel.
     */
    @Override
    public void onEmoticonClick(Emoticon emoticon) {
        commentInput.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        commentInput.onEmoticonBackspaceClicked(view);
    }

    /** A comment row's reply: ReplyClickListener.replyTo, which follows, opens the input. */
    @Override
    public void onReplyClick() {
    }

    @Override
    public void onKeyboardHidden() {
        // When the keyboard closes while the placeholder is hidden, the placeholder returns with
        // the typed text mirrored into it; if it is already visible nothing changes.
        if (commentKeyboardView.getVisibility() == View.GONE) {
            fillCommentInput();
        }
    }
}
