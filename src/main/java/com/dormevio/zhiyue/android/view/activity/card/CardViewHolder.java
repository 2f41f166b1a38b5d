/*
 * Holds the views of one article card row and fills them from a card atom. bindArticle first
 * clears the old pictures and sets the title with an optional share badge. It then shows either a
 * video cover through bindVideos or a single still image through bindImage. Last, it fills in the
 * creator, date and comment count. Because the holder can be bound to different cards, the binding
 * code resets images and sets visibility and click listeners as it goes. Clicks on the image frame
 * go to VideoClickListener or EmptyVideoClickListener, and both hold a reference back to this
 * holder.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ArticleBindCallback, so bindArticle is the entry point for showing a card in this
 * row.
 */
public class CardViewHolder extends ItemAdapterBase.ItemViewHolder implements
        ArticleBindingHost.ArticleBindCallback {
    View view;
    /**
     * Used here for string resources, and read by VideoClickListener to start the video preview.
     */
    Context context;
    TextView titleView;
    FrameLayout avatarLayout;
    LinearLayout imagesLayout;
    FrameLayout imageFrame;
    RoundImageView image1;
    TextView imagesCountView;
    ImageView avatarView;
    TextView userNameView;
    TextView dateView;
    TextView commentsCountView;
    ImageView videoMaskView;
    TextView shareView;

    public CardViewHolder(View view, Context context) {
        super();
        this.view = view;
        this.context = context;
        titleView = (TextView) view.findViewById(R.id.text_title);

        imagesLayout = (LinearLayout) view.findViewById(R.id.lay_images);
        imageFrame = (FrameLayout) view.findViewById(R.id.frame_image_1);
        image1 = (RoundImageView) view.findViewById(R.id.image_1);
        image1.setDrawingCacheEnabled(false);
        imagesCountView = (TextView) view.findViewById(R.id.text_images_count);

        avatarLayout = (FrameLayout) view.findViewById(R.id.lay_user_avatar);
        avatarView = (ImageView) view.findViewById(R.id.image_user_avatar);
        userNameView = (TextView) view.findViewById(R.id.text_user_name);
        dateView = (TextView) view.findViewById(R.id.text_date);
        commentsCountView = (TextView) view.findViewById(R.id.text_comments_count);
        shareView = (TextView) view.findViewById(R.id.text_share);
        videoMaskView = (ImageView) view.findViewById(R.id.iv_fin_video_mask);
    }

    @Override
    public void bindArticle(CardMetaAtom cardAtom) {
        // Clearing the avatar and the main image first keeps a reused holder from showing the
        // previous card's pictures.
        resetImages();

        titleView.setText(cardAtom.getArticleTitle());

        // Only a share-extra score of exactly 1 shows the badge; its text falls back to a default
        // string resource when the article's own text is blank.
        if (cardAtom.getArticle() != null && cardAtom.getArticle().getShareExtScore() == 1) {
            titleView.setText("\u3000\u3000  " + cardAtom.getArticleTitle());
            shareView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(cardAtom.getArticle().getShareExtScoreText())) {
                shareView.setText(cardAtom.getArticle().getShareExtScoreText());
            } else {
                shareView.setText(R.string.text_share_item_list);
            }
        } else {
            shareView.setVisibility(View.GONE);
        }

        // The article is used without a null check from here on, so binding requires the card to
        // hold an article.
        Article article = cardAtom.getArticle();
        // The image row starts hidden and is shown only when a video cover or a still image is
        // found below.
        imagesLayout.setVisibility(View.GONE);
        // Without content, neither a video nor an image is bound, and the image row stays hidden.
        if (article.getContent() != null) {
            List<VideoBvo> mediaList = article.getVideos();
            // A non-empty video list with a non-null first entry takes priority over images;
            // position 0 is passed because the card shows only one video.
            if (mediaList != null && mediaList.size() != 0 && mediaList.get(0) != null) {
                bindVideos(mediaList, article.getClipId(), article.getId(), 0, ActionRecords.kindOf(article));
            } else {
                videoMaskView.setVisibility(View.GONE);
                HashMap<String, ImageInfo> images = article.getContent()
                        .getImages();
                ImageInfo image = null;
                // The article's chosen image id is looked up in the content's image map first;
                // only if that yields nothing is the first entry of the image list used.
                if (StringUtils.isNotBlank(article.getImageId())
                        && images != null) {
                    image = images.get(article.getImageId());
                }

                if (image == null && article.getContent().getImageInfos() != null &&
                        article.getContent().getImageInfos().size() > 0) {
                    image = article.getContent().getImageInfos().get(0);
                }

                if (image != null) {
                    imagesLayout.setVisibility(View.VISIBLE);
                    // A still image is not clickable, so any video listener left on this frame by
                    // an earlier binding is removed.
                    imageFrame.setOnClickListener(null);
                    imageFrame.setClickable(false);
                    ArrayList<String> bigImagesList = new ArrayList<String>(0);
                    bindImage(image1, imageFrame, image, bigImagesList, 0, article);
                    // The count comes from the image list even when the shown image came from the
                    // map, and a null list counts as 0.
                    int imagesCount = article.getContent().getImageInfos() == null ? 0
                            : article.getContent().getImageInfos().size();
                    imagesCountView.setText(String.format(context.getString(R.string.forum_images_count), imagesCount));
                    // The count label shows only for more than one image: 3 images show it, while
                    // 1 image keeps it invisible but still taking up layout space.
                    if (imagesCount > 1) {
                        imagesCountView.setVisibility(View.VISIBLE);
                    } else {
                        imagesCountView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // With a creator, the name and avatar URL come from the creator; otherwise the row shows
        // the admin name string and the launcher icon and makes both views non-clickable.
        if (article.getCreator() != null) {
            avatarLayout.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            userNameView.setText(article.getCreator().getName());
            ImageLoader.getInstance().displayUrlMediumDefault(
                    article.getCreator().getAvatar(), avatarView);
        } else {
            userNameView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            avatarLayout.setVisibility(View.VISIBLE);
            userNameView.setText(R.string.admin_name);
            avatarView.setClickable(false);
            userNameView.setClickable(false);
            ImageLoader.getInstance().displayResource(R.drawable.ic_launcher, avatarView);
        }

        // A card whose clip meta id equals "1028" hides the date but keeps its space; every other
        // card shows the formatted update time.
        if (cardAtom.getClip() != null && cardAtom.getClip().getMeta() != null && StringUtils.equals(cardAtom.getClip().getMeta().getId(), "1028")) {
            dateView.setVisibility(View.INVISIBLE);
        } else {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(DateUtils.formatDate(article.getUpdateTime()));
        }


		// The comment count is written as a decimal string, and getStat is expected to be non-null
		// here.
		if (article.getStat().getCommentCount() == 0) {
			commentsCountView.setText("0");
		} else {
			commentsCountView.setText(Integer
					.toString(article.getStat().getCommentCount()));
		}
    }


    /**
     * 绑定视频列表
     *
     * @param videos
     */
    private void bindVideos(List<VideoBvo> videos, final String clipId, final String articleId, final int position, final ActionRecords.ActionKind callback) {
        // Only the first video is used: its cover image decides whether the image row is shown,
        // and its MP4 URL decides which click listener the frame gets.
        if (videos != null && videos.size() != 0 && videos.get(0) != null) {
            String imageUrl = videos.get(0).getImage();
            final String videoUrl = videos.get(0).getMp4();
            // With a cover, the image count is hidden and the play mask is laid over the cover;
            // without one, the whole image area, mask included, is hidden.
            if (!TextUtils.isEmpty(imageUrl)) {
                imagesCountView.setVisibility(View.GONE);
                imagesLayout.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
                videoMaskView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayUrl(imageUrl, image1);
            } else {
                imagesLayout.setVisibility(View.GONE);
                imageFrame.setVisibility(View.GONE);
                image1.setVisibility(View.GONE);
                imagesCountView.setVisibility(View.GONE);
                videoMaskView.setVisibility(View.GONE);
            }
            // A listener is set in both branches so the frame never keeps one from a previous
            // binding; without an MP4 URL the click starts nothing.
            if (!TextUtils.isEmpty(videoUrl)) {
                imageFrame.setOnClickListener(new VideoClickListener(this,
                        videoUrl, clipId, articleId,
                        position, callback));
            } else {
                imageFrame.setOnClickListener(new EmptyVideoClickListener(this));
            }
        } else {
            imageFrame.setVisibility(View.GONE);
            imagesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重设所有图片组件的图片
     */
    private void resetImages() {
        // The avatar is reset to the default avatar drawable, and the main image is cleared by
        // setting resource 0.
        avatarView.setImageResource(R.drawable.default_avatar);
        image1.setImageResource(0);
    }


    /**
     * 绑定图片
     *
     * @param imageView         图片组件，{@link ImageView}
     * @param imageFrame        图片帧，{@link FrameLayout}，显示状态的视效框
     * @param image             图片
     * @param position          位置
     */
    private void bindImage(ImageView imageView, FrameLayout imageFrame,
                           ImageInfo image, List<String> articleImagesList, int position,
                           Article article) {

        // An image without a non-blank id leaves the frame invisible rather than gone, so it still
        // takes up its space in the layout.
        if (image != null && StringUtils.isNotBlank(image.getImageId())) {
            imageFrame.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayInfo(image, imageView);
        } else {
            imageFrame.setVisibility(View.INVISIBLE);
        }
    }

}
