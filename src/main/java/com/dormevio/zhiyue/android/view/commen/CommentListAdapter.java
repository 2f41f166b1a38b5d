/*
 * Binds one article comment into a reused list row. It fills the author block, like state and
 * count, a text-with-images body or a voice player, any quoted comment, a level or role title, a
 * source icon, the avatar and a pinned flag. Row views are looked up once and cached in a
 * CommentViewHolder kept as the view's tag. Image comments get a nested ImageGridAdapter whose
 * thumbnails are built by createThumbnail and open a preview on tap. Voice comments are played
 * through the holder's ButtonAudioHolder base, using the mediaLoader inherited from
 * CommentViewBinder.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.audio.DurationUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.view.activity.header.UserInfoBinder;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

import java.util.ArrayList;
import java.util.List;

/**
 * The context given to the constructor is cast to Activity, so any other Context type fails with a
 * ClassCastException.
 */
public class CommentListAdapter extends CommentViewBinder {
    Activity activity;
    /**
     * The owner id is handed to every bindCommentCreator call along with the comment's creator.
     */
    String ownerId;
    final TrackingImageLoader imageLoader;
    final LayoutInflater inflater;
    /**
     * This holds the holder of the most recently bound row, and it is replaced on every
     * bindCommentView call.
     */
    CommentViewHolder holder;


    public CommentListAdapter(Context context, ZhiyueModel source, TrackingImageLoader imageLoader, AdapterCallback callback, LayoutInflater inflater, String ownerId) {
        super(context, source, callback);
        this.imageLoader = imageLoader;
        this.inflater = inflater;
        activity = (Activity) context;
        this.ownerId = ownerId;
    }

    @Override
    public View bindCommentView(View view, ArticleComment comment, int position) {
        // The view is restored before any binding, so a recycled row starts from its restored
        // images.
        BitmapRecycler.restore(view);

        Object tag = view.getTag();
        holder = null;
        // The first bind of a fresh row looks every child view up once and stores the holder as
        // the tag. Later binds of the same recycled row skip the lookups.
        if (tag == null) {
            holder = new CommentViewHolder();
            holder.itemView = view;

            holder.imageView = (ImageView) view.findViewById(R.id.creatorAvatar);
            holder.creatorNameView = (TextView) view.findViewById(R.id.creatorName);
            holder.userLevelView = (TextView) view.findViewById(R.id.owner_user_level);
            holder.creatorFlagView = (TextView) view.findViewById(R.id.creatorFlag);
            holder.creatorLocLayout = (LinearLayout) view.findViewById(R.id.createor_loc);
            holder.creatorLocView = (TextView) view.findViewById(R.id.creatorLoc);
            holder.publishDateView = (TextView) view.findViewById(R.id.publish_date);

            holder.callCreatorButton = (Button) view.findViewById(R.id.lay_call_creator);
            holder.postTextView = (EmoticonTextView) view.findViewById(R.id.post_text);

            holder.postVoiceLayout = (LinearLayout) view.findViewById(R.id.post_voice);
            holder.btnPause = (ImageView) view.findViewById(R.id.btn_pause);
            holder.btnPlay = (ImageView) view.findViewById(R.id.btn_play);
            holder.btnContinue = (ImageView) view.findViewById(R.id.btn_continue);
            holder.commentLength = (TextView) view.findViewById(R.id.comment_length);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            holder.postImagesGrid = (GridViewForEmbed) view.findViewById(R.id.post_images_grid);

            holder.quoteLayout = (LinearLayout) view.findViewById(R.id.lay_comment_quote);
            holder.quoteNameView = (TextView) view.findViewById(R.id.text_quote_name);
            holder.quoteFloorView = (TextView) view.findViewById(R.id.text_quote_floor);
            holder.quoteMessageView = (EmoticonTextView) view.findViewById(R.id.text_quote_message);
            holder.imageReplyLayout = (RelativeLayout) view.findViewById(R.id.image_reply);

            holder.likeTextView = (TextView) view.findViewById(R.id.tv_fp_like);
            holder.likeIconView = (ImageView) view.findViewById(R.id.iv_fp_like);
            holder.likeLayout = (LinearLayout) view.findViewById(R.id.ll_fp_like);
            holder.likeCountView = (TextView) view.findViewById(R.id.tv_comment_like_count);

            holder.replyTextView = (TextView) view.findViewById(R.id.tv_fp_reply);
            holder.replyIconView = (ImageView) view.findViewById(R.id.iv_fp_reply);
            holder.replyLayout = (LinearLayout) view.findViewById(R.id.ll_fp_reply);
            holder.lineView = view.findViewById(R.id.line_article_item);
            // The user-info binder is attached to the whole row view, with a null second argument.
            holder.userInfoBinder = new UserInfoBinder(view, null);
            holder.setActivity(activity);
            // The source icon and top flag may be missing from the layout, in which case
            // findViewById returns null. That is why they are null-checked before use further
            // down.
            holder.snsIconView = (ImageView) view.findViewById(R.id.user_icon);
            holder.commentFieldView = view.findViewById(R.id.comment_field);
            holder.topFlagView = view.findViewById(R.id.flag_top);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) tag;
        }


        // username :
        UserInfo user = comment.getUser();
        // With a user object, the author block is bound from it and the info area becomes
        // clickable. Without one, a temporary UserInfo is built from the comment's flat name and
        // avatar id. The click listener is also cleared, so a recycled row cannot keep the
        // previous comment's handler.
        if (null != user) {

            // The floor number is formatted into the forum_replayer_no string resource, and the
            // create time is formatted by DateUtils.formatTime.
            holder.userInfoBinder.bindCommentCreator(activity, comment.getCreater(), ownerId, DateUtils.formatTime(comment.getCreateTime()), String.format(activity.getString(R.string.forum_replayer_no), comment.getFloor()), user, 0);
            View userInfoLayout = view.findViewById(R.id.lay_user_info);
            userInfoLayout.setOnClickListener(new CommentUserClickListener(this, comment));
        } else {
            UserInfo tmpUser = new UserInfo();
            tmpUser.setName(comment.getUserName());
            tmpUser.setAvatar(comment.getUserImageId());
            view.findViewById(R.id.lay_user_info).setOnClickListener(null);
            holder.userInfoBinder.bindCommentCreator(activity, comment.getCreater(), ownerId, DateUtils.formatTime(comment.getCreateTime()), String.format(activity.getString(R.string.forum_replayer_no), comment.getFloor()), tmpUser, 0);
        }

        if (comment != null) {
            // Zero means not liked; any other value shows the like icon as selected.
            if (comment.getLiked() == 0) {
                holder.likeIconView.setSelected(false);
            } else {
                holder.likeIconView.setSelected(true);
            }
            // Counts above 999 are capped in the text. For example, 1500 shows "999+", 42 shows
            // "42", and 0 or less shows an empty label.
            if (comment.getLikes() > 0) {
                holder.likeCountView.setText(comment.getLikes() > 999 ? "999+" : String.valueOf(comment.getLikes()));
            } else {
                holder.likeCountView.setText("");

            }
        } else {
            holder.likeLayout.setVisibility(View.GONE);
        }


        // Type 0 is text with optional images and type 1 is voice; any other type hides the whole
        // row. The row is set back to VISIBLE first, since a hidden row may be recycled.
        view.setVisibility(View.VISIBLE);
        // Each branch sets both the text view and the voice layout, since a recycled row may still
        // show the other body type.
        switch (comment.getType()) {
            case 0:
                holder.postTextView.setText(comment.getText());
                holder.postTextView.setVisibility(View.VISIBLE);
                holder.postVoiceLayout.setVisibility(View.GONE);

                // Images are bound only when articles load their images; otherwise the grid stays
                // hidden.
                if (((ZhiyueApplication) activity.getApplication()).isArticleNeedImage()) {
                    String[] images = comment.getImages();
                    if (images != null && images.length > 0) {
                        final List<String> urls = new ArrayList<String>(images.length);
                        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
                        for (String image : images) {
                            // Each image id becomes a sized URL at the screen width in pixels,
                            // with 0 passed as the height.
                            urls.add(ImageUrlBuilder.buildSizedUrl(image, app.getSystemManagers().getDisplayMetrics().widthPixels, 0));
                        }

                        // A new grid adapter is created on every bind, holding both the raw image
                        // entries and their sized URLs.
                        holder.postImagesGrid.setAdapter(new ImageGridAdapter(images, urls));
                        holder.postImagesGrid.setVisibility(View.VISIBLE);
                    } else {
                        holder.postImagesGrid.setVisibility(View.GONE);
                    }
                } else {
                    holder.postImagesGrid.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.postImagesGrid.setVisibility(View.GONE);
                // 设置音频
                if (SystemManagers.getSdkVersion() >= 12) {
                    // The comment id is passed as the download argument, with a null audio file
                    // and no autoplay.
                    holder.bindVoice(activity, mediaLoader, null, comment.getId(), false);
                    holder.postTextView.setVisibility(View.GONE);
                    holder.postVoiceLayout.setVisibility(View.VISIBLE);
                    // The comment's length in seconds is formatted by DurationUtils and shown as
                    // the voice duration.
                    holder.setVoiceLength(DurationUtils.formatSeconds(comment.getSecond()));
                } else {
                    holder.postTextView.setVisibility(View.VISIBLE);
                    holder.postVoiceLayout.setVisibility(View.GONE);
                    holder.postTextView.setText(R.string.voice_view_system_version_too_low);
                }
                break;
            default:
                view.setVisibility(View.GONE);
                break;

        }


        //引用消息评论的处理
        if (comment.getQuote() != null) {
            holder.quoteLayout.setVisibility(View.VISIBLE);
            holder.quoteNameView.setText(comment.getQuote().getName());
            holder.quoteMessageView.setText(comment.getQuote().getMessage());

            // The quoted comment's floor uses the same floor format as the comment's own floor.
            holder.quoteFloorView.setText(String.format(activity.getString(R.string.forum_replayer_no), comment.getQuote().getFloor()));
        } else {
            holder.quoteLayout.setVisibility(View.GONE);
        }

        String userName = comment.getUserName();
        // Names longer than 8 characters are cut to their first 7 characters plus "...". For
        // example, "abcdefghij" shows as "abcdefg...", while an 8-character name shows in full.
        if (userName.length() > 8) {
            String userNameImageSub = userName.substring(0, 7);

            holder.creatorNameView.setText(userNameImageSub + "...");
        } else {
            holder.creatorNameView.setText(userName);
        }


        // A non-blank role title from the user wins. Otherwise level_text is filled with the
        // comment's user level, so level 3 fills it with "3".
        holder.userLevelView.setText(comment.getUser() != null && StringUtils.isNotBlank(comment.getUser().getRoleTitle()) ? comment.getUser().getRoleTitle() : String.format(context.getString(R.string.level_text), String.valueOf(comment.getUserLevel())));
        // Concatenating with "" makes the source a string even when it is null; a null source
        // becomes "null" and so matches neither tag.
        String channelTag = "" + comment.getSource();
        if (holder.snsIconView != null) {
            // The two source tags are compared ignoring case to choose a small source icon; any
            // other source hides the icon.
            if (channelTag.equalsIgnoreCase(Vender.SINA_WEIBO_TAG)) {
                holder.snsIconView.setImageResource(R.drawable.sns_small_sinaweibo);
                holder.snsIconView.setVisibility(View.VISIBLE);
            } else if (channelTag.equalsIgnoreCase(Vender.TENGXUN_WEIBO_TAG)) {
                holder.snsIconView.setImageResource(R.drawable.sns_small_qqweibo);
                holder.snsIconView.setVisibility(View.VISIBLE);
            } else {
                holder.snsIconView.setVisibility(View.GONE);
            }
        }
        holder.publishDateView.setText(DateUtils.formatTime(comment.getCreateTime()));
        String imageId = comment.getUserImageId();
        // A blank avatar id falls back to the default avatar drawable. Otherwise the loader gets
        // the id with 0 for both size arguments.
        if (StringUtils.isNotBlank(imageId)) {
            imageLoader.displayImage(imageId, 0, 0, holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.default_avatar_v1);
        }
        // Only comments from neither source tag get the base class's avatar click handler. Rows
        // from those two sources have the listener cleared, so a recycled row cannot keep one.
        if (!StringUtils.equals(channelTag, Vender.SINA_WEIBO_TAG) && !StringUtils.equals(channelTag, Vender.TENGXUN_WEIBO_TAG)) {
            super.bindAvatarClick(holder.imageView, comment.getCreater(), imageId, userName);
        } else {
            holder.imageView.setOnClickListener(null);
        }

        if (holder.topFlagView != null) {
            // Any nonzero pin value shows the top flag.
            holder.topFlagView.setVisibility(comment.getPin() != 0 ? View.VISIBLE : View.GONE);
        }

        BitmapRecycler.restore(view);
        return view;
    }


    @Override
    public void bindEmptyView(View view, ArticleComment comment) {
        CommentViewHolder holder = (CommentViewHolder) view.getTag();
        if (null == holder) {
            holder = null;
        }
    }

    /**
     * Thumbnails are 66 density-independent pixels square, converted with the display density. At
     * density 2.0 that is 132 by 132 pixels. The image is requested at 300 by 300 and
     * center-cropped into that square.
     */
    private ImageView createThumbnail(String imageUrl) {
        int size = (int) (((ZhiyueApplication) activity.getApplication()).getDisplayMetrics().density * 66);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(size, size);
        ImageView img = new ImageView(activity);
        img.setLayoutParams(param);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setFocusable(false);
        ImageLoader.getInstance().displaySized(img, imageUrl, 300, 300);

        return img;
    }

    /**
     * A view holder for one comment row, which doubles as the audio holder for voice comments.
     */
    class CommentViewHolder extends ButtonAudioHolder {
        View itemView;
        ImageView btnPlay;
        ImageView btnPause;
        ImageView btnContinue;
        TextView commentLength;
        Activity activity;
        ImageView imageView;
        TextView userLevelView;
        TextView creatorNameView;
        TextView creatorFlagView;
        LinearLayout creatorLocLayout;
        TextView creatorLocView;
        TextView publishDateView;

        Button callCreatorButton;
        LinearLayout postVoiceLayout;
        EmoticonTextView postTextView;
        GridViewForEmbed postImagesGrid;


        ImageView likeIconView;
        TextView likeTextView;

        LinearLayout quoteLayout;
        EmoticonTextView quoteMessageView;
        TextView quoteNameView;
        TextView quoteFloorView;
        RelativeLayout imageReplyLayout;

        LinearLayout likeLayout;
        TextView likeCountView;

        TextView replyTextView;
        ImageView replyIconView;
        LinearLayout replyLayout;
        UserInfoBinder userInfoBinder;

        View lineView;
        ImageView snsIconView;
        View commentFieldView;
        View topFlagView;

        void setActivity(Activity activity) {
            this.activity = activity;
        }

        /**
         * The duration label is optional, so a null view is skipped.
         */
        void setVoiceLength(String length) {
            if (commentLength != null) {
                commentLength.setText(length);
            }
        }

        /**
         * Points the base holder's root view, play, pause and continue buttons and duration text
         * at this row's views, then calls bind with the given arguments.
         */
        void bindVoice(Context context, AdapterCallback bridge, String audioFile, String downloadUrl,
                boolean autoPlay) {
            rootView = postVoiceLayout;
            playButton = btnPlay;
            pauseButton = btnPause;
            continueButton = btnContinue;
            durationText = commentLength;
            bind(context, bridge, audioFile, downloadUrl, autoPlay);
        }

    }

    /**
     * Feeds thumbnails to the embedded image grid of a single comment.
     */
    public class ImageGridAdapter extends BaseAdapter {
        /**
         * A reference to the enclosing adapter, so outside code holding this grid adapter can
         * reach it.
         */
        final CommentListAdapter listAdapter = CommentListAdapter.this;
        String[] imageArray;
        List<String> imageUrls = null;

        public ImageGridAdapter(String[] imageArray,
                                List<String> imageUrls) {
            this.imageArray = imageArray;
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (imageArray != null && imageArray.length > 0) {
                if (imageArray.length > 9) {
                    count = 9;
                } else {
                    count = imageArray.length;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return imageArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new thumbnail from the raw image entry, not from imageUrls. The
            // thumbnail gets a preview listener holding this adapter and the position.
            String imageUrl = imageArray[position];
            ImageView img = createThumbnail(imageUrl);
            img.setOnClickListener(new ImagePreviewClickListener(this, position));
            return img;
        }
    }
}
