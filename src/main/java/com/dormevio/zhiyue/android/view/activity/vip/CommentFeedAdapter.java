/*
 * Binds rows of a user's profile activity feed. Each row's view holder, taken from its tag, gets
 * content and time text chosen by the item type. Then comes a reference area showing the commented
 * article's cover, video thumbnail or clip tile with its title, and a source clip label last.
 * Clicks go to small listener classes that call back into this adapter, which holds the owning
 * OtherProfileCommentsActivity so they can reach its launcher, model and resources.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.DurationUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.community.message.CommentTypes;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

import java.util.List;

class CommentFeedAdapter extends DefaultViewBinder<MixFeedItemBvo> {
    final OtherProfileCommentsActivity profileActivity;

    CommentFeedAdapter(OtherProfileCommentsActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void bind(View view, MixFeedItemBvo item, ItemAdapterBase.BindInfo info) {
        // The superclass binds first. The holder must already be stored as the view's tag, since
        // it is cast without a check.
        super.bind(view, item, info);
        OtherProfileCommentsActivity.ViewHolder viewHolder = (OtherProfileCommentsActivity.ViewHolder) view.getTag();
        String type = item.getType();
        CommentBvo comment = item.getComment();
        String textPrefix;
        if (StringUtils.equals(type, "comment")) {
            // Comment text is built in this order: the optional "@name " quote prefix, the comment
            // body, one [图片] per image, then a voice length label.
            String content = buildQuotePrefix(comment) + comment.getText() + buildImageLabels(comment) + buildVoiceLabel(comment);
            if (StringUtils.isNotBlank(buildQuotePrefix(comment))) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                // Only the "@name " quote prefix is coloured.
                ssb.setSpan(new ForegroundColorSpan(this.profileActivity.getResources().getColor(R.color.iOS7_f__district)), 0, buildQuotePrefix(comment).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.contentText.setText(ssb);
            } else {
                viewHolder.contentText.setText(content);
            }
            // The comment time is multiplied by 1000 before formatting (1500 becomes 1,500,000),
            // while the agree times below are passed unchanged.
            viewHolder.timeText.setText(DateUtils.formatTime(comment.getCreateTime() * 1000L));
        } else if (StringUtils.equals(type, "agree")) {
            viewHolder.contentText.setText("赞");
            MixFeedItemBvo.Agree agree = item.getAgree();
            if (agree != null) {
                viewHolder.timeText.setText(DateUtils.formatTime(agree.getCreateTime()));
            }
        } else if (StringUtils.equals(type, "agreeComment")) {
            String agreeText;
            String commentText;
            Object[] formatArgs;
            // A missing or deleted comment shows a placeholder. Otherwise the text is wrapped in
            // double quotes only when it is not blank, so an image-only comment shows just its
            // labels.
            if (comment != null && !comment.isDeleted()) {
                if (StringUtils.isNotBlank(comment.getText())) {
                    textPrefix = "\"" + comment.getText() + "\"";
                } else {
                    textPrefix = "";
                }
                commentText = textPrefix + buildImageLabels(comment) + buildVoiceLabel(comment);
            } else {
                commentText = "(原回复已删除)";
            }
            String name = "";
            if (comment != null && StringUtils.isNotBlank(comment.getName())) {
                name = comment.getName();
            }
            formatArgs = new Object[2];
            formatArgs[0] = name;
            formatArgs[1] = commentText;
            agreeText = String.format("赞了 @%1$s的评论 %2$s", formatArgs);
            SpannableStringBuilder ssb2 = new SpannableStringBuilder(agreeText);
            // Span offsets follow the fixed template: "赞了 " takes indices 0-2, so "@name" runs
            // from 3 to name length + 4, and "的评论 " takes four more. With name "Tom" the first
            // span covers 3..7 and the comment span runs from 11 to the end.
            ssb2.setSpan(new ForegroundColorSpan(this.profileActivity.getActivity().getResources().getColor(R.color.iOS7_d__district)), 3, name.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb2.setSpan(new ForegroundColorSpan(this.profileActivity.getActivity().getResources().getColor(R.color.iOS7_b__district)), name.length() + 8, agreeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.contentText.setText(ssb2);
            MixFeedItemBvo.Agree agree2 = item.getAgree();
            if (agree2 != null) {
                viewHolder.timeText.setText(DateUtils.formatTime(agree2.getCreateTime()));
            }
        } else {
            // Other types stop here, so the reference area and clip label keep whatever the view
            // already showed.
            return;
        }
        MixFeedItemBvo.RefArticle refArticle = item.getRefArticle();
        if (refArticle != null) {
            // The container is emptied first so that views added by an earlier bind of this row do
            // not pile up.
            viewHolder.referenceContainer.removeAllViews();
            List<VideoBvo> videoBvos = refArticle.getVideos();
            // Without a usable first video, the article image is shown if it has an id. Otherwise
            // a coloured clip tile is built, and nothing is added when the item has no clip.
            if (videoBvos == null || videoBvos.size() == 0 || videoBvos.get(0) == null) {
                if (StringUtils.isNotBlank(refArticle.getImageId())) {
                    ImageLoader.getInstance().displayUrlAvatar(refArticle.getImageId(), viewHolder.coverImage, ImageLoader.getSquareStyle());
                    viewHolder.referenceContainer.addView(viewHolder.coverImage);
                } else {
                    View clipView = createClipView(item);
                    if (clipView != null) {
                        viewHolder.referenceContainer.addView(clipView);
                    }
                }
            } else {
                VideoBvo videoBvo = videoBvos.get(0);
                String image = videoBvo.getImage();
                // The thumbnail and play icon are added only when the video has an image. The
                // click target depends only on whether an mp4 address exists.
                if (!TextUtils.isEmpty(image)) {
                    ImageLoader.getInstance().displayUrlAvatar(image, viewHolder.coverImage, ImageLoader.getSquareStyle());
                    viewHolder.referenceContainer.addView(viewHolder.coverImage);
                    viewHolder.referenceContainer.addView(viewHolder.playIcon);
                    viewHolder.playIcon.setVisibility(View.VISIBLE);
                }
                String mp4 = videoBvo.getMp4();
                if (TextUtils.isEmpty(mp4)) {
                    viewHolder.referenceContainer.setOnClickListener(new ReferenceClickListener(this));
                } else {
                    viewHolder.referenceContainer.setOnClickListener(new VideoClickListener(this, mp4, item, refArticle, info));
                }
            }
            // A deleted article gets a notice, a non-clickable row and a semi-transparent overlay
            // appended after any cover.
            if (refArticle.isDeleted()) {
                viewHolder.referenceTitle.setText("原贴已删除");
                viewHolder.referenceTitle.setTextColor(this.profileActivity.getResources().getColor(R.color.iOS7_c__district));
                viewHolder.referenceLayout.setClickable(false);
                viewHolder.referenceContainer.addView(createCoverView());
            } else {
                TopicListBean topicListBean = item.getSubject();
                // The subject title, when present, is passed as the channel name shown before the
                // article title.
                setRefTitle(this.profileActivity.getApplication(), viewHolder.referenceTitle, refArticle.getTitle(), topicListBean == null ? null : topicListBean.getTitle());
                viewHolder.referenceLayout.setOnClickListener(new ArticleClickListener(this, refArticle, info));
            }
        }
        ClipInfo clip = item.getClip();
        if (clip != null) {
            String clipName = String.format("来自 %1$s", new Object[]{clip.getName()});
            String clipId = clip.getClipId();
            if (StringUtils.isNotBlank(clipName)) {
                viewHolder.clipText.setText(clipName);
            } else {
                viewHolder.clipText.setText("");
            }
            if (StringUtils.isNotBlank(clipId)) {
                // The listener is only set when there is an id; otherwise it is cleared.
                viewHolder.clipText.setOnClickListener(new ClipClickListener(this, clipId));
            } else {
                viewHolder.clipText.setOnClickListener(null);
            }
        } else {
            // Items without a clip clear both the text and any listener left from an earlier bind.
            viewHolder.clipText.setText("");
            viewHolder.clipText.setOnClickListener(null);
        }
    }

    private String buildQuotePrefix(CommentBvo commentBvo) {
        if (commentBvo != null && commentBvo.getQuote() != null) {
            return String.format("@%1$s ", new Object[]{commentBvo.getQuote().getName()});
        }
        return "";
    }

    /**
     * Only comments whose type code maps to VOICE get a label, with the length converted by
     * DurationUtils.toSeconds, for example "[语音] 12秒".
     */
    private String buildVoiceLabel(CommentBvo commentBvo) {
        if (commentBvo != null && CommentTypes.VOICE == CommentTypes.fromCode(commentBvo.getType())) {
            return String.format("[语音] %1$s秒", new Object[]{String.valueOf(DurationUtils.toSeconds(commentBvo.getSeconds()))});
        }
        return "";
    }

    /**
     * Emits one [图片] per piece returned by splitting the images field on ";", so "a;b;c" gives
     * three labels. A null comment or blank field gives none.
     */
    private String buildImageLabels(CommentBvo commentBvo) {
        if (commentBvo == null || !StringUtils.isNotBlank(commentBvo.getImages())) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String item : StringUtils.split(commentBvo.getImages(), ";")) {
            sb.append("[图片]");
        }
        return sb.toString();
    }

    /**
     * Resets colour and text, then picks one of four layouts. With both parts it builds "# News #
     * Title" and colours the first channelName.length() + 4 characters (8 for "News", covering "#
     * News #"). A channel alone becomes "# News #" with the whole view coloured.
     */
    private void setRefTitle(Context ctx, TextView rt, String title, String channelName) {
        String titleText;
        SpannableStringBuilder span;
        resetTitleView(ctx, rt);
        if (StringUtils.isNotBlank(title) && StringUtils.isNotBlank(channelName)) {
            titleText = String.format("# %1$s # %2$s", new Object[]{channelName, title});
            span = new SpannableStringBuilder(titleText);
            span.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.iOS7_f__district)), 0, channelName.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rt.setText(span);
        } else if (StringUtils.isNotBlank(title)) {
            rt.setText(title);
        } else if (StringUtils.isNotBlank(channelName)) {
            titleText = String.format("# %1$s #", new Object[]{channelName});
            rt.setText(titleText);
            rt.setTextColor(ctx.getResources().getColor(R.color.iOS7_f__district));
        } else {
            rt.setText("");
        }
    }

    /**
     * Restoring the default colour matters because the channel-only case recolours the whole view,
     * and the view is reused across binds.
     */
    private void resetTitleView(Context ctx, TextView rt) {
        rt.setTextColor(ctx.getResources().getColor(R.color.iOS7_a__district));
        rt.setText("");
    }

    /**
     * Builds a 50 dp square ImageView with a background colour at 70% alpha, laid over the
     * reference area of a deleted article.
     */
    private View createCoverView() {
        int w = DisplayUtils.dp2px(this.profileActivity.getActivity(), 50.0f);
        View coverView = new ImageView(this.profileActivity.getActivity());
        coverView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        coverView.setBackgroundColor(this.profileActivity.getActivity().getResources().getColor(R.color.iOS7_i__district));
        coverView.setAlpha(0.7f);
        return coverView;
    }

    private View createClipView(MixFeedItemBvo item) {
        if (item.getClip() == null) {
            return null;
        }
        String clipName = item.getClip().getName();
        TextView clipView = new TextView(this.profileActivity.getActivity());
        int w = DisplayUtils.dp2px(this.profileActivity.getActivity(), 50.0f);
        clipView.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        // Names of one to four characters get 10 px side padding inside the 50 dp square.
        if (StringUtils.isNotBlank(clipName) && clipName.length() <= 4) {
            clipView.setPadding(10, 0, 10, 0);
        }
        clipView.setGravity(Gravity.CENTER);
        String[] colors = this.profileActivity.getResources().getStringArray(R.array.textView_bg_color);
        String clipId = item.getClip().getClipId();
        // background color is picked by the last digit of the clip id
        if (StringUtils.isNotBlank(clipId)) {
            // The last character of the clip id is parsed and reduced modulo 3 to index the colour
            // array, so an id ending in 7 gives index 1. Without an id, no background colour is
            // set.
            clipView.setBackgroundColor(Color.parseColor(colors[NumberUtils.parseInt(String.valueOf(clipId.charAt(clipId.length() - 1))) % 3]));
        }
        clipView.setText(clipName);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
        clipView.setTextColor(-1);
        clipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        return clipView;
    }

    /**
     * Opens the article by item id through the activity's launcher. The caller chooses whether the
     * article view scrolls to its comments, and the other launcher arguments are fixed.
     */
    final void openArticle(String itemId, boolean isCommentScroll) {
        this.profileActivity.articleLauncher.openLinkFull(itemId, true, 0, 0, false, isCommentScroll, 0);
    }
}
