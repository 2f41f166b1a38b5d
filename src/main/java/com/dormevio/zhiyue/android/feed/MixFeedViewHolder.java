/*
 * Binds one mixed-feed item to a reused list row. setData reads the item's subject and its
 * article, stores that article in the inherited article field, and fills the banner, time, title,
 * summary, media, buttons, comment preview, creator, location, flags, agree avatars and helper
 * line. bindComments, setupCommentButton, refreshLocation and bindShare all read the stored
 * article. Given ad data, bindAd reworks the same views for an ad and clears article, and
 * bindShare then decides whether the share button shows. The three comment-preview TextViews are
 * kept in the comment container's tag and reused on every binding.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareLinkContent;
import com.dormevio.zhiyue.android.view.commen.ClickableLinkMovementMethod;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.controller.LocationBanner;
import com.dormevio.zhiyue.android.view.helper.ListSourceHelper;
import com.dormevio.zhiyue.android.view.widget.ArticleLinkBar;
import com.dormevio.zhiyue.android.view.widget.AgreeImagesLayout;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.image.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends MixFeedArticleHolder, whose inherited views (titleView, summaryView, mediaContainer,
 * timeView, nameView and others) and article field are assigned and filled here; the views looked
 * up below are the extra parts of the mixed-feed row layout.
 */
public class MixFeedViewHolder extends MixFeedArticleHolder {

    private TextView locationText;;
    /**
     * Package-private so AreaCloseListener can hide the whole row when the area banner is closed.
     */
    LinearLayout rootLayout;
    /**
     * Built once, on the first binding with an open area, then updated in place on later bindings,
     * so the holder keeps a single banner view.
     */
    private LocationBanner areaController;
    private LinearLayout commentContainer2;
    private TextView commentMoreText;
    private View actionRow;
    private TextView titleFlag;
    private ImageView adImage;
    private LinearLayout dynamicRoot;

    private final TextView agreeCountText;
    private final View agreeContainer2;
    private AgreeImagesLayout avatarLayout;

    private LinearLayout helperContainer;
    private ImageView helperCountIcon;
    private final TextView helperUserText;

    /**
     * Context of the item view. bindComment reads this field for its name colour, while setData
     * and the other bind methods use the context passed to them, which shadows this field.
     */
    Context context;
    MixFeedItemBvo feedItem;
    FeedItemViewHelper.FeedItemOptions actionListener;

    int pos;
    String from;
    String tagValue;
    long time;

    /**
     * Looks up the row's views once, so each later bind only changes their content and visibility;
     * the link bar is built around linkContainer.
     */
    public MixFeedViewHolder(View itemView) {
        super(itemView);

        tagValue = "0";
        time = 0;

        titleView = (TextView) itemView.findViewById(R.id.tv_lilt_topic_title);
        summaryView = (TextView) itemView
                .findViewById(R.id.tv_lilt_topic_content);
        summaryMoreView = (TextView) itemView
                .findViewById(R.id.tv_lilt_topic_more);
        locationText = (TextView) itemView.findViewById(R.id.tv_lilt_location);
        mediaContainer = (FrameLayout) itemView
                .findViewById(R.id.fl_lilt_topic_pics);
        linkContainer = (RelativeLayout) itemView
                .findViewById(R.id.rl_lilt_link_bar);
        linkCardView = new ArticleLinkBar(itemView.getContext(), linkContainer);
        imageArea = (LinearLayout) itemView
                .findViewById(R.id.ll_lilt_picslayout_parent);
        commentContainer2 = (LinearLayout) itemView
                .findViewById(R.id.ll_lils_comment_container);
        commentMoreText = (TextView) itemView
                .findViewById(R.id.tv_lilt_comment_more);
        actionRow = itemView.findViewById(R.id.ll_lilff_action);
        titleFlag = (TextView) itemView.findViewById(R.id.ndmfi_tv_title_flag);
        adImage = (ImageView) itemView.findViewById(R.id.ndmfi_iv_ad);
        dynamicRoot = (LinearLayout) itemView
                .findViewById(R.id.ll_lils_dynamic_root);
        rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_lils_root);

        avatarLayout = (AgreeImagesLayout) itemView
                .findViewById(R.id.root_avatar);

        agreeContainer2 = itemView.findViewById(R.id.ll_agree_container);
        agreeCountText = (TextView) itemView.findViewById(R.id.tv_isnd_count);

        helperContainer = (LinearLayout) itemView
                .findViewById(R.id.lilhu_helper_container);
        helperUserText = (TextView) itemView
                .findViewById(R.id.lilhu_tv_helper_user);
        helperCountIcon = (ImageView) itemView.findViewById(R.id.iv_lilhu_count);
        context = itemView.getContext();
    }

    public void setActionListener(
            FeedItemViewHelper.FeedItemOptions actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Fills the row from the item's subject and that subject's article. When either is missing, it
     * hides only the agree and helper lines and stops before touching any other view.
     */
    @Override
    public void setData(Context context, final MixFeedItemBvo mixFeedItemBvo,
                        User loggedUser) {
        // The base binding runs first, so wherever both touch the same view, the values set below
        // win.
        super.setData(context, mixFeedItemBvo, loggedUser);

        this.feedItem = mixFeedItemBvo;
        pos = mixFeedItemBvo.getPostion();
        from = mixFeedItemBvo.getFrom();

        final TopicListBean item = feedItem.getSubject();
        if (item == null) {
            agreeContainer2.setVisibility(View.GONE);
            helperContainer.setVisibility(View.GONE);
            return;
        }

        article = item.getArticleBvo();
        if (article == null) {
            agreeContainer2.setVisibility(View.GONE);
            helperContainer.setVisibility(View.GONE);
            return;
        }

        // Emptied first because the reused banner view is added again below, and Android will not
        // add a view that still has a parent.
        dynamicRoot.removeAllViews();
        // The banner appears only for city models whose item has an area description; a
        // description already marked closed hides the whole row instead.
        if (zhiyueModel.isCity() && feedItem.getAreaDesc() != null) {
            if (feedItem.getAreaDesc().isClose()) {
                rootLayout.setVisibility(View.GONE);
            } else {
                if (areaController == null) {
                    // The context passed to setData must be an Activity here, or the cast fails on
                    // the first open-area binding.
                    areaController = new LocationBanner(
                            (Activity) context,
                            feedItem.getAreaDesc(),
                            new AreaCloseListener(this));
                } else {
                    areaController.updateArea(feedItem.getAreaDesc());
                }

                dynamicRoot.addView(areaController.getRootView());
                rootLayout.setVisibility(View.VISIBLE);
            }
        }

        // Ding items show the update time and the others show the article time, both scaled by
        // 1000 in long arithmetic (seconds to milliseconds). Profile items get the article time
        // again near the end of this method.
        if (feedItem.isFromDing) {
            timeView.setText(DateUtils.formatTime(article.getUpdateTime() * 1000L));
        } else {
            timeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
        }

        bindTitle(context, article, item);
        showSummary(article);

        // Video wins over images. Only the first video is shown, as a cover; a null first entry
        // empties the media frame but leaves it visible. With no video the image ids are shown,
        // and with neither the frame is hidden.
        List<VideoBvo> videos = article.getVideos();
        if (videos != null && videos.size() > 0) {
            mediaContainer.setVisibility(View.VISIBLE);
            VideoBvo videoBvo = videos.get(0);
            if (videoBvo != null) {
                showVideoCover(context, videoBvo.getImage(), videoBvo.getMp4(), article.getClipId(), article.getId(), mixFeedItemBvo.getPostion(), ListSourceHelper.getListSource(article));
            } else {
                mediaContainer.removeAllViews();
            }
        } else {
            List<String> images = article.getImageIds();
            if (images != null && images.size() > 0) {
                mediaContainer.setVisibility(View.VISIBLE);
                showImages(context, images);
            } else {
                mediaContainer.setVisibility(View.GONE);
            }
        }

        // Shown again here because bindAd hides the action row on ad rows.
        actionRow.setVisibility(View.VISIBLE);

        showItemLink(context);
        setupAgreeButton(context, mixFeedItemBvo);
        setupCommentButton(context);
        setupShareButton(context);


        UserInfo creator = article.getCreator();
        // The comment preview starts hidden; bindComments shows it only when the item allows
        // comments and the article has at least one comment.
        commentContainer2.setVisibility(View.GONE);

        if (feedItem.isShowComment()) {
            bindComments(article.getComments(), context);
        }

        // Creator details are filled only when no loggedUser is passed. With no creator and no
        // loggedUser, the gender icon, role and talent badges are cleared; with a loggedUser, none
        // of this block runs.
        if (creator != null && loggedUser == null) {

            ImageLoader.getInstance().displayUrl(creator.getAvatar(),
                    avatarView);
            nameView.setText(creator.getName());
            avatarView.setOnClickListener(new HeaderTagListener(MixFeedViewHolder.this, context, creator));

            String gender = creator.getGender();
            int level = creator.getLevel();
            // Gender "1" puts the man icon at the right of the name and "2" the woman icon; any
            // other value removes the icon.
            if (StringUtils.equals(gender, "1")) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_article_user_man, 0);
            } else if (StringUtils.equals(gender, "2")) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ico_article_user_woman, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // A non-blank role title wins; otherwise the role shows the level_text resource
            // formatted with the creator's level, for example level 3 passed as "3".
            if (StringUtils.isNotBlank(creator.getRoleTitle())) {
                roleView.setText(creator.getRoleTitle());
            } else {
                roleView.setText(String.format(
                        context.getString(R.string.level_text),
                        String.valueOf(level)));
            }

            roleView.setVisibility(View.VISIBLE);
            setTalentBadges(creator.isTalent(), creator.isBooleanBreakNewsTalent(),
                    creator.isBooleanShareTalent());
            // Entered when either the clip name or the clip id is non-empty, then each is checked
            // on its own: the name decides whether the clip label and icon show, and the id
            // decides whether tapping the label gets a SpFeedPage listener.
            if (!TextUtils.isEmpty(article.getClipName())
                    || !TextUtils.isEmpty(article.getClipId())) {
                String clipName = article.getClipName();
                String formatter = "来自 %1$s";
                String fromFormat = String.format(formatter, clipName);
                String clipId = article.getClipId();
                if (StringUtils.isNotBlank(clipName)) {
                    SpannableString spannable = new SpannableString(fromFormat);
                    // Colour starts at index 2, just past the two-character prefix 来自. For
                    // example, clipName "Park" gives "来自 Park", with " Park" at indices 2 to 7
                    // coloured.
                    spannable.setSpan(
                            new ForegroundColorSpan(context.getResources()
                                    .getColor(R.color.iOS7_b__district)), 2,
                            fromFormat.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    clipView.setText(spannable);
                    clipView.setVisibility(View.VISIBLE);
                    clipIconView.setVisibility(View.VISIBLE);
                } else {
                    clipView.setVisibility(View.GONE);
                    clipIconView.setVisibility(View.GONE);
                }

                if (StringUtils.isNotBlank(clipId)) {
                    clipView.setOnClickListener(new SpFeedPage(this, clipId, context));
                } else {
                    clipView.setClickable(false);
                }

            } else {
                clipView.setVisibility(View.GONE);
                clipIconView.setVisibility(View.GONE);
            }
        } else if (loggedUser == null) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            roleView.setVisibility(View.GONE);
            setTalentBadges(false, false, false);
        }

        refreshLocation();

        // A tap anywhere on the row goes to LoadMoreCallback with this item and its subject.
        view.setOnClickListener(new LoadMoreCallback(MixFeedViewHolder.this, context, mixFeedItemBvo, item));

        // The share flag takes precedence. Otherwise a pinned article (pin above 0) gets the top
        // flag unless the subject's sort is "hot", and any other article gets no flag.
        if (article.getShareExtScore() == 1) {
            titleFlag.setVisibility(View.VISIBLE);
            titleFlag.setText(context.getString(R.string.text_share_item_list));
            titleFlag.setBackgroundResource(R.drawable.bg_feed_share);
            titleFlag.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));
        } else if (article.getPin() > 0
                && !TextUtils.equals("hot", item.getSort())) {
            titleFlag.setVisibility(View.VISIBLE);
            titleFlag.setText(context.getString(R.string.flag_top));
            titleFlag.setBackgroundResource(R.drawable.bg_feed_pin);
            titleFlag.setTextColor(context.getResources().getColor(
                    R.color.iOS7_h0__district));
        } else {
            titleFlag.setVisibility(View.GONE);
        }
        // bindAd may show adImage, so article rows always hide it again.
        adImage.setVisibility(View.GONE);

        // Runs after the earlier time choice, so profile items show the article time even when
        // they are also ding items.
        if (feedItem.isFromProfile) {
            timeView.setText(DateUtils.formatTime(article.getArticleTime() * 1000L));
        }

        // The avatars come from the non-null agree users, but the count label uses the stat total
        // rather than the list size, so 12 agrees with 3 listed users reads "12人". With no agree
        // users the whole agree line is hidden.
        ArticleBvo articleBvo = item.getArticleBvo();
        if (articleBvo != null) {
            int agrees = articleBvo.getStat().getAgrees();
            List<AgreeUser> agreeUsers = articleBvo.getAgreeUsers();
            if (agreeUsers != null && agreeUsers.size() > 0) {
                // Cleared first so avatars from the previous binding do not stay in the reused
                // layout.
                avatarLayout.removeAllViews();
                ArrayList<String> avatars = new ArrayList<String>();
                for (int i = 0; i < agreeUsers.size(); i++) {
                    AgreeUser agreeUser = agreeUsers.get(i);
                    if (agreeUser != null) {
                        avatars.add(agreeUser.getAvatar());
                    }
                }
                avatarLayout.showAvatars(avatars, agrees, 5);
                agreeCountText.setText(agrees + "人");
                agreeContainer2.setVisibility(View.VISIBLE);
            } else {
                agreeContainer2.setVisibility(View.GONE);
            }

            UserInfo articleCreator = articleBvo.getCreator();
            if (articleCreator != null) {
                // A skill description takes priority and hides the count icon. Otherwise a
                // positive help count shows "帮助了N人" with the icon (12 gives "帮助了12人"). With
                // neither, or with no creator, the helper line is hidden.
                String skillDesc = articleCreator.getSkillDesc();
                if (StringUtils.isNotBlank(skillDesc)) {
                    helperContainer.setVisibility(View.VISIBLE);
                    helperCountIcon.setVisibility(View.GONE);
                    helperUserText.setText(skillDesc);
                    helperUserText.setTextColor(context.getResources().getColor(R.color.iOS7_a));
                } else {
                    HelpUser helpUser = articleCreator.getHelpUser();
                    if (helpUser != null && helpUser.getHelpCnt() > 0) {
                        helperUserText.setText(String.format("帮助了%1$s人",
                                Integer.valueOf(helpUser.getHelpCnt())));
                        helperContainer.setVisibility(View.VISIBLE);
                        helperCountIcon.setVisibility(View.VISIBLE);
                        helperUserText.setTextColor(context.getResources().getColor(
                                R.color.iOS7_h0__district));
                    } else {
                        helperContainer.setVisibility(View.GONE);
                    }
                }
            } else {
                helperContainer.setVisibility(View.GONE);
            }
        } else {
            agreeContainer2.setVisibility(View.GONE);
            helperContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Shows up to three comment rows that share a three-line budget, then a "more" link when the
     * article's stat counts more than three comments. A null or empty list returns at once,
     * leaving the container hidden as setData set it.
     */
    private void bindComments(List<CommentBvo> comments, Context context) {
        if (comments == null || comments.size() == 0)
            return;

        commentContainer2.setVisibility(View.VISIBLE);
        // Detaches the cached rows and the more link left by the last binding, so they can be
        // added again below.
        commentContainer2.removeAllViews();

        List<TextView> commentList;
        // The three rows are created once, in the sub-text colour, and stored in the container's
        // tag. Later bindings reuse them with all three hidden first, and bindComment makes
        // visible only the rows it fills.
        Object object = commentContainer2.getTag();
        if (object == null || !(object instanceof List)) {
            commentList = new ArrayList<TextView>(3);
            TextView first = new TextView(context);
            first.setTextColor(context.getResources().getColor(
                    R.color.text_sub__district));
            commentList.add(first);
            TextView second = new TextView(context);
            second.setTextColor(context.getResources().getColor(
                    R.color.text_sub__district));
            commentList.add(second);
            TextView third = new TextView(context);
            third.setTextColor(context.getResources().getColor(
                    R.color.text_sub__district));
            commentList.add(third);
            commentContainer2.setTag(commentList);
        } else {
            commentList = (List<TextView>) object;
            TextView first = commentList.get(0);
            first.setVisibility(View.GONE);
            TextView second = commentList.get(1);
            second.setVisibility(View.GONE);
            TextView third = commentList.get(2);
            third.setVisibility(View.GONE);
        }

        int lineCount = 0;
        int commentSize = 0;
        // commentSize is the current comment's index and picks its cached row. The loop stops at
        // the first comment for which bindComment returns 0: a fourth comment, an empty text, or a
        // comment that used up the line budget.
        for (Iterator<CommentBvo> iterator = comments.iterator(); iterator
                .hasNext(); commentSize++) {
            CommentBvo commentBvo = iterator.next();
            int boundLines = bindComment(commentBvo, commentSize, commentList,
                    lineCount);
            if (boundLines == 0)
                break;
            lineCount += boundLines;
        }
        int commentCount = article.getStat().getComments();

        // Decided by the stat count, not the list size: a list of 2 with a stat count of 5 still
        // shows the link.
        if (commentCount > 3) {
            commentMoreText.setVisibility(View.VISIBLE);
            commentMoreText.setOnClickListener(new RefreshCallback(MixFeedViewHolder.this, context));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Added after the comment rows, so it sits below them.
            commentContainer2.addView(commentMoreText, params);
        } else {
            commentMoreText.setVisibility(View.GONE);
        }

    }

    private int bindComment(CommentBvo commentBvo, int cmtType,
                            List<TextView> commentList, int prevLineCount) {
        // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, used for the row's layout params
        // below.
        int layoutWidth = -1;
        int layoutHeight = -2;
        if (cmtType >= commentList.size())
            return 0;

        SpannableString spannable = null;
        StringBuilder text = new StringBuilder();
        String user = commentBvo.getName();
        CommentQuoteBvo quote = commentBvo.getQuote();
        int type = commentBvo.getType();
        String subject = commentBvo.getText();
        int headerLength = 0;
        // headerLength marks the part to colour. Without a quote it is the name length; with one
        // it is the name length plus 2 for "：@" plus the quoted name length. For example, "Ann"
        // quoting "Bo" gives "Ann：@Bo：hi" and headerLength 7.
        if (quote == null) {
            text.append(user).append("：").append(subject);
            headerLength = user.length();
        } else {
            text.append(user).append("：@").append(quote.getName())
                    .append("：").append(subject);
            headerLength = headerLength + user.length() + 2
                    + quote.getName().length();
        }


        // Voice comments (type 1) and comments with images append a tag after the text and shrink
        // the coloured part back to the name alone, even when a quote is present.
        if (type == 1) {
            text.append("[语音]");
            headerLength = user.length();
        }

        if (StringUtils.isNotBlank(commentBvo.getImages())) {
            text.append("[图片]");
            headerLength = user.length();
        }

        String value = text.toString();
        if (TextUtils.isEmpty(value))
            return 0;

        spannable = new SpannableString(value);
        ForegroundColorSpan span = new ForegroundColorSpan(context
                .getResources().getColor(R.color.iOS7_g__district));
        // The +1 takes in the "：" after the header, so "Ann：@Bo：hi" with headerLength 7 colours
        // indices 0 to 8, "Ann：@Bo：".
        spannable.setSpan(span, 0, headerLength + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        TextView detailTv = commentList.get(cmtType);
        detailTv.setVisibility(View.VISIBLE);

        detailTv.setOnClickListener(new ShowClipTipTask(MixFeedViewHolder.this, commentBvo));
        detailTv.setOnTouchListener(new PullRefreshCallback(MixFeedViewHolder.this));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                layoutWidth, layoutHeight);
        // The plain text is measured with this row's own paint, and the result is divided by
        // summaryMaxWidth from the base holder.
        float totalWordWidth = detailTv.getPaint().measureText(
                spannable.toString());

        // Lines this comment needs at the summary width
        int currentLineCount = (int) Math.ceil(totalWordWidth
                / this.summaryMaxWidth);
        // Over budget: the row gets the lines that remain (3, 2 or 1 when 0, 1 or 2 are already
        // used), ends in an ellipsis, and returns 0 so no later comment is bound. For example, a
        // 450-wide text against a 300 width needs ceil(1.5) = 2 lines, and after a one-line row
        // the total of 3 is over 2, so it gets 2 lines.
        if (currentLineCount + prevLineCount > 2) {
            if (prevLineCount == 0) {
                detailTv.setLines(3);
                detailTv.setLineSpacing(MixFeedViewHolder.this.density * 6.0F,
                        0.9F);
            } else if (prevLineCount == 1) {
                detailTv.setLines(2);
                detailTv.setLineSpacing(MixFeedViewHolder.this.density * 6.0F,
                        0.9F);
            } else {
                detailTv.setLines(1);
                detailTv.setLineSpacing(MixFeedViewHolder.this.density * -1.0F,
                        1.1F);
            }

            detailTv.setEllipsize(TruncateAt.valueOf("END"));
            detailTv.setText(spannable);
            commentContainer2.addView(detailTv, params);
            return 0;
        }

        // Within budget, a first comment gets 1 or 2 lines as it needs, and a comment after a
        // one-line row gets 1 line.
        if (prevLineCount == 0) {
            if (currentLineCount == 1) {
                detailTv.setLines(1);
                detailTv.setLineSpacing(MixFeedViewHolder.this.density * -1.0F,
                        1.1F);
            } else {
                detailTv.setLines(2);
                detailTv.setLineSpacing(MixFeedViewHolder.this.density * -2.0F,
                        1.4F);
            }
        } else if (prevLineCount == 1) {
            detailTv.setLines(1);
        }

        detailTv.setEllipsize(TruncateAt.valueOf("END"));
        detailTv.setText(spannable);

        commentMoreText.setVisibility(View.GONE);
        commentContainer2.addView(detailTv, params);

        // Running total of lines used, which bindComments passes to the next comment.
        return currentLineCount + prevLineCount;
    }


    @Override
    protected void setupCommentButton(Context context) {
        // Zero comments shows the word 评论 instead of a 0.
        int commentCount = article.getStat().getComments();
        if (commentCount == 0) {
            commentCountView.setText("评论");
        } else {
            commentCountView.setText(String.valueOf(commentCount));
        }
        commentContainer.setOnClickListener(new CommentClickListener(MixFeedViewHolder.this, context));
        commentContainer.setOnTouchListener(new CommentTouchListener(MixFeedViewHolder.this, context));
    }


    /**
     * Turns the row into an ad only when isAd is set and the item carries ad data; otherwise
     * nothing is changed. The title is bolded, the brand replaces the name, time and summary are
     * cleared, and the flag, location, action row, clip icon and comment preview are hidden.
     */
    public void bindAd(Context context, MixFeedItemBvo data,
                       User loggedUser, boolean isAd) {
        FeedAdMeta adData;
        if (isAd) {
            adData = data.getAd();
        } else {
            adData = null;
        }
        if (adData != null) {
            String title = adData.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        title);

                builder.setSpan(new StyleSpan(Typeface.BOLD), 0,
                        title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(builder);
                builder.clearSpans();

                titleView.setVisibility(View.VISIBLE);
            }
            nameView.setText(adData.getBrand());

            timeView.setText("");
            summaryView.setVisibility(View.GONE);
            summaryMoreView.setVisibility(View.GONE);

            // An ad row keeps no article from an earlier setData, so the ad picture decides the
            // media.
            article = null;
            if (article != null) {
                List<VideoBvo> videos = article.getVideos();
                if (videos != null && videos.size() > 0) {
                    mediaContainer.setVisibility(View.VISIBLE);
                    VideoBvo videoBvo = videos.get(0);
                    if (videoBvo != null) {
                        showVideoCover(context, videoBvo.getImage(), videoBvo.getMp4(), article.getClipId(), article.getId(), data.getPostion(), ListSourceHelper.getListSource(article));
                    } else {
                        mediaContainer.removeAllViews();
                    }
                }
            } else {
                // The single ad picture goes through the same showImages path as article images;
                // with no picture the media frame is hidden.
                String image = adData.getPic();
                if (!TextUtils.isEmpty(image)) {
                    List<String> images = new ArrayList<String>();
                    images.add(image);
                    if (images != null && images.size() > 0) {
                        mediaContainer.setVisibility(View.VISIBLE);
                        showImages(context, images);
                    } else {
                        mediaContainer.setVisibility(View.GONE);
                    }
                } else {
                    mediaContainer.setVisibility(View.GONE);
                }
            }

            titleFlag.setVisibility(View.GONE);

            // advertPic, when set, is shown in the separate ad image view as a card; otherwise
            // that view is hidden.
            String advertPic = adData.getAdvertPic();
            if (!TextUtils.isEmpty(advertPic)) {
                adImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayUrlCard(advertPic,
                        adImage);
            } else {
                adImage.setVisibility(View.GONE);
            }

            // The brand logo replaces the avatar, and the creator listener left by an earlier
            // setData is removed.
            ImageLoader.getInstance().displayUrlCover(adData.getLogo(),
                    avatarView, ImageLoader.getUserAvatarStyle());
            avatarView.setOnClickListener(null);
            locationText.setVisibility(View.GONE);

            actionRow.setVisibility(View.GONE);

            clipIconView.setVisibility(View.GONE);

            if (commentContainer2 != null) {
                commentContainer2.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Ad rows have no share button. Other rows share the given article, or their own when none is
     * given.
     */
    public void bindShare(final Context context, final Article shareArticle, boolean isAd) {
        // Also hidden when neither the argument nor the stored article exists; after a bindAd that
        // cleared article, a call with no argument therefore hides the button.
        if (isAd || (shareArticle == null && article == null)) {
            shareContainer.setVisibility(View.GONE);
            return;
        }
        shareContainer.setVisibility(View.VISIBLE);
        // With no argument, the base setupShareButton is used for the stored article; otherwise
        // the click shares the given article through shareArticle below.
        if (shareArticle == null) {
            setupShareButton(context);
        } else {
            shareContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareArticle(context, shareArticle);
                }
            });
        }
    }

    /**
     * Reads the stored article, so it shows the address from the latest setData; a blank address,
     * or no article, hides the label.
     */
    private void refreshLocation() {
        if (article != null && StringUtils.isNotBlank(article.getAddress())) {
            locationText.setText(article.getAddress());
            locationText.setVisibility(View.VISIBLE);
        } else {
            locationText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the title from the article title and a subject (the subject info's title, else the
     * item's title) in four cases: both, title only, subject only, neither (hidden).
     */
    private void bindTitle(final Context context, final ArticleBvo article,
                           final TopicListBean item) {
        initTitleStyle(context);
        String title = article.getTitle();
        SubjectArticleInfo subInfo = article.getSubjectInfo();
        String subject = subInfo != null ? subInfo.getTitle() : item.getTitle();
        if (StringUtils.isNotBlank(title) && StringUtils.isNotBlank(subject)) {
            String text = String.format("# %1$s # %2$s", subject, title);

            final SpannableStringBuilder builder = new SpannableStringBuilder(text);
            SubjectSpanClickListener subjectSpanClickListener = new SubjectSpanClickListener(MixFeedViewHolder.this, context, subInfo, item);
            // The subject span covers "# subject #", which is subject.length() + 4 characters; the
            // bold span and the tag controller cover everything after it, including the space
            // before the title. For example, subject "Food" and title "Hi" give "# Food # Hi",
            // with spans 0 to 8 and 8 to 11.
            builder.setSpan(subjectSpanClickListener, 0, subject.length() + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD),
                    subject.length() + 4, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColumnTagController tagController = new ColumnTagController(MixFeedViewHolder.this, context, article);
            builder.setSpan(tagController, subject.length() + 4, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(builder);

            builder.clearSpans();

            titleView.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotBlank(title)) {
            final SpannableStringBuilder builder = new SpannableStringBuilder(
                    title);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With no subject, the bold whole title also carries an AutoRefreshTask span.
            builder.setSpan(new AutoRefreshTask(MixFeedViewHolder.this, context, article, item), 0, title.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(builder);
            builder.clearSpans();
            titleView.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotBlank(subject)) {
            // A subject alone renders "# subject #", exactly subject.length() + 4 characters, so
            // its span covers the whole text.
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("# %1$s #", subject));
            builder.setSpan(new StickyTagListener(MixFeedViewHolder.this, context, subInfo, item), 0,
                    subject.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(builder);
            builder.clearSpans();
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs before every title build: it resets the colour, clears old text so a hidden title keeps
     * none, and sets a ClickableLinkMovementMethod on the title view before the spans are added.
     */
    private void initTitleStyle(Context context) {
        titleView.setTextColor(context.getResources().getColor(
                R.color.iOS7_a__district));
        titleView.setText("");
        titleView.setMovementMethod(new ClickableLinkMovementMethod());
    }

    /**
     * Builds a link share from the article's social-share data when it has any, otherwise from its
     * own title, share text, share URL and content images, then opens the full share list dialog.
     * The context must be an Activity for the inflater cast.
     */
    @Override
    protected void shareArticle(Context context, Article article) {
        String weiboText = null;
        List<ImageInfo> imageInfos;
        ShareContent shareContent;

        if (article != null && article.getSocialShare() != null) {
            imageInfos = ShareContent.toImageInfos(article.getSocialShare().getImage());
            shareContent = new ShareLinkContent("", article
                    .getSocialShare().getTitle(), article.getId(),
                    article.getItemId(), article.getSocialShare()
                    .getDesc(), 0,
                    article.getSocialShare().getUrl(), imageInfos,
                    null, ZhiyueApplication.getInstance().getActiveSettings().getAppName());
            weiboText = article.getSocialShare().getWeiboDesc();
        } else {
            imageInfos = article.getContent().getImageInfos();
            // Fallback title: a titled article becomes "title——app name", for example "Hi" with
            // app "City" gives "Hi——City". An untitled one becomes "creator name的动态——app name",
            // and stays blank when it has no creator.
            String tempTitle = article.getTitle();
            if (StringUtils.isBlank(tempTitle)) {
                if (article.getCreator() != null) {
                    tempTitle = article.getCreator().getName() + "的动态——"
                            + ZhiyueApplication.sharedApp.getCurrentAppName();
                }
            } else {
                tempTitle += "——" + ZhiyueApplication.sharedApp.getCurrentAppName();
            }
            shareContent = new ShareLinkContent("", tempTitle,
                    article.getId(), article.getItemId(),
                    article.getShareText(), 0, article.getShareUrl(),
                    imageInfos, null, ZhiyueApplication.getInstance().getActiveSettings().getAppName());
            weiboText = article.getWeiboShareText();
        }
        // Only the first image becomes the share image URL, converted by the app's article
        // transform using its image id.
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ImageInfo imageInfo = imageInfos.get(0);
            shareContent.setImageUrl(ZhiyueApplication.getInstance().getArticleTransform().getImageUrl(imageInfo.getImageId(), imageInfo));
        }

        // The share item provider is created on the first share and kept for later ones.
        if (shareHelper == null) {
            shareHelper = new ShareItemProvider(context);
        }
        List<ListItemData> shareItems = shareHelper.getShareItems();

        CommonDialogs.showListDialogFull(ZhiyueApplication.getInstance(), context,
                ((Activity) context).getLayoutInflater(), shareItems,
                shareContent, 0, null, null, 1, false, "", weiboText);

    }

}
