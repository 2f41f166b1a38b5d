/*
 * Builds a read-only preview of a submission draft: the author header, title, body text, an
 * optional link bar, and a list of the draft's images and videos. The constructor inflates the
 * layout and then calls init, which binds the view fields before filling them from the draft and
 * the current user. An inner adapter sizes each image row to the content width. It hands click,
 * load and overlay work to the listener, target and transform classes in this package, which reach
 * the preview's activity through the adapter. Callers take the finished view from getView2.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ArticleLinkBar;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class DraftPreview {

    public DraftPreview(Activity activity, TougaoDraft draft) {
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent, so the caller decides where the root view is attached.
        rootView = inflater.inflate(R.layout.forum_article_preview_item, null);
        this.draft = draft;
        userInfoHolder = new UserInfoView(rootView.findViewById(R.id.lay_user_info));
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Content width in pixels for the image rows: DisplayUtils.width less 30dp converted to
        // pixels. For example, 1080 minus 90 gives 990 where 30dp is 90px.
        imageWidth = DisplayUtils.width - DisplayUtils.dp2px(activity, 30.0F);
        // Must stay last, because init reads rootView, draft, userInfoHolder, zhiyueModel and
        // imageWidth, which are all set above.
        init();
    }

    int imageWidth;
    Activity activity;
    UserInfoView userInfoHolder;
    TougaoDraft draft;

    private final ZhiyueModel zhiyueModel;

    private void init() {
        // bindViews must come first, since every later step writes into the view fields it sets.
        bindViews();
        User user = zhiyueModel.getUser();
        userInfoHolder.bindUser(activity, user, DateUtils.formatTime(draft.getPost_time()));
        fillImages();
        tvTitle.setText(draft.getTitle());
        contentText.setText(draft.getPostText());
        // normalLinkBar
        if (draft.getItemLink() != null && StringUtils.isNotBlank(draft.getItemLink().getLinkUrl())) {
            // Reached only when the draft has a link item whose URL is not blank. The bar is then
            // filled with the link's title, URL, picture and type.
            linkBar.setVisibility(View.VISIBLE);
            ArticleLinkBar unSet = new ArticleLinkBar(activity, linkBar);
            // 设置内容到某个ViewHolder
            unSet.setContent(draft.getItemLink().getLinkTitle(), draft.getItemLink().getLinkUrl());
            unSet.setPic(draft.getItemLink().getLinkImg());
            unSet.setType(draft.getItemLink().getLinkType());

            // LinkClickListener reads the URL from the draft again on click and relies on this
            // branch having checked it.
            linkBar.setOnClickListener(new LinkClickListener(this));
        } else {
            // Without a usable link the bar is GONE, so it takes no layout space.
            linkBar.setVisibility(View.GONE);
        }
    }

    public View getView2() {
        return rootView;
    }

    /**
     * A null image list is accepted; the adapter then reports zero rows.
     */
    private void fillImages() {
        List<ImageDraftImpl> images = draft.getImages();
        imageList.setAdapter(new ImageAdapter(images));
    }

    private ListViewForEmbed imageList;
    private TextView tvTitle;
    private TextView contentText;
    private TextView checkTips;
    private ViewGroup linkBar;

    private View rootView;

    private void bindViews() {
        imageList = (ListViewForEmbed) rootView.findViewById(R.id.lv_tgpre_imgs);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_tgpre_title);
        contentText = (TextView) rootView.findViewById(R.id.tv_tgpre_content);
        checkTips = (TextView) rootView.findViewById(R.id.tv_check_tips);
        linkBar = (ViewGroup) rootView.findViewById(R.id.rl_tgpre_link_bar);
    }

    @NBSInstrumented
    class ImageAdapter extends BaseAdapter
    {
        // 外部预览对象，供图片相关的监听器使用
        final DraftPreview draftPreview = DraftPreview.this;
        List<ImageDraftImpl> images;

        public ImageAdapter(List<ImageDraftImpl> images)
        {
            this.images = images;
        }

        @Override
        public int getCount()
        {
            return images == null ? 0 : images.size();
        }

        @Override
        public Object getItem(int position)
        {
            return images == null ? null : images.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new ImageView is made for every row and convertView is ignored, so sizes and
            // listeners are never carried over from a recycled row.
            ImageView img = new ImageView(activity);
            // The default 300x300 size remains only for null entries and video rows; other rows
            // replace it below.
            img.setLayoutParams(new AbsListView.LayoutParams(300, 300));
            if (images.get(position) != null)
            {
                int imgWidth = 0;
                int imgHeight = 0;
                final ImageDraftImpl imageDraft = images.get(position);
                // 图片大小和内容高宽都动态计算
                if (imageDraft.isLocal())
                {

                    // Local videos load a 300x300 frame from the video path with a play overlay
                    // drawn on it. They open the video preview on click and return before the
                    // sizing code.
                    if (imageDraft.getType() == ImageDraftImpl.TYPE.VIDEO) {
                        Glide.with(activity).load(imageDraft.getVideoPath()).asBitmap().override(300, 300)
                                .transform(new BitmapTransformation[]{new VideoPlayOverlayTransform(this, activity)})
                                .into(new ImageTarget(this, img));
                        img.setOnClickListener(new VideoClickListener(this, imageDraft));
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return img;
                    }

                    // 第一次读图片得到宽高
                    BitmapFactory.Options opt = new BitmapFactory.Options();

                    // Decodes the bounds only: no pixels are loaded, only outWidth and outHeight,
                    // which are then stored back on the draft item.
                    opt.inJustDecodeBounds = true;
                    NBSBitmapFactoryInstrumentation.decodeFile(images.get(position).getPath(), opt);
                    int originalHeight = opt.outHeight;
                    int originalWidth = opt.outWidth;
                    images.get(position).setHeight(originalHeight);
                    images.get(position).setWidth(originalWidth);

                    // The stored pixel width is converted as dp and compared with the content
                    // width. For example, with width 2000, height 1000 and imageWidth 990, the
                    // converted width exceeds 990, so the row is 990 wide and 1000/2000*990 = 495
                    // high.
                    if (DisplayUtils.dp2px(activity, images.get(position).getWidth())> imageWidth)
                    {
                        imgWidth = imageWidth;
                        imgHeight = (int) ((float) images.get(position).getHeight()/ (float) images.get(position).getWidth() * imageWidth);

                    } else {
                        // A smaller image keeps its converted size and is centred by the padding
                        // below.
                        imgWidth = DisplayUtils.dp2px(activity, images.get(position).getWidth());
                        imgHeight = DisplayUtils.dp2px(activity, images.get(position).getHeight());
                    }

                } else if (StringUtils.isNotBlank(images.get(position).getPath())&& images.get(position).getPath().contains(".")) {

                    // Remote paths carry the size in dot-separated parts: part 1 is the width and
                    // part 2 the height, and more than three parts are required. For example,
                    // "x.600.400.jpg" gives 600 and 400, and with imageWidth 990 the height is
                    // 400*990/600 = 660. Paths that fail these checks leave both sizes at 0.
                    String[] over = images.get(position).getPath().split("\\.");
                    if (over != null && over.length > 0 && over.length > 3) {
                        int width = Integer.valueOf(over[1]);
                        int height = Integer.valueOf(over[2]);

                        imgWidth = imageWidth;
                        imgHeight = height * imageWidth / width;
                    }

                }

                AbsListView.LayoutParams params = new AbsListView.LayoutParams(imageWidth, imgHeight);
                img.setLayoutParams(params);
                // Equal side padding centres a narrower image. For example, imageWidth 990 and
                // imgWidth 600 give 195 pixels on each side, with 5 above and below.
                img.setPadding((imageWidth - imgWidth) / 2, 5, (imageWidth - imgWidth) / 2, 5);

                img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (imageDraft.isLocal())
                {
                    ImageLoader.getInstance().displayUrlStyledCore("file://" + imageDraft.getPath(), img, ImageLoader.getSquareStyle());
                } else {
                    ImageLoader.getInstance().displaySizedStyledRound(img, imageDraft.getPath(), imgWidth, imgHeight, null, ImageLoader.getSquareStyle());
                }

                img.setOnClickListener(new ImageClickListener(this, position));
            }

            return img;
        }

    }

    /**
     * Shows or removes the check tip. Passing false uses GONE, so no space is left.
     */
    public void setCheckTipsVisible(boolean visible) {
        checkTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
