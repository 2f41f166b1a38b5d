package com.dormevio.zhiyue.android.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.image.BitmapTarget;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;
import cn.glide.zhiyue.ImageStyle;

import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
    /**
     * Shared instance created in the static initializer; the display methods are instance methods,
     * while the styles and sizes they read are static.
     */
    private static final ImageLoader instance;
    private static ImageStyle defaultAvatarStyle;
    /**
     * Fallback for a null style in the core loaders. init builds it with drawable id 0 for both
     * the placeholder and the error image.
     */
    private static ImageStyle defaultStyle;
    private static ImageStyle headlineStyle;
    private static ImageStyle splitMenuStyle;
    private static ImageStyle serviceTypeStyle;
    private static ImageStyle userAvatarStyle;
    private static ImageStyle defaultAvatarV1Style;
    private static ImageStyle thumbnailStyle;
    private static ImageStyle squareStyle;
    private static ImageStyle defaultAvatar;
    private static ImageStyle clipSubStyle;
    /**
     * Both are set by init; density is 1.0 before that, and ImageSizes reads these two fields only
     * on its first use.
     */
    private static DisplayMetrics displayMetrics;
    private static float density;

    /**
     * Pixel bounds for the display methods, computed once in this class's static initializer as dp
     * values times density, truncated to int. Nothing may touch this class before
     * ImageLoader.init, because the initializer reads displayMetrics, which is null until init
     * runs. A later init does not recompute these values.
     */
    public static class ImageSizes {
        public static int avatarSizeA;
        public static int avatarSizeB;
        public static int bannerSizeA;
        public static int bannerSizeB;
        public static int cardSizeA;
        public static int cardSizeB;
        public static int coverSizeA;
        public static int coverSizeB;
        public static int detailSizeA;
        public static int detailSizeB;
        public static int feedSizeA;
        public static int feedSizeB;
        public static int fullWidthMarginSize;
        public static int fullWidthSize;
        public static int gallerySizeA;
        public static int gallerySizeB;
        public static int headerSizeA;
        public static int headerSizeB;
        public static int iconSizeA;
        public static int iconSizeB;
        public static int largeSizeA;
        public static int largeSizeB;
        public static int midSizeA;
        public static int mediumSizeA;
        public static int mediumSizeB;
        public static int photoSizeA;
        public static int photoSizeB;
        public static int posterSizeA;
        public static int posterSizeB;
        public static int roundSizeA;
        public static int roundSizeB;
        public static int shortSizeA;
        public static int smallSizeA;
        public static int smallSizeB;
        public static int tallSizeA;
        public static int tinySizeA;
        public static int tinySizeB;
        public static int wideSizeA;
        public static int wideSizeB;
        public static int xLargeSizeA;
        public static int xLargeSizeB;

        static {
            // The tiny sizes are 25 raw pixels and are not scaled by density.
            tinySizeA = 25;
            tinySizeB = 25;
            // At density 2.0 this gives 36 by 24; at density 1.5, the 21 dp below becomes 31
            // because the cast truncates 31.5.
            iconSizeA = (int) (ImageLoader.density * 18.0f);
            iconSizeB = (int) (ImageLoader.density * 12.0f);
            smallSizeA = (int) (ImageLoader.density * 20.0f);
            smallSizeB = (int) (ImageLoader.density * 20.0f);
            mediumSizeA = (int) (ImageLoader.density * 21.0f);
            mediumSizeB = (int) (ImageLoader.density * 21.0f);
            largeSizeA = (int) (ImageLoader.density * 25.0f);
            largeSizeB = (int) (ImageLoader.density * 25.0f);
            xLargeSizeA = (int) (ImageLoader.density * 32.0f);
            xLargeSizeB = (int) (ImageLoader.density * 32.0f);
            cardSizeA = (int) (ImageLoader.density * 36.0f);
            cardSizeB = (int) (ImageLoader.density * 36.0f);
            bannerSizeA = (int) (ImageLoader.density * 37.0f);
            bannerSizeB = (int) (ImageLoader.density * 37.0f);
            feedSizeA = (int) (ImageLoader.density * 40.0f);
            feedSizeB = (int) (ImageLoader.density * 40.0f);
            headerSizeA = (int) (ImageLoader.density * 45.0f);
            headerSizeB = (int) (ImageLoader.density * 45.0f);
            detailSizeA = (int) (ImageLoader.density * 50.0f);
            detailSizeB = (int) (ImageLoader.density * 50.0f);
            avatarSizeA = (int) (ImageLoader.density * 60.0f);
            avatarSizeB = (int) (ImageLoader.density * 60.0f);
            wideSizeA = (int) (ImageLoader.density * 66.0f);
            wideSizeB = (int) (ImageLoader.density * 66.0f);
            roundSizeA = (int) (ImageLoader.density * 90.0f);
            roundSizeB = (int) (ImageLoader.density * 90.0f);
            coverSizeA = (int) (ImageLoader.density * 90.0f);
            coverSizeB = (int) (ImageLoader.density * 90.0f);
            posterSizeA = (int) (ImageLoader.density * 94.0f);
            posterSizeB = (int) (ImageLoader.density * 94.0f);
            gallerySizeA = (int) (ImageLoader.density * 96.0f);
            gallerySizeB = (int) (ImageLoader.density * 96.0f);
            photoSizeA = (int) (ImageLoader.density * 158.0f);
            photoSizeB = (int) (ImageLoader.density * 158.0f);
            // Full width is the screen width in pixels, not a dp value.
            fullWidthSize = ImageLoader.displayMetrics.widthPixels;
            tallSizeA = (int) (ImageLoader.density * 200.0f);
            midSizeA = (int) (ImageLoader.density * 127.0f);
            shortSizeA = (int) (ImageLoader.density * 117.0f);
            // Screen width less 30 dp; at 1080 pixels wide and density 3.0 this is 1080 - 90 =
            // 990.
            fullWidthMarginSize = ImageLoader.displayMetrics.widthPixels - ((int) (ImageLoader.density * 30.0f));
        }
    }

    static {
        // Until init runs, density stays 1.0 and displayMetrics stays null.
        instance = new ImageLoader();
        density = 1.0f;
    }

    ImageLoader() {
    }

    /**
     * Must run before any display call that relies on a style or a size: the core loaders read
     * defaultStyle when the style is null, and ImageSizes reads the metrics. A second call
     * rebuilds the styles, but sizes already computed keep the density they were built with.
     */
    public static void init(Context context) {
        defaultStyle = createStyle(0, 0, 0);
        // Every style here passes the same drawable for loading and error, so a failed load keeps
        // showing the placeholder image.
        defaultAvatarStyle = createStyle(R.drawable.default_avatar_ios7, R.drawable.default_avatar_ios7, R.drawable.default_avatar_ios7);
        headlineStyle = createStyle(R.drawable.image_loading_headline, R.drawable.image_loading_headline, R.drawable.image_loading_headline);
        splitMenuStyle = createStyle(R.drawable.image_loading_splite_menu, R.drawable.image_loading_splite_menu, R.drawable.image_loading_splite_menu);
        serviceTypeStyle = createStyle(R.drawable.iv_service_type_default, R.drawable.iv_service_type_default, R.drawable.iv_service_type_default);
        userAvatarStyle = createStyle(R.drawable.image_loading_user_avatar, R.drawable.image_loading_user_avatar, R.drawable.image_loading_user_avatar);
        defaultAvatarV1Style = createStyle(R.drawable.default_avatar_v1, R.drawable.default_avatar_v1, R.drawable.default_avatar_v1);
        thumbnailStyle = createStyle(R.drawable.image_loading_thumbnail, R.drawable.image_loading_thumbnail, R.drawable.image_loading_thumbnail);
        squareStyle = createStyle(R.drawable.image_loading_square, R.drawable.image_loading_square, R.drawable.image_loading_square);
        defaultAvatar = createStyle(R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        clipSubStyle = createStyle(R.drawable.clip_sub_ico, R.drawable.clip_sub_ico, R.drawable.clip_sub_ico);
        displayMetrics = context.getResources().getDisplayMetrics();
        density = context.getResources().getDisplayMetrics().density;
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    private static ImageStyle createStyle(int loadingImageId, int emptyImage, int error) {
        return new ImageStyle(loadingImageId, error);
    }

    /**
     * These getters return null until init has run.
     */
    public static ImageStyle getServiceTypeStyle() {
        return serviceTypeStyle;
    }

    public static ImageStyle getHeadlineStyle() {
        return headlineStyle;
    }

    public static ImageStyle getSplitMenuStyle() {
        return splitMenuStyle;
    }

    public static ImageStyle getUserAvatarStyle() {
        return userAvatarStyle;
    }

    public static ImageStyle getThumbnailStyle() {
        return thumbnailStyle;
    }

    public static ImageStyle getSquareStyle() {
        return squareStyle;
    }

    public static ImageStyle getDefaultAvatarStyle() {
        return defaultAvatarStyle;
    }

    public static ImageStyle getClipSubStyle() {
        return clipSubStyle;
    }

    /**
     * Bounded to the avatar size, 60 dp square.
     */
    public void displayInfo(ImageInfo imageInfo, ImageView imageView) {
        displayInfoStyled(imageInfo, imageView, null);
    }

    public void displayInfoStyled(ImageInfo imageInfo, ImageView imageView, ImageStyle style) {
        displayInfoSizedStyled(imageInfo, imageView, ImageSizes.avatarSizeA, ImageSizes.avatarSizeB, style);
    }

    /**
     * Plain URLs go through displayUrlAvatar, so they are bounded to the avatar size, 60 dp
     * square.
     */
    public void displayUrl(String displayUrl, ImageView imageView) {
        displayUrlAvatar(displayUrl, imageView, null);
    }

    /**
     * Bounded to the feed size, 40 dp square, with no listener.
     */
    public void displayUrlStyled(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.feedSizeA, ImageSizes.feedSizeB, null, style);
    }

    public void displayUrlAvatar(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.avatarSizeA, ImageSizes.avatarSizeB, null, style);
    }

    /**
     * Cover bounds, 90 dp square; displayUrlRound and displayInfoAvatar use the same size.
     */
    public void displayUrlCover(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.coverSizeA, ImageSizes.coverSizeB, null, style);
    }

    public void displayInfoAvatar(ImageInfo imageInfo, ImageView imageView, ImageStyle style) {
        displayInfoSizedStyled(imageInfo, imageView, ImageSizes.coverSizeA, ImageSizes.coverSizeB, style);
    }

    public void displayUrlRound(String displayUrl, ImageView imageView) {
        displayUrlCover(displayUrl, imageView, null);
    }

    /**
     * Bounded to the photo size, 158 dp square, as are both displayUrlLarge overloads.
     */
    public void displayInfoLarge(ImageInfo imageInfo, ImageView imageView) {
        displayInfoSized(imageInfo, imageView, ImageSizes.photoSizeA, ImageSizes.photoSizeB);
    }

    public void displayUrlLarge(String displayUrl, ImageView imageView) {
        displayUrlLarge(displayUrl, imageView, null);
    }

    public void displayUrlLarge(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.photoSizeA, ImageSizes.photoSizeB, null, style);
    }

    public void displayInfoSized(ImageInfo imageInfo, ImageView imageView, int maxWidth, int maxHeight) {
        displayInfoSizedStyled(imageInfo, imageView, maxWidth, maxHeight, null);
    }

    /**
     * BitmapScaler fits the image's own width and height inside the bounds, and ImageUrlBuilder
     * then builds a URL for the image id at that scaled size. The load uses dontAnimate and SOURCE
     * disk caching, with no placeholder, error image or listener.
     */
    public void displayInfoSizedStyled(ImageInfo imageInfo, ImageView imageView, int maxWidth, int maxHeight, ImageStyle style) {
        String url;
        BitmapScaler.ScaledSize scaledSize = BitmapScaler.scaleToFit(imageInfo.getWidth(), imageInfo.getHeight(), maxWidth, maxHeight);
        // Only when both scaled sides are zero is the plain, unsized URL used; a zero on just one
        // side still goes to buildSizedUrl.
        if (scaledSize.width == 0 && scaledSize.height == 0) {
            url = ImageUrlBuilder.buildUrl(imageInfo.getImageId());
        } else {
            url = ImageUrlBuilder.buildSizedUrl(imageInfo.getImageId(), scaledSize.width, scaledSize.height);
        }
        if (imageView != null) {
            Context context = imageView.getContext();
            // Glide.with(Activity) ties the request to that Activity's lifecycle. A finishing
            // Activity gets no load, and the early return keeps the non-Activity branch for other
            // contexts only; the same pattern repeats in the loaders below.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }
                return;
            }
            Glide.with(imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    /**
     * Bounded by the tiny size, a fixed 25 by 25 pixels that is not scaled by density.
     */
    public void displayUrlMedium(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.tinySizeA, ImageSizes.tinySizeB, null, style);
    }

    /**
     * Bounded by the large size, 25 dp square.
     */
    public void displayUrlWide(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.largeSizeA, ImageSizes.largeSizeB, null, style);
    }

    /**
     * Bounded by the icon size, 18 dp wide by 12 dp high, the only A/B pair in ImageSizes whose
     * sides differ.
     */
    public void displayUrlSmall(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.iconSizeA, ImageSizes.iconSizeB, null, style);
    }

    /**
     * Bounded by the poster size, 94 dp square.
     */
    public void displayUrlTiny(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.posterSizeA, ImageSizes.posterSizeB, null, style);
    }

    /**
     * Bounded by the gallery size, 96 dp square.
     */
    public void displayUrlThumb(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.gallerySizeA, ImageSizes.gallerySizeB, null, style);
    }

    /**
     * Bounded by the wide size, 66 dp square.
     */
    public void displayUrlSquare(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.wideSizeA, ImageSizes.wideSizeB, null, style);
    }

    /**
     * Bounded by the round size, 90 dp square, the same bounds as cover.
     */
    public void displayUrlClip(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.roundSizeA, ImageSizes.roundSizeB, null, style);
    }

    public void displayUrlMediumDefault(String displayUrl, ImageView imageView) {
        displayUrlMedium(displayUrl, imageView, null);
    }

    public void displayUrlWideDefault(String displayUrl, ImageView imageView) {
        displayUrlWide(displayUrl, imageView, null);
    }

    public void displayUrlSmallDefault(String displayUrl, ImageView imageView) {
        displayUrlSmall(displayUrl, imageView, null);
    }

    public void displayUrlTinyDefault(String displayUrl, ImageView imageView) {
        displayUrlTiny(displayUrl, imageView, null);
    }

    public void displayUrlClipDefault(String displayUrl, ImageView imageView) {
        displayUrlClip(displayUrl, imageView, null);
    }

    /**
     * Routes through displayUrlWide2, so the bounds are the banner size, 37 dp square.
     */
    public void displayUrlCard(String displayUrl, ImageView imageView) {
        displayUrlWide2(displayUrl, imageView, null);
    }

    /**
     * Routes through displayUrlPoster, whose bounds are the small size, 20 dp square.
     */
    public void displayUrlBanner(String displayUrl, ImageView imageView) {
        displayUrlPoster(displayUrl, imageView, null);
    }

    /**
     * Bounded by the card size, 36 dp square, always with the default style.
     */
    public void displayUrlFeed(String displayUrl, ImageView imageView) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.cardSizeA, ImageSizes.cardSizeB, null, null);
    }

    /**
     * Bounded by the detail size, 50 dp square.
     */
    public void displayUrlDetail(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.detailSizeA, ImageSizes.detailSizeB, null, style);
    }

    /**
     * Bounded by the header size, 45 dp square, always with the default style.
     */
    public void displayUrlHeader(String displayUrl, ImageView imageView) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.headerSizeA, ImageSizes.headerSizeB, null, null);
    }

    public void displayUrlTransform(String displayUrl, ImageView imageView, ImageStyle style, RequestListener wrappedTransformation) {
        displaySizedStyled(imageView, displayUrl, ImageSizes.bannerSizeA, ImageSizes.bannerSizeB, wrappedTransformation, style);
    }

    public void displayUrlWide2(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.bannerSizeA, ImageSizes.bannerSizeB, null, style);
    }

    /**
     * Bounded by the xLarge size, 32 dp square, the same as displayUrlPhoto but always with the
     * default style.
     */
    public void displayUrlDetailDefault(String displayUrl, ImageView imageView) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.xLargeSizeA, ImageSizes.xLargeSizeB, null, null);
    }

    public void displayUrlPhoto(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.xLargeSizeA, ImageSizes.xLargeSizeB, null, style);
    }

    /**
     * Bounded by the small size, 20 dp square.
     */
    public void displayUrlPoster(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.smallSizeA, ImageSizes.smallSizeB, null, style);
    }

    public void displayUrlPhotoDefault(String displayUrl, ImageView imageView) {
        displayUrlPhotoDefault(displayUrl, imageView, null);
    }

    /**
     * Bounded by the medium size, 21 dp square.
     */
    public void displayUrlPhotoDefault(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, ImageSizes.mediumSizeA, ImageSizes.mediumSizeB, null, style);
    }

    /**
     * Both bounds passed to buildSizedUrl are 0, here and in displayUrlGalleryTransform, which
     * takes the bitmap path instead.
     */
    public void displayUrlGallery(String displayUrl, ImageView imageView, ImageStyle style) {
        displaySizedStyledRound(imageView, displayUrl, 0, 0, null, style);
    }

    public void displayUrlGalleryTransform(String displayUrl, ImageView imageView, ImageStyle style, RequestListener wrappedTransformation) {
        displaySizedStyled(imageView, displayUrl, 0, 0, wrappedTransformation, style);
    }

    /**
     * displaySized and displaySizedRound both end in displaySizedStyledRound with a null style;
     * only displaySizedTransform takes the bitmap path.
     */
    public void displaySized(ImageView imageView, String displayUrl, int maxWidth, int maxHeight) {
        displaySizedRound(imageView, displayUrl, maxWidth, maxHeight, null);
    }

    public void displaySizedTransform(ImageView imageView, String displayUrl, int maxWidth, int maxHeight, RequestListener wrappedTransformation) {
        displaySizedStyled(imageView, displayUrl, maxWidth, maxHeight, wrappedTransformation, null);
    }

    public void displaySizedRound(ImageView imageView, String displayUrl, int maxWidth, int maxHeight, RequestListener wrappedTransformation) {
        displaySizedStyledRound(imageView, displayUrl, maxWidth, maxHeight, wrappedTransformation, null);
    }

    public void displaySizedStyled(ImageView imageView, String url, int maxWidth, int maxHeight, RequestListener wrappedTransformation, ImageStyle style) {
        url = ImageUrlBuilder.buildSizedUrl(url, maxWidth, maxHeight);
        if (imageView != null) {
            Context context = imageView.getContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) imageView.getContext()).load(url).asBitmap().atMost().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(style == null ? defaultStyle.loadingImageId : style.loadingImageId).error(style == null ? defaultStyle.errorImageId : style.errorImageId).listener(wrappedTransformation).into(imageView);
                }
                return;
            }
            Glide.with(imageView.getContext()).load(url).asBitmap().atMost().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(style == null ? defaultStyle.loadingImageId : style.loadingImageId).error(style == null ? defaultStyle.errorImageId : style.errorImageId).listener(wrappedTransformation).into(imageView);
        }
    }

    public void displaySizedStyledRound(ImageView imageView, String url, int maxWidth, int maxHeight, RequestListener wrappedTransformation, ImageStyle style) {
        url = ImageUrlBuilder.buildSizedUrl(url, maxWidth, maxHeight);
        if (imageView != null) {
            // The drawable check runs on the value that buildSizedUrl returned, not on the
            // caller's original string.
            url = resourceUri(imageView.getContext(), url);
            Context context = imageView.getContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(style == null ? defaultStyle.loadingImageId : style.loadingImageId).error(style == null ? defaultStyle.errorImageId : style.errorImageId).listener(wrappedTransformation).into(imageView);
                }
                return;
            }
            Glide.with(imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(style == null ? defaultStyle.loadingImageId : style.loadingImageId).error(style == null ? defaultStyle.errorImageId : style.errorImageId).listener(wrappedTransformation).into(imageView);
        }
    }

    /**
     * Same as displaySizedStyledRound, except that the URL is used without sizing and no listener
     * is attached.
     */
    public void displayUrlStyledCore(String url, ImageView imageView, ImageStyle style) {
        if (imageView != null) {
            url = resourceUri(imageView.getContext(), url);
            Context context = imageView.getContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(style == null ? defaultStyle.loadingImageId : style.loadingImageId).error(style == null ? defaultStyle.errorImageId : style.errorImageId).into(imageView);
                }
                return;
            }
            Glide.with(imageView.getContext()).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(style == null ? defaultStyle.loadingImageId : style.loadingImageId).error(style == null ? defaultStyle.errorImageId : style.errorImageId).into(imageView);
        }
    }

    /**
     * Shows a URL at its own size with the default style.
     */
    public void displayImage(String url, ImageView imageView) {
        displayUrlStyledCore(url, imageView, null);
    }

    /**
     * Takes the URL as given and loads it as a bitmap, so that the listener sees the bitmap
     * before it is shown.
     */
    public void displayImage(String url, ImageView imageView, ImageStyle style, RequestListener<String, Bitmap> listener) {
        if (imageView != null) {
            url = resourceUri(imageView.getContext(), url);
            Context context = imageView.getContext();
            // A single check here: only a finishing Activity returns early, and every other
            // context, Activity or not, goes to Glide.with(context).
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            Glide.with(context).load(url).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(style == null ? defaultStyle.loadingImageId : style.loadingImageId).error(style == null ? defaultStyle.errorImageId : style.errorImageId).listener(listener).into(imageView);
        }
    }

    /**
     * The app writes its own drawables as "drawable://id"; Glide loads them as android.resource
     * URIs. Other URLs are returned as they are.
     */
    private static String resourceUri(Context context, String url) {
        if (url != null && url.startsWith("drawable://")) {
            return "android.resource://" + context.getPackageName() + "/"
                    + url.substring("drawable://".length());
        }
        return url;
    }

    /**
     * Shows a "drawable://id" resource by its id; anything else (a local path or a URL) is loaded
     * as given.
     */
    public void displayUri(String uri, ImageView imageView, ImageStyle style) {
        if (uri != null && uri.startsWith("drawable://")) {
            // Integer.parseInt throws NumberFormatException when the text after the prefix is not
            // a whole number. A null uri takes the else branch.
            displayResource(Integer.parseInt(uri.substring("drawable://".length())), imageView);
        } else {
            displayUrlStyledCore(uri, imageView, style);
        }
    }

    /**
     * Loads the drawable by its resource id, with no placeholder or error image.
     */
    public void displayResource(int id, ImageView imageView) {
        if (imageView != null) {
            Context context = imageView.getContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    Glide.with((Activity) imageView.getContext()).load(Integer.valueOf(id)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                }
                return;
            }
            Glide.with(imageView.getContext()).load(Integer.valueOf(id)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
        }
    }

    /**
     * Bounds are the screen width by 200 dp. displayUrlFullWidth uses 127 dp high, and
     * displayUrlFullHeight uses the width less 30 dp by 117 dp.
     */
    public void displayUrlFull(String displayUrl, ImageView imageView) {
        displaySized(imageView, displayUrl, ImageSizes.fullWidthSize, ImageSizes.tallSizeA);
    }

    public void displayUrlFullWidth(String displayUrl, ImageView imageView) {
        displaySized(imageView, displayUrl, ImageSizes.fullWidthSize, ImageSizes.midSizeA);
    }

    public void displayUrlFullHeight(String displayUrl, ImageView imageView) {
        displaySized(imageView, displayUrl, ImageSizes.fullWidthMarginSize, ImageSizes.shortSizeA);
    }

    /**
     * The bitmap goes to a new BitmapTarget rather than a view, and nothing is returned, so the
     * listener is the caller's only handle on the result. override fixes the decode bounds, while
     * the URL itself is not resized.
     */
    public void loadSized(Context context, String url, int maxWidth, int maxHeight, RequestListener wrappedTransformation) {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                Glide.with((Activity) context).load(url).asBitmap().atMost().override(maxWidth, maxHeight).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(wrappedTransformation).into(new BitmapTarget());
            }
            return;
        }
        Glide.with(context).load(url).asBitmap().atMost().override(maxWidth, maxHeight).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(wrappedTransformation).into(new BitmapTarget());
    }

    /**
     * Like loadSized but without override or a disk cache strategy, so Glide's default caching
     * applies.
     */
    public void load(Context context, String url, RequestListener wrappedTransformation) {
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                Glide.with((Activity) context).load(url).asBitmap().atMost().listener(wrappedTransformation).into(new BitmapTarget());
            }
            return;
        }
        Glide.with(context).load(url).asBitmap().atMost().listener(wrappedTransformation).into(new BitmapTarget());
    }

    /**
     * Loads with auth headers taken from the model's auth handler. Caching is set to NONE and the
     * memory cache is skipped.
     */
    public void loadWithAuth(Context context, String url, RequestListener<GlideUrl, Bitmap> wrappedTransformation) {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        // When getHeaders returns null or an empty map, the request carries no extra headers.
        HashMap<String, String> headers = application.getModel().getAuthHandler().getHeaders();
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // only the "app" auth header is sent with the image request
                if (StringUtils.equals(entry.getKey(), "app")) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        // The headers travel inside the GlideUrl, which serves as the request model.
        GlideUrl glideUrl = new GlideUrl(url, builder.build());
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                Glide.with((Activity) context).load(glideUrl).asBitmap().atMost().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(wrappedTransformation).into(new BitmapTarget());
                return;
            }
            return;
        }
        Glide.with(context).load(glideUrl).asBitmap().atMost().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(wrappedTransformation).into(new BitmapTarget());
    }

    /**
     * Unlike loadSized, this method also resizes the URL with buildSizedUrl. into(width, height)
     * starts a request with no view target and returns a future that is not kept, so the listener
     * is the only way the result reaches the caller.
     */
    public void loadThumb(Context context, String displayUrl, int maxWidth, int maxHeight, RequestListener wrappedTransformation) {
        displayUrl = ImageUrlBuilder.buildSizedUrl(displayUrl, maxWidth, maxHeight);
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                Glide.with((Activity) context).load(displayUrl).dontAnimate().override(maxWidth, maxHeight).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(wrappedTransformation).into(maxWidth, maxHeight);
                return;
            }
            return;
        }
        Glide.with(context).load(displayUrl).dontAnimate().override(maxWidth, maxHeight).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(wrappedTransformation).into(maxWidth, maxHeight);
    }
}
