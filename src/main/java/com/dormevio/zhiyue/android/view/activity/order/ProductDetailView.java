/*
 * Fills a product detail screen whose views already exist in the host activity's layout. The
 * screen-level views are all found through activity.findViewById, so the matching layout must be
 * set before any bind call. bindProductDetail is the entry point: it writes the title and
 * description, then hands prices to bindPriceSection. That method either formats a plain price or
 * delegates to bindGroupStatus for the waiting, running or closed group states. bindProductDetail
 * then fills the shop, recommender and review or message sections and sets up the gallery and the
 * share-flow image. A closed group goes on to bindOtherProducts, which builds one row per related
 * product through addOrderProductView, and the setters near the end let the host change the buy
 * button and shop tap handling afterwards.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.ImagePager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds the host activity, display metrics, image loader and two lazily built adapters in the
 * fields declared at the end of the body. The bind methods change views, so they belong on the
 * activity's main thread. bindReviewsAndMessages also constructs a Handler, which needs a Looper
 * on the calling thread.
 */
@NBSInstrumented
public class ProductDetailView {

    /**
     * Binds the whole screen in a fixed order: text and description, price section, shop block,
     * recommender, group members, review or message tab, buy button colour, gallery, and last the
     * share-flow image. isShowGroup 2 relabels the shop block, hides the recommender and allows
     * group members to load. isShowGroup 1 or 2 without isRefresh routes prices through
     * bindGroupStatus. Calling it again rebinds the same views, but sections that are only ever
     * made visible here, such as the shop level line and the share-step layout, are not hidden
     * again.
     */
    public void bindProductDetail(String title, String describe, String originPrice,
                                  String realPrice, String soldCount, String paidCount, String score,
                                  String shopIcon, String shopName, final String shopId, String shopLevel,
                                  boolean isLevelUp, String shopLevelText, String shopSaleCount,
                                  String shopScore, String shopDistance, int reviewCount, int messageCount,
                                  List<ProductReviewMeta> reviews, List<ImageInfo> images, List<CommentBvo> messages,
                                  List<ImageDraftImpl> olddrafts, boolean isOrder, boolean isInSale,
                                  boolean isShowAll, int isShowGroup, String groupPrice, String notes,
                                  String richDesc, int ensure, int introFlag, String shareUrl,
                                  int specialType, int singlAmount, int groupAmount,
                                  final long groupId, long waitEndTime, long doingEndTime, ProductRecommendInfoMeta imm,
                                  int unPayAmount, boolean isRefresh, boolean needScoll, Map<String, String> extras,
                                  int minAmount, List<OrderProductMeta> meta) {
        // The title goes straight into the view with no formatting.
        TextView text0 = (TextView) activity.findViewById(R.id.text_title_product);
        text0.setText(title);
        // The rich HTML body comes from the extras entry "richDesc", not from the richDesc
        // argument; with no extras map, only the plain describe text is considered.
        if (extras != null)
            bindDescription(describe, extras.get("richDesc"));
        else
            bindDescription(describe, null);
        // Prices, commitment rows and group state are handled in bindPriceSection, which also
        // receives extras, minAmount and meta along with the timing and amount values.
        bindPriceSection(isShowGroup, realPrice, originPrice, groupPrice, isRefresh, specialType,
                singlAmount, groupAmount, waitEndTime, doingEndTime, unPayAmount, ensure, introFlag,
                extras, minAmount, meta);
        // Group products (isShowGroup 2) swap the shop and sales headings for group-specific
        // strings and reveal the seller level line.
        if (isShowGroup == 2) {
            TextView shopTitleView = (TextView) activity
                    .findViewById(R.id.text_tag_shop);
            String shopTitle = activity.getString(R.string.product_group_seller_info);
            shopTitleView.setText(shopTitle);
            TextView salesTitleView = (TextView) activity
                    .findViewById(R.id.text_tag_sell_num);
            String salesTitle = activity.getString(R.string.product_group_sales_volume_title);
            salesTitleView.setText(salesTitle);
            activity.findViewById(R.id.text_shop_level).setVisibility(View.VISIBLE);
            TextView shopLeve = (TextView) activity
                    .findViewById(R.id.text_shop_level);
            String text4;
            // A non-blank shopLevelText wins; otherwise shopLevel is inserted into the level_text
            // format, so shopLevel "3" yields that resource with 3 in its placeholder.
            if (StringUtils.isNotBlank(shopLevelText))
                text4 = shopLevelText;
            else
                text4 = String.format(activity.getString(R.string.level_text), shopLevel);
            shopLeve.setText(text4);
        }
        // Tapping the shop icon hands shopId to a ReviewerNameClickListener built with this view.
        activity.findViewById(R.id.image_shop_icon).setOnClickListener(
                new ReviewerNameClickListener(this, shopId));
        TextView text = (TextView) activity
                .findViewById(R.id.text_product_sales_volume);
        // Sold and paid counts are shown verbatim as strings; no number formatting happens here.
        text.setText(soldCount);
        TextView text1 = (TextView) activity
                .findViewById(R.id.text_product_payed_volume);
        text1.setText(paidCount);
        // With a blank score the number is cleared and the heading switches to the no-score
        // string; otherwise the score shows under the regular score heading. Both branches write
        // both views, so a rebind with a changed score replaces the earlier state.
        if (StringUtils.isBlank(score)) {
            TextView enhanceTextView = (TextView) activity
                    .findViewById(R.id.text_product_score);
            String string = "";
            enhanceTextView.setText(string);
            TextView enhanceTextView0 = (TextView) activity
                    .findViewById(R.id.text_product_score_title);
            enhanceTextView0.setText(R.string.product_none_score);
        } else {
            TextView enhanceTextView = (TextView) activity
                    .findViewById(R.id.text_product_score);
            enhanceTextView.setText(score);
            TextView enhanceTextView0 = (TextView) activity
                    .findViewById(R.id.text_product_score_title);
            enhanceTextView0.setText(R.string.product_score_title);
        }
        // Blank icon URLs return early inside loadShopIcon, leaving whatever image the view
        // already shows.
        loadShopIcon(shopIcon);
        TextView text2 = (TextView) activity
                .findViewById(R.id.text_shop_name);
        text2.setText(shopName);
        TextView enhanceTextView = (TextView) activity
                .findViewById(R.id.text_shop_sales_volume);
        String string = activity.getString(R.string.product_sales_volume);
        // shopSaleCount is substituted as a string into the product_sales_volume format.
        enhanceTextView.setText(String.format(string, shopSaleCount));
        // A blank shop score shows the no_any string; otherwise the score fills the vip_score
        // format.
        if (StringUtils.isBlank(shopScore)) {
            TextView enhanceTextView0 = (TextView) activity
                    .findViewById(R.id.text_shop_score);
            enhanceTextView0.setText(R.string.no_any);
        } else {
            TextView enhanceTextView1 = (TextView) activity
                    .findViewById(R.id.text_shop_score);
            String txt = activity.getString(R.string.vip_score);
            enhanceTextView1.setText(String.format(txt, shopScore));
        }
        // The recommender block needs a recommendation object and is hidden for isShowGroup 2. Old
        // bitmaps in the block are recycled before bindRecommender loads the avatar again.
        if (imm != null && isShowGroup != 2) {
            activity.findViewById(R.id.lay_product_recommend).setVisibility(View.VISIBLE);
            BitmapRecycler.recycleViews(activity
                    .findViewById(R.id.lay_product_recommend));
            bindRecommender(imm);
        } else
            activity.findViewById(R.id.lay_product_recommend).setVisibility(View.GONE);
        // Group members load only when extras carries refer equal to "1" (a null map counts as
        // false) and isShowGroup is 2. productId comes from the constructor, and groupId is handed
        // over as the last argument.
        loadGroupMembers(extras != null ? StringUtils.equals("1", extras.get("refer")) : false, isShowGroup,
                productId, groupId);
        // The review tab is selected only when isShowAll is set and at least one review exists;
        // every other case, including a null reviews list, opens the message tab.
        if (isShowAll && reviews != null && reviews.size() > 0)
            bindReviewsAndMessages(isShowAll, reviewCount, reviews, messageCount, messages,
                    needScoll);
        else {
            bindReviewsAndMessages(false, reviewCount, reviews, messageCount, messages, needScoll);
        }
        // Both tab headers get listeners holding the same counts, lists and scroll flag passed to
        // this call, so they carry this binding's data until the next bindProductDetail call
        // replaces them.
        activity.findViewById(R.id.title_review).setOnClickListener(
                new ToggleOwnerListListener(this, reviewCount, reviews, messageCount,
                        messages, needScoll));
        activity.findViewById(R.id.title_message).setOnClickListener(
                new ToggleObserverListListener(this, reviewCount, reviews, messageCount,
                        messages, needScoll));
        // In-sale products get the iOS7_c background on the buy button and others get iOS7_d0;
        // bindOtherProducts and setBuyClickable may overwrite this later.
        if (isInSale)
            activity.findViewById(R.id.btn_buy).setBackgroundResource(R.color.iOS7_c);
        else
            activity.findViewById(R.id.btn_buy).setBackgroundResource(R.color.iOS7_d0);

        // The gallery and its placeholder are touched only when isOrder is false.
        if (!isOrder) {
            // A non-empty images list replaces olddrafts; null entries in images are dropped by
            // convertToDrafts.
            if (images != null && images.size() > 0)
                olddrafts = convertToDrafts(images);
            if (olddrafts != null && olddrafts.size() > 0) {
                // Gallery height equals the screen width in pixels, giving a square pager; e.g. a
                // 1080-pixel-wide screen gets a 1080x1080 gallery.
                int imageHeight = displayMetrics.widthPixels;
                showImageGallery((LinearLayout) activity.findViewById(R.id.images_root),
                        olddrafts, displayMetrics.widthPixels, imageHeight);
                activity.findViewById(R.id.images_none).setVisibility(View.GONE);
            } else {
                // With no drafts the gallery root is hidden and the placeholder is shown instead.
                activity.findViewById(R.id.images_root).setVisibility(View.GONE);
                activity.findViewById(R.id.images_none).setVisibility(View.VISIBLE);
                // The placeholder height is set to the screen width so it fills the same square
                // area the gallery would; the existing params object is changed in place rather
                // than replaced.
                ViewGroup.LayoutParams relationParmas = activity
                        .findViewById(R.id.images_none).getLayoutParams();
                relationParmas.height = displayMetrics.widthPixels;
            }
        }
        // The share-flow image is considered only when extras has shareDiscount equal to "1" and a
        // non-blank shareFlowImage.
        if (extras != null) {
            if (StringUtils.equals(extras.get("shareDiscount"), "1"))
                if (StringUtils.isNotBlank(extras.get("shareFlowImage"))) {
                    // shareFlowImage is expected as url;width;height. Fewer than three parts, or a
                    // non-numeric width or height, makes the following lines throw, and a width of
                    // 0 divides by zero.
                    String[] pairs = extras.get("shareFlowImage").split(";");
                    String imgUrl = pairs[0];
                    int imageWidth = Integer.valueOf(pairs[1]);
                    int imageHeight = Integer.valueOf(pairs[2]);
                    if (StringUtils.isNotBlank(imgUrl)) {
                        // Display metrics are read from the application again here instead of from
                        // the cached field.
                        DisplayMetrics displayMetrics = ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics();
                        // Height keeps the image's aspect ratio at full screen width using integer
                        // math; e.g. screen width 1080 with 750;1334 gives 1080*1334/750 =
                        // 1920.96, truncated to 1920.
                        int height = displayMetrics.widthPixels * imageHeight / imageWidth;
                        imageLoader.displayImageWithTracker(imgUrl,
                                displayMetrics.widthPixels, height,
                                (ImageView) activity.findViewById(R.id.img_share_step));
                        // New RelativeLayout params replace the view's existing ones with the
                        // computed size, so img_share_step is expected to sit inside a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams relationParmas = new RelativeLayout.LayoutParams(
                                displayMetrics.widthPixels, height);
                        ((ImageView) activity.findViewById(R.id.img_share_step))
                                .setLayoutParams(relationParmas);
                        // The share-step layout and its click listener appear only for group
                        // products (isShowGroup 2) whose specialType is 1 or 2, although the image
                        // above loads whenever the URL is non-blank.
                        if (isShowGroup == 2 && (specialType == 1 || specialType == 2)) {
                            activity.findViewById(R.id.lay_share_step).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.lay_share_step).setOnClickListener(
                                    new ShareFlowClickListener(this, extras));
                        }
                    }
                }
        }
    }

    /**
     * Picks one of three display modes. Non-blank richdesc goes into the WebView as HTML.
     * Otherwise non-blank describe text goes into the plain text view. When both are blank, the
     * text view is emptied and hidden.
     */
    private void bindDescription(String describe, String richdesc) {
        if (StringUtils.isNotBlank(richdesc)) {
            // The plain text view is hidden so only the WebView shows the description.
            activity.findViewById(R.id.text_describe_product).setVisibility(View.GONE);
            WebView wvIntroContent = (WebView) activity
                    .findViewById(R.id.webview_richdesc);
            wvIntroContent.setVisibility(View.VISIBLE);
            wvIntroContent.setPadding(0, 0, 0, 0);
            // An initial scale of 0 leaves the zoom to the WebView's default behaviour.
            wvIntroContent.setInitialScale(0);
            wvIntroContent.getSettings().setDefaultTextEncodingName("UTF-8");
            wvIntroContent.getSettings().setRenderPriority(
                    WebSettings.RenderPriority.HIGH);
            // JavaScript is turned on so scripts embedded in the rich description can run.
            wvIntroContent.getSettings().setJavaScriptEnabled(true);
            // Loading with the image base URL lets relative links and image paths inside the HTML
            // resolve against it; the string is treated as UTF-8 HTML with no history URL.
            wvIntroContent.loadDataWithBaseURL(ImageUrlBuilder.getBaseUrl(), richdesc,
                    "text/html", "utf-8", null);
            AnnounceWebViewClient client = new AnnounceWebViewClient(this);
            // wvIntroContent is declared as WebView, so the instanceof test is true for any
            // non-null view, and the client is then installed through
            // NBSWebLoadInstrument.setWebViewClient.
            if (!(wvIntroContent instanceof WebView)) {
                wvIntroContent.setWebViewClient(client);
            } else {
                NBSWebLoadInstrument.setWebViewClient(wvIntroContent, client);
            }
        } else if (StringUtils.isNotBlank(describe)) {
            TextView text2 = (TextView) activity
                    .findViewById(R.id.text_describe_product);
            text2.setText(describe);
        } else {
            TextView text2 = (TextView) activity
                    .findViewById(R.id.text_describe_product);
            String string = "";
            text2.setText(string);
            activity.findViewById(R.id.text_describe_product).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the commitment rows from extras, then shows the price either through bindGroupStatus
     * or as a plain price. The group path runs when isShowGroup is 1 or 2 and isRefresh is false.
     * A refresh or any other isShowGroup value formats the realPrice parameter into
     * text_product_price_normal instead, and that parameter must be non-null because contains is
     * called on it.
     */
    private void bindPriceSection(int isShowGroup, String originPrice, String realPrice,
                                  String groupPrice, boolean isRefresh, int specialType, int singlAmount,
                                  int groupAmount, long waitEndTime, long doingEndTime, int unPayAmount,
                                  int groupAmount2, int groupSellCount, Map<String, String> extras,
                                  int minAmount, List<OrderProductMeta> meta) {

        // With a null extras map, or a blank commitment entry, no rows are built and any rows from
        // an earlier binding stay.
        if (extras != null) {
            String commitment = extras.get("commitment");
            if (StringUtils.isNotBlank(commitment)) {
                // Commitment entries are separated by ";", and each becomes one row. Rows are
                // shown only for specialType 1 or 2, and they replace whatever
                // lay_assure_shop already contains.
                String[] servNames = extras.get("commitment").split(";");
                if (servNames.length > 0) {
                    if (specialType == 1 || specialType == 2) {
                        activity.findViewById(R.id.lay_assure_shop).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findViewById(R.id.lay_assure_shop)).removeAllViews();
                        for (int index = 0; index < servNames.length; index++) {
                            View servItem = View.inflate(activity, R.layout.lay_product_assure_item, null);
                            TextView servContent = (TextView) servItem.findViewById(R.id.text_assure_conent);
                            servContent.setText(servNames[index]);
                            ((LinearLayout) activity.findViewById(R.id.lay_assure_shop)).addView(servItem);
                        }
                        // The listener receives the whole unsplit commitment string, not the split
                        // row list.
                        activity.findViewById(R.id.lay_assure_shop).setOnClickListener(new FetchWithDialogClickListener(this, commitment));
                    }
                }
            }
        }

        // Group values are forwarded with specialType as bindGroupStatus's state, which picks the
        // waiting, running or closed block, and isShowGroup as its type, which picks rush or group
        // wording.
        if ((isShowGroup == 2 || isShowGroup == 1) && !isRefresh)
            bindGroupStatus(specialType, singlAmount, groupAmount, waitEndTime,
                    doingEndTime, unPayAmount, groupAmount2, groupSellCount, isShowGroup, originPrice, realPrice, groupPrice, minAmount, meta);
        else {
            // A price with a decimal point is split at the first '.': the part before it is drawn
            // at 25dp and the point plus decimals at 17dp, both converted to pixels; e.g. "128.50"
            // shows "128" large and ".50" small.
            if (realPrice.contains(".")) {
                int postion = realPrice.indexOf(".");
                SpannableString spanString = new SpannableString(realPrice);
                int big = DisplayUtils.dp2px(activity, 25);
                int small = DisplayUtils.dp2px(activity, 17);
                spanString.setSpan(new AbsoluteSizeSpan(big), 0, postion,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(small), postion,
                        realPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView realPriceTV = (TextView) activity
                        .findViewById(R.id.text_product_price_normal);
                realPriceTV.setText(spanString);
                // The integer part picks the view's base text size: 10000 or more uses
                // font_size_puretext_card_title, less uses font_size_special_large. That part must
                // parse as an int, so "12,800.00" or a price starting with '.' throws here.
                String[] prices = realPrice.split("\\.");
                if (Integer.valueOf(prices[0]) >= 10000) {
                    ((TextView) activity.findViewById(R.id.text_product_price_normal))
                            .setTextSize(activity.getResources().getDimension(R.dimen.font_size_puretext_card_title));
                } else {
                    ((TextView) activity.findViewById(R.id.text_product_price_normal))
                            .setTextSize(activity.getResources().getDimension(R.dimen.font_size_special_large));
                }
            } else {
                // Prices without a decimal point are shown as plain text, and the text size is
                // left unchanged.
                TextView realPriceTV = (TextView) activity
                        .findViewById(R.id.text_product_price_normal);
                realPriceTV.setText(realPrice);
            }
        }

    }

    /**
     * Shows the recommender's avatar, name, region and reason; a blank avatar URL falls back to
     * the default_avatar_v1 drawable.
     */
    private void bindRecommender(ProductRecommendInfoMeta imm) {
        String url = imm.getAvatar();
        if (StringUtils.isNotBlank(url)) {
            // A width and height of 0 are passed to the loader for the avatar.
            imageLoader.displayImageBitmap(url, 0, 0,
                    (ImageView) activity.findViewById(R.id.avatar_recommender));
        } else {
            ((ImageView) activity.findViewById(R.id.avatar_recommender))
                    .setImageResource(R.drawable.default_avatar_v1);
        }
        TextView text = (TextView) activity
                .findViewById(R.id.name_recommender);
        text.setText(imm.getName());
        TextView text1 = (TextView) activity
                .findViewById(R.id.addr_recommender);
        text1.setText(imm.getRegionName());
        // The reason text gets a fixed five-character prefix, four characters plus the colon, so
        // the spans below cover exactly that prefix and leave the words unstyled. String
        // concatenation turns a null getWords() into the text "null".
        String content = "推荐理由:" + imm.getWords();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The prefix gets the iOS7_d0 colour and then bold style; a different prefix length means
        // changing both end indexes of 5.
        style.setSpan(
                new ForegroundColorSpan(activity.getResources().getColor(
                        R.color.iOS7_d0)), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), 0, 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView text2 = (TextView) activity
                .findViewById(R.id.recommend_reason);
        text2.setText(style);
    }

    /**
     * View holder with a price line and a description line, built on the shared ItemAdapterBase
     * holder; as a non-static inner class, each instance keeps a reference to its
     * ProductDetailView.
     */
    class AnnounceViewHolder extends ItemAdapterBase.ItemViewHolder {

        TextView priceText;
        TextView descText;
    }

    /**
     * Renders one of two tabs into the shared lay_review_root container: product reviews when
     * detailView is true, seller messages otherwise. The tab headers swap the iOS7_a0 and iOS7_e0
     * backgrounds to mark the active tab. The review and message count labels are refreshed at the
     * end whichever tab is active. toDetail only takes effect on the message tab.
     */
    final void bindReviewsAndMessages(boolean detailView, int reviewCount,
                                      List<ProductReviewMeta> reviews, int messageCount,
                                      List<CommentBvo> messages, boolean toDetail) {
        {
            if (detailView) {
                (activity.findViewById(R.id.title_review))
                        .setBackgroundResource(R.color.iOS7_a0);
                activity.findViewById(R.id.title_message).setBackgroundResource(
                        R.color.iOS7_e0);
                // The review list is built only when reviewCount is positive and the list is
                // non-null and non-empty; a positive count with an empty list shows the empty
                // state.
                if (reviewCount > 0 && reviews != null && reviews.size() > 0) {
                    activity.findViewById(R.id.lay_review).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.lay_review_more).setVisibility(View.VISIBLE);
                    // The message footer is hidden because it belongs to the message tab.
                    activity.findViewById(R.id.footer_product_comment).setVisibility(View.GONE);
                    // Bitmaps held by the previous rows are recycled before the rows are removed;
                    // recycling after removal could no longer reach them through this container.
                    BitmapRecycler.recycleViews(activity
                            .findViewById(R.id.lay_review_root));
                    ((LinearLayout) activity.findViewById(R.id.lay_review_root))
                            .removeAllViews();
                    for (ProductReviewMeta review0 : reviews) {
                        // Rows are inflated with no parent, so root layout attributes in
                        // product_comment_list_item are not applied, and addView gives each row
                        // the LinearLayout defaults.
                        LayoutInflater li = activity.getLayoutInflater();
                        View commentItem = li.inflate(R.layout.product_comment_list_item,
                                null);
                        ProductReviewViewHolder holder = new ProductReviewViewHolder(commentItem, activity);
                        // Each holder receives the shared image loader and the activity to fill
                        // its row.
                        holder.bind(review0, imageLoader, activity);
                        ((LinearLayout) activity.findViewById(R.id.lay_review_root))
                                .addView(commentItem);
                    }
                    activity.findViewById(R.id.lay_review_none).setVisibility(View.GONE);
                    TextView textView = (TextView) activity
                            .findViewById(R.id.text_review_more);
                    String val = activity
                            .getString(R.string.product_review_more_title);
                    // reviewCount is turned into a string to match the format; e.g. 23 fills
                    // product_review_more_title with "23".
                    textView.setText(String.format(val, reviewCount + ""));
                    // The more-reviews row gets its click listener only on this path, built with
                    // this view.
                    activity.findViewById(R.id.lay_review_more).setOnClickListener(
                            new CommentListClickListener(this));
                } else {
                    // Empty reviews show the none message with the review-empty string and hide
                    // the jump link that the message tab uses.
                    activity.findViewById(R.id.lay_review_none).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.text_jump_comment).setVisibility(View.GONE);
                    TextView text1 = (TextView) activity
                            .findViewById(R.id.text_product_none);
                    text1.setText(R.string.product_review_none);
                    activity.findViewById(R.id.lay_review).setVisibility(View.GONE);
                }
            } else {
                // Message tab: the header backgrounds are the reverse of the review tab's.
                activity.findViewById(R.id.title_review).setBackgroundResource(
                        R.color.iOS7_e0);
                activity.findViewById(R.id.title_message).setBackgroundResource(
                        R.color.iOS7_a0);
                if (messages != null && messages.size() > 0) {
                    activity.findViewById(R.id.lay_review).setVisibility(View.VISIBLE);
                    // The more row belongs to reviews and is hidden while messages are shown.
                    activity.findViewById(R.id.lay_review_more).setVisibility(View.GONE);
                    BitmapRecycler.recycleViews(activity
                            .findViewById(R.id.lay_review_root));
                    ((LinearLayout) activity.findViewById(R.id.lay_review_root))
                            .removeAllViews();
                    // CommentBvo items are converted to ArticleComment objects first, and rows are
                    // built from the converted list, so its size decides the row count.
                    List<ArticleComment> ccss = ArticleBuilder.transform(messages);
                    for (ArticleComment comment : ccss) {
                        LayoutInflater li = activity.getLayoutInflater();
                        View commentItem = li.inflate(R.layout.product_message_list_item,
                                null);
                        // Each message holder also gets the model from the application cast to
                        // ZhiyueApplication, so the activity's application must be that type.
                        ProductMessageViewHolder holder = new ProductMessageViewHolder(
                                activity, commentItem,
                                ((ZhiyueApplication) activity.getApplication()).getModel());
                        holder.bind(comment);
                        // Every message row shows its separator line.
                        holder.setLineVisible(true);
                        ((LinearLayout) activity.findViewById(R.id.lay_review_root))
                                .addView(commentItem);
                    }
                    activity.findViewById(R.id.lay_review_none).setVisibility(View.GONE);
                    // The footer offers two actions, writing a message and opening the seller's
                    // message list, each through its own listener built with this view.
                    activity.findViewById(R.id.footer_product_comment).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.lay_write_comment).setOnClickListener(
                            new OpenMessageListListener(this));
                    activity.findViewById(R.id.lay_show_comment).setOnClickListener(
                            new OpenSellerMessageListListener(this));
                } else {
                    // Empty messages show the none message plus a jump link whose listener opens
                    // the message list directly.
                    activity.findViewById(R.id.lay_review_none).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.text_jump_comment)
                            .setVisibility(View.VISIBLE);
                    TextView text2 = (TextView) activity
                            .findViewById(R.id.text_product_none);
                    text2.setText(R.string.product_comments_none);
                    TextView text3 = (TextView) activity
                            .findViewById(R.id.text_jump_comment);
                    text3.setText(R.string.product_comment_jump);
                    activity.findViewById(R.id.lay_review).setVisibility(View.GONE);
                    activity.findViewById(R.id.text_jump_comment).setOnClickListener(
                            new OpenMessageListDirectListener(this));
                }
                // The scroll is posted to the calling thread's looper, so it runs after the
                // current work on that thread rather than before the new rows are attached. It is
                // scheduled on the message tab whether or not messages exist.
                if (toDetail)
                    new Handler().post(new ScrollToDetailRunnable(this));
            }
            // A positive count fills the count_show format as a string; zero or a negative count
            // hides the label.
            if (reviewCount > 0) {
                TextView reviewTitle = (TextView) activity
                        .findViewById(R.id.count_reviews);
                String tmpText = activity.getString(R.string.count_show);
                reviewTitle.setText(String.format(tmpText, reviewCount + ""));
            } else
                activity.findViewById(R.id.count_reviews).setVisibility(View.GONE);
            // Same rule for the message count label.
            if (messageCount > 0) {
                TextView reviewTitle = (TextView) activity
                        .findViewById(R.id.count_messages);
                String tmpText = activity.getString(R.string.count_show);
                reviewTitle.setText(String.format(tmpText, messageCount + ""));
            } else
                activity.findViewById(R.id.count_messages).setVisibility(View.GONE);

        }

    }

    /**
     * Shows the group status area and one of three blocks chosen by state: 1 waiting to open, 2
     * running, 3 closed. Any other state hides all three while lay_group_status stays visible. In
     * states 1 to 3 the normal price info is hidden and price is the displayed figure. totalPrice
     * sets the text size, and originPrice is struck through beside a discount when it differs.
     * type 1 uses rush wording and compares against totalPrice in states 1 and 2.
     */
    @SuppressWarnings("deprecation")
    public void bindGroupStatus(int state, int single, int groupAmount,
                                long waitEndTime, long doingEndTime, int unPayAmount,
                                int groupSellCount, int baomingCount, int type, String originPrice,
                                String totalPrice, String price, int minAmountxx, List<OrderProductMeta> meta) {

        // The outer status area is shown for every state, including ones without a matching block.
        activity.findViewById(R.id.lay_group_status).setVisibility(View.VISIBLE);

        // One timestamp serves both countdowns, so the waiting and running remainders are measured
        // from the same moment.
        long ctime = System.currentTimeMillis();

        Long howLongWaitting, howLongDoing;
        /**
         * 等待开团
         */
        if (state == 1) {
            // Waiting block: price, want count and a countdown to waitEndTime.
            activity.findViewById(R.id.lay_group_waiting).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_product_normal_info).setVisibility(View.GONE);
            // Same split as the plain price: integer part at 25dp, the point and decimals at 17dp.
            if (price.contains(".")) {
                SpannableString spanString = new SpannableString(price);
                int postion = price.indexOf(".");
                int big = DisplayUtils.dp2px(activity, 25);
                int small = DisplayUtils.dp2px(activity, 17);
                spanString.setSpan(new AbsoluteSizeSpan(big), 0, postion, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(small), postion, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) activity.findViewById(R.id.product_price_special_waiting)).setText(spanString);
                // Text size follows totalPrice, not price: an integer part of 10000 or more
                // selects font_size_puretext_card_title. totalPrice must be non-null and, without
                // a dot, must parse whole as an int.
                if (totalPrice.contains(".")) {
                    String[] prices = totalPrice.split("\\.");
                    if (Integer.valueOf(prices[0]) >= 10000) {
                        ((TextView) activity.findViewById(R.id.product_price_special_waiting))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_puretext_card_title));
                    } else {
                        ((TextView) activity.findViewById(R.id.product_price_special_waiting))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_special_large));
                    }
                } else {
                    if (Integer.valueOf(totalPrice) >= 10000) {
                        ((TextView) activity.findViewById(R.id.product_price_special_waiting))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_puretext_card_title));
                    } else {
                        ((TextView) activity.findViewById(R.id.product_price_special_waiting))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_special_large));
                    }
                }

            } else {
                ((TextView) activity.findViewById(R.id.product_price_special_waiting)).setText(price);
            }

            // type 1 retitles the waiting block and makes totalPrice the comparison price for the
            // strike-through and discount below.
            if (type == 1) {
                TextView enhanceTextView = (TextView) activity.findViewById(R.id.group_state_watting_title);
                enhanceTextView.setText(activity.getString(R.string.rush_state_watting_title));
                originPrice = totalPrice;
            }


            // The original price and discount appear only when originPrice is non-blank and
            // differs from price as a string, so "10" and "10.00" count as different.
            if (!StringUtils.equals(price, originPrice) && !StringUtils.isBlank(originPrice)) {
                ((TextView) activity.findViewById(R.id.text_product_price_original)).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text_discount_waiting).setVisibility(View.VISIBLE);
                // Discount is price / originPrice * 10 with a floor of 0.1; e.g. 45 and 90 give
                // 5.0, while 1 and 200 give 0.05, raised to 0.1. "%.1f" is first inserted into the
                // order_shop_discount resource, and String.format then prints the number with one
                // decimal.
                double discount = NumberUtils.parseDouble(price) / NumberUtils.parseDouble(originPrice) * 10.0 < 0.1 ?
                        0.1 : NumberUtils.parseDouble(price) / NumberUtils.parseDouble(originPrice) * 10.0;
                ((TextView) activity.findViewById(R.id.text_discount_waiting)).setText(String.format(activity.getString(R.string.order_shop_discount, "%.1f"), discount));
                ((TextView) activity.findViewById(R.id.text_product_price_original)).setText(String.format(activity.getString(R.string.order_shop_amount), originPrice));
                ((TextView) activity.findViewById(R.id.text_product_price_original)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                ((TextView) activity.findViewById(R.id.text_product_price_original)).setVisibility(View.GONE);
                activity.findViewById(R.id.text_discount_waiting).setVisibility(View.GONE);
            }

            ((TextView) activity.findViewById(R.id.text_want_amount)).setText(String.format(activity.getString(R.string.group_state_want_amount), single + ""));
            // Remaining seconds split into days, hours, minutes and seconds, each zero-padded to
            // two digits below 10. E.g. 200000 s: 2 days; 200000 % 86400 = 27200 gives hour 7;
            // 200000 % 3600 = 2000 gives minute 33 and second 20. The display is 02 07 33 20.
            howLongWaitting = (waitEndTime - ctime) / 1000;
            ((TextView) activity.findViewById(R.id.text_wait_day)).setText(((howLongWaitting / 86400) < 10) ?
                    ((0L + (howLongWaitting / 86400)) < 10 ? "0" + Long.toString(0L + (howLongWaitting / 86400))
                            : Long.toString(0L + (howLongWaitting / 86400))) : Long.toString((howLongWaitting / 86400)));
            ((TextView) activity.findViewById(R.id.text_wait_hour)).setText(((howLongWaitting % 86400 / 3600) < 10) ?
                    ((0L + ((howLongWaitting % 86400) / 3600)) < 10 ? "0" + Long.toString(0L + (howLongWaitting % 86400 / 3600))
                            : Long.toString(0L + ((howLongWaitting % 86400) / 3600))) : Long.toString((howLongWaitting % 86400 / 3600)));
            ((TextView) activity.findViewById(R.id.text_wait_minite)).setText(((howLongWaitting % 3600 / 60) < 10) ?
                    ((0L + ((howLongWaitting % 3600) / 60)) < 10 ? "0" + Long.toString(0L + (howLongWaitting % 3600 / 60)) : Long.toString(0L + ((howLongWaitting % 3600) / 60)))
                    : Long.toString((howLongWaitting % 3600 / 60)));
            ((TextView) activity.findViewById(R.id.text_wait_second)).setText(((howLongWaitting % 60) < 10) ?
                    ((0 + (howLongWaitting % 60)) < 10 ? "0" + Long.toString(0 + (howLongWaitting % 60)) : Long.toString(0 + (howLongWaitting % 60)))
                    : Long.toString((howLongWaitting % 60)));

        } else {
            // States other than 1 hide the waiting block.
            activity.findViewById(R.id.lay_group_waiting).setVisibility(View.GONE);
        }
        /**
         * 开始组团
         */
        if (state == 2) {
            // Running block: sold amount, optional remaining-to-goal line, price, discount and a
            // countdown to doingEndTime.
            activity.findViewById(R.id.lay_group_doing).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_product_normal_info).setVisibility(View.GONE);

            ((TextView) activity.findViewById(R.id.text_sell_amount)).setText(String.format(activity.getString(R.string.group_state_short_amount),
                    (groupAmount + unPayAmount) + ""));
            // For type 2 the sold figure is groupAmount plus unPayAmount, compared with
            // groupSellCount as the goal.
            if (type == 2) {
                ((TextView) activity.findViewById(R.id.text_sell_amount_product)).setText(
                        activity.getString(R.string.text_group_sell_amount));
                // A reached or passed goal hides the remaining-amount lines. Otherwise the
                // shortfall is shown; e.g. goal 10 with 2 paid and 3 unpaid shows 5.
                if ((unPayAmount + groupAmount) >= groupSellCount) {
                    activity.findViewById(R.id.text_min_amount_product).setVisibility(View.GONE);
                    activity.findViewById(R.id.minamount_product).setVisibility(View.GONE);
                    // A goal of 0 with nothing sold passes the comparison above, so this case
                    // brings the lines back with a fixed 1 remaining.
                    if (groupSellCount == 0 && (unPayAmount + groupAmount) == 0) {
                        activity.findViewById(R.id.ico_group_success).setVisibility(View.GONE);
                        ((TextView) activity.findViewById(R.id.text_minamount_product)).setText(
                                String.format(activity.getString(R.string.text_state_short_amount)));
                        ((TextView) activity.findViewById(R.id.text_min_amount_product)).setText(
                                String.format(activity.getString(R.string.group_state_short_amount), (1) + ""));
                        ((TextView) activity.findViewById(R.id.text_min_amount_product)).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.minamount_product)).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.text_minamount_product)).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((TextView) activity.findViewById(R.id.text_minamount_product)).setText(
                            String.format(activity.getString(R.string.text_state_short_amount)));
                    ((TextView) activity.findViewById(R.id.text_min_amount_product)).setText(
                            String.format(activity.getString(R.string.group_state_short_amount), (groupSellCount - (unPayAmount + groupAmount)) + ""));
                    ((TextView) activity.findViewById(R.id.text_min_amount_product)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.minamount_product)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.text_minamount_product)).setVisibility(View.VISIBLE);
                }

            }
            // Same price split and totalPrice-based text size as the waiting block, applied to the
            // running price view.
            if (price.contains(".")) {
                SpannableString spanString = new SpannableString(price);
                int postion = price.indexOf(".");
                int big = DisplayUtils.dp2px(activity, 25);
                int small = DisplayUtils.dp2px(activity, 17);
                spanString.setSpan(new AbsoluteSizeSpan(big), 0, postion, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(small), postion, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) activity.findViewById(R.id.text_product_price_special_doing)).setText(spanString);
                if (totalPrice.contains(".")) {
                    String[] prices = totalPrice.split("\\.");
                    if (Integer.valueOf(prices[0]) >= 10000) {
                        ((TextView) activity.findViewById(R.id.text_product_price_special_doing))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_puretext_card_title));
                    } else {
                        ((TextView) activity.findViewById(R.id.text_product_price_special_doing))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_special_large));
                    }
                } else {
                    if (Integer.valueOf(totalPrice) >= 10000) {
                        ((TextView) activity.findViewById(R.id.text_product_price_special_doing))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_puretext_card_title));
                    } else {
                        ((TextView) activity.findViewById(R.id.text_product_price_special_doing))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_special_large));
                    }
                }
            } else {
                ((TextView) activity.findViewById(R.id.text_product_price_special_doing)).setText(price);
            }

            // type 1 switches the running block to rush wording, shows minAmountxx as the minimum
            // figure and hides minamount_product. The comparison price becomes totalPrice.
            if (type == 1) {
                TextView enhanceTextView = (TextView) activity.findViewById(R.id.group_state_doing_title);
                enhanceTextView.setText(activity.getString(R.string.rush_state_watting_doing));
                ((TextView) activity.findViewById(R.id.text_sell_amount_product)).setText(activity.getString(R.string.text_rush_sell_amount));
                ((TextView) activity.findViewById(R.id.text_sell_amount)).setText(String.format(activity.getString(R.string.group_state_short_amount),
                        (groupAmount + unPayAmount) + ""));
                ((TextView) activity.findViewById(R.id.text_minamount_product)).setText(
                        String.format(activity.getString(R.string.text_rush_short_amount)));

                ((TextView) activity.findViewById(R.id.text_minamount_product)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.text_min_amount_product)).setText(
                        String.format(activity.getString(R.string.group_state_short_amount), (minAmountxx) + ""));
                ((TextView) activity.findViewById(R.id.text_min_amount_product)).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.minamount_product)).setVisibility(View.GONE);

                originPrice = totalPrice;

            }

            // Same visibility rule as the waiting block: non-blank originPrice that differs from
            // price as a string.
            if (!StringUtils.equals(price, originPrice) && !StringUtils.isBlank(originPrice)) {
                ((TextView) activity.findViewById(R.id.product_price_original_doing)).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text_discount_doing).setVisibility(View.VISIBLE);
                // Same discount formula and 0.1 floor as the waiting block.
                double discount = NumberUtils.parseDouble(price) / NumberUtils.parseDouble(originPrice) * 10.0 < 0.1 ?
                        0.1 : NumberUtils.parseDouble(price) / NumberUtils.parseDouble(originPrice) * 10.0;
                ((TextView) activity.findViewById(R.id.text_discount_doing)).setText(String.format(activity.getString(R.string.order_shop_discount, "%.1f"), discount));
                ((TextView) activity.findViewById(R.id.product_price_original_doing)).setText(String.format(activity.getString(R.string.order_shop_amount), originPrice));
                ((TextView) activity.findViewById(R.id.product_price_original_doing)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                ((TextView) activity.findViewById(R.id.product_price_original_doing)).setVisibility(View.GONE);
                activity.findViewById(R.id.text_discount_doing).setVisibility(View.GONE);
            }

            // Countdown to doingEndTime with the same split and padding; e.g. 90061 s gives 1 day,
            // 3661 % 86400 / 3600 = 1 hour, 1 minute, 1 second, shown as 01 01 01 01.
            howLongDoing = (doingEndTime - ctime) / 1000;
            ((TextView) activity.findViewById(R.id.text_doing_day)).setText(((howLongDoing / 86400) < 10) ?
                    ((0L + (howLongDoing / 86400)) < 10 ? "0" + Long.toString(0L + (howLongDoing / 86400))
                            : Long.toString(0L + (howLongDoing / 86400))) : Long.toString((howLongDoing / 86400)));
            ((TextView) activity.findViewById(R.id.text_doing_hour)).setText(((howLongDoing % 86400 / 3600) < 10) ?
                    ((0L + ((howLongDoing % 86400) / 3600)) < 10 ? "0" + Long.toString(0L + (howLongDoing % 86400 / 3600))
                            : Long.toString(0L + ((howLongDoing % 86400) / 3600))) : Long.toString((howLongDoing % 86400 / 3600)));
            ((TextView) activity.findViewById(R.id.text_doing_minite)).setText(((howLongDoing % 3600 / 60) < 10) ?
                    ((0L + ((howLongDoing % 3600) / 60)) < 10 ? "0" + Long.toString(0L + (howLongDoing % 3600 / 60)) : Long.toString(0L + ((howLongDoing % 3600) / 60)))
                    : Long.toString((howLongDoing % 3600 / 60)));
            ((TextView) activity.findViewById(R.id.text_doing_second)).setText(((howLongDoing % 60) < 10) ?
                    ((0 + (howLongDoing % 60)) < 10 ? "0" + Long.toString(0 + (howLongDoing % 60)) : Long.toString(0 + (howLongDoing % 60)))
                    : Long.toString((howLongDoing % 60)));

        } else {
            // States other than 2 hide the running block.
            activity.findViewById(R.id.lay_group_doing).setVisibility(View.GONE);
        }
        /**
         * 开团失败或成功
         */
        if (state == 3) {
            // Closed block: price, discount, sold amount and the list of other products.
            activity.findViewById(R.id.lay_group_closed).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.lay_product_normal_info).setVisibility(View.GONE);

            if (price.contains(".")) {
                SpannableString spanString = new SpannableString(price);
                int postion = price.indexOf(".");
                int big = DisplayUtils.dp2px(activity, 25);
                int small = DisplayUtils.dp2px(activity, 17);
                spanString.setSpan(new AbsoluteSizeSpan(big), 0, postion, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new AbsoluteSizeSpan(small), postion, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) activity.findViewById(R.id.product_price_special_closed)).setText(spanString);
                if (totalPrice.contains(".")) {
                    String[] prices = totalPrice.split("\\.");
                    if (Integer.valueOf(prices[0]) >= 10000) {
                        ((TextView) activity.findViewById(R.id.product_price_special_closed))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_puretext_card_title));
                    } else {
                        ((TextView) activity.findViewById(R.id.product_price_special_closed))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_special_large));
                    }
                } else {
                    if (Integer.valueOf(totalPrice) >= 10000) {
                        ((TextView) activity.findViewById(R.id.product_price_special_closed))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_puretext_card_title));
                    } else {
                        ((TextView) activity.findViewById(R.id.product_price_special_closed))
                                .setTextSize(activity.getResources().getDimension(R.dimen.font_size_special_large));
                    }
                }
            } else {
                ((TextView) activity.findViewById(R.id.product_price_special_closed)).setText(price);
            }

            // No type 1 substitution happens in this state, so the comparison uses originPrice as
            // passed in.
            if (!StringUtils.equals(price, originPrice) && !StringUtils.isBlank(originPrice)) {
                ((TextView) activity.findViewById(R.id.text_product_price_original_closed)).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text_discount_closed).setVisibility(View.VISIBLE);
                double discount = NumberUtils.parseDouble(price) / NumberUtils.parseDouble(originPrice) * 10.0 < 0.1 ?
                        0.1 : NumberUtils.parseDouble(price) / NumberUtils.parseDouble(originPrice) * 10.0;
                ((TextView) activity.findViewById(R.id.text_discount_closed)).setText(String.format(activity.getString(R.string.order_shop_discount, "%.1f"), discount));
                ((TextView) activity.findViewById(R.id.text_product_price_original_closed)).setText(String.format(activity.getString(R.string.order_shop_amount), originPrice));
                ((TextView) activity.findViewById(R.id.text_product_price_original_closed)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                ((TextView) activity.findViewById(R.id.text_product_price_original_closed)).setVisibility(View.GONE);
                activity.findViewById(R.id.text_discount_closed).setVisibility(View.GONE);
            }
            TextView close = (TextView) activity.findViewById(R.id.text_sell_amount_close);
            // The closed block shows groupAmount alone; unPayAmount is not added as it is in the
            // running block.
            close.setText(String.format(activity.getString(R.string.group_state_sell_amount), groupAmount + ""));

            // Closing hands over to bindOtherProducts, which also disables the buy button and
            // hides the product body.
            bindOtherProducts(meta);
        } else {
            // States other than 3 hide the closed block.
            activity.findViewById(R.id.lay_group_closed).setVisibility(View.GONE);
        }

    }

    /**
     * Switches the screen to a related-products list: hides product_info_body, disables the buy
     * button with the iOS7_c background, then rebuilds order_other_list from metas.
     */
    public void bindOtherProducts(List<OrderProductMeta> metas) {
        activity.findViewById(R.id.lay_other_product).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.product_info_body).setVisibility(View.GONE);
        activity.findViewById(R.id.btn_buy).setEnabled(false);
        activity.findViewById(R.id.btn_buy).setBackgroundResource(R.color.iOS7_c);
        // Bitmaps in the old rows are recycled before removeAllViewsInLayout clears the list.
        BitmapRecycler.recycleViews(activity.findViewById(R.id.lay_other_product));
        ((LinearLayout) activity.findViewById(R.id.order_other_list)).removeAllViewsInLayout();
        // Null or empty metas show order_other_none; null elements are skipped inside
        // addOrderProductView.
        if (metas != null && metas.size() > 0) {
            for (int x = 0; x < metas.size(); x++) {
                addOrderProductView(metas.get(x));
            }
        } else
            activity.findViewById(R.id.order_other_none).setVisibility(View.VISIBLE);
    }

    /**
     * Builds one row for a related product and appends it to order_other_list. Type 2 products use
     * the group row layout with price spans, discount, status text and a 115dp image. Every other
     * type uses the plain product row with score, distance and a 150-pixel image. A null product
     * adds nothing.
     */
    private void addOrderProductView(OrderProductMeta pm) {
        if (pm != null) {
            View view;
            // getCurrentGroupStatus feeds only the tag icons at the end; the status texts use
            // getGroupStatus.
            int status = pm.getCurrentGroupStatus();
            if (pm.getType() == 2) {
                view = activity.getLayoutInflater().inflate(
                        R.layout.group_list_item, null);
                ((TextView) view
                        .findViewById(R.id.text_product_name)).setText(pm.getName());
                // getGroupPrice must be non-null since contains is called on it; decimals here use
                // 24dp and 17dp, not the 25dp of the main price.
                String price = pm.getGroupPrice();
                if (price.contains(".")) {
                    SpannableString spanString = new SpannableString(price);
                    int postion = price.indexOf(".");
                    int big = DisplayUtils.dp2px(this.activity, 24);
                    int small = DisplayUtils.dp2px(this.activity, 17);
                    spanString.setSpan(new AbsoluteSizeSpan(big), 0, postion,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(new AbsoluteSizeSpan(small), postion, price
                            .length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) view
                            .findViewById(R.id.text_product_price)).setText(spanString);
                } else {
                    ((TextView) view
                            .findViewById(R.id.text_product_price)).setText(price);
                }
                // 115dp converted to pixels with the screen density and truncated; e.g. density
                // 2.75 gives 316.
                int imageSize = (int) (115 * ((ZhiyueApplication) this.activity
                        .getApplication()).getDisplayMetrics().density);
                // Strike-through and discount show when the regular price is non-blank and differs
                // from the group price as a string.
                if (StringUtils.isNotBlank(pm.getRegularPrice()) &&
                        !StringUtils.equals(pm.getGroupPrice(), pm.getRegularPrice())) {
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setText(String.format(activity.getString(R.string.order_shop_amount), pm.getRegularPrice()));
                    ((TextView) view.findViewById(R.id.text_product_original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.text_product_discount)).setVisibility(View.VISIBLE);
                    // Both prices go through Double.valueOf, so they must be numeric strings; the
                    // ratio times 10 is shown with one decimal, e.g. 19.9 over 99 gives 2.0101,
                    // shown as 2.0 with the 折 suffix.
                    double discount = (Double.valueOf(pm.getGroupPrice()) / Double.valueOf(pm.getRegularPrice())) * 10;
                    DecimalFormat format = new DecimalFormat("0.0");
                    // A ratio that rounds to 0.0, e.g. 0.3 over 100 giving 0.03, is replaced by
                    // the fixed 0.1 text.
                    if (StringUtils.equals("0.0", format.format(discount)))
                        ((TextView) view.findViewById(R.id.text_product_discount)).setText("0.1折");
                    else
                        ((TextView) view.findViewById(R.id.text_product_discount)).setText(format.format(discount) + "折");
                } else {
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setVisibility(View.GONE);
                    ((TextView) view.findViewById(R.id.text_product_discount)).setVisibility(View.GONE);
                }
                // Start time, client end time and now are in milliseconds; the differences below
                // are cut to whole seconds.
                long groupBeginTime = pm.getGroupStartDateTime();
                long groupEndTime = pm.getClientEndTime();
                long ctime = System.currentTimeMillis();
                String tLeft = "0";
                // Status 2 shows the paid plus unpaid count, hides it when the sum is 0, marks the
                // row as running and shows time left.
                if (pm.getGroupStatus() == 2) {
                    int positveAmount = pm.getGroupSellAmount();
                    int negetiveAmount = pm.getGroupUnpayAmount();
                    if (positveAmount + negetiveAmount == 0) {
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                    } else {
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setText((positveAmount + negetiveAmount) + "");
                        ((TextView) view.findViewById(R.id.text_group_amount)).setText(this.activity.getResources().getString(R.string.text_group_sell_amount));
                    }
                    view.findViewById(R.id.text_group_doing).setVisibility(View.VISIBLE);
                    // Time left uses the largest unit that is at least 1: days, then hours,
                    // minutes, seconds. E.g. 7300 s has 0 days and 7300 / 3600 = 2, giving "2小时";
                    // 150 s gives "2分钟". If the end has passed, no branch matches and the text
                    // stays "0".
                    long howLong = (groupEndTime - ctime) / 1000;
                    if (howLong / 86400 >= 1) {
                        tLeft = Long.toString(howLong / 86400) + "天";
                    } else if ((howLong) % 86400 / 3600 >= 1) {
                        tLeft = Long.toString((howLong % 86400) / 3600) + "小时";
                    } else if (howLong % 3600 / 60 <= 59 && 1 <= (howLong % 3600) / 60) {
                        tLeft = Long.toString(howLong % 3600 / 60) + "分钟";
                    } else if (howLong % 60 < 60 && 0 < (howLong % 60)) {
                        tLeft = Long.toString(howLong % 60) + "秒";
                    }
                    ((TextView) view.findViewById(R.id.text_time_group)).setText(tLeft);
                    ((TextView) view.findViewById(R.id.text_time_group)).setVisibility(View.VISIBLE);
                }
                // Status 1 shows the want count with the 人 suffix, or hides it at 0, hides the
                // running marker and describes when the group opens.
                if (pm.getGroupStatus() == 1) {
                    if (pm.getGroupWantAmount() == 0) {
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                    } else {
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setText(pm.getGroupWantAmount() + "人");
                        ((TextView) view.findViewById(R.id.text_group_amount)).setText(this.activity.getResources().getString(R.string.group_list_want_text));
                    }

                    view.findViewById(R.id.text_group_doing).setVisibility(View.GONE);
                    long howLong = (groupBeginTime - ctime) / 1000;
                    // HH:mm uses the device's default locale and time zone.
                    String date = new SimpleDateFormat("HH:mm").format(new Date(groupBeginTime));
                    // The day is judged by elapsed time, not calendar date: under 24 hours away
                    // gives the today text, 24 to under 48 the tomorrow text, otherwise N days.
                    // E.g. 30 hours away is 108000 / 86400 = 1, so the tomorrow form with the
                    // start time.
                    if (howLong / 86400 < 1)
                        tLeft = "今天" + date + "开团";
                    else if (1 <= howLong / 86400 && howLong / 86400 < 2)
                        tLeft = "明天" + date + "开团";
                    else if (howLong / 86400 >= 2)
                        tLeft = Long.toString(howLong / 86400) + "天后开团";
                    ((TextView) view.findViewById(R.id.text_time_group)).setText(tLeft);
                    ((TextView) view.findViewById(R.id.text_time_group)).setVisibility(View.VISIBLE);
                }
                // Closed (status 3) or sold-out rows show the sold count and are greyed out: gray
                // discount background, iOS7_c texts, and no running marker or time. This check
                // runs after the status 2 and 1 blocks, so for a sold-out row it overrides what
                // they set.
                if (pm.getGroupStatus() == 3 || pm.isSellOut()) {
                    int positveAmount = pm.getGroupSellAmount();
                    int negetiveAmount = pm.getGroupUnpayAmount();
                    if (positveAmount + negetiveAmount == 0) {
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.GONE);
                    } else {
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.text_group_amount)).setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.text_product_sell_count)).setText((positveAmount + negetiveAmount) + "");
                        ((TextView) view.findViewById(R.id.text_group_amount)).setText(this.activity.getResources().getString(R.string.text_group_sell_amount));
                    }
                    ((TextView) view.findViewById(R.id.text_product_discount)).setBackgroundResource(R.drawable.bg_discount_gray);
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setTextColor(this.activity.getResources().getColor(R.color.iOS7_c));
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setTextColor(this.activity.getResources().getColor(R.color.iOS7_c));
                    ((TextView) view.findViewById(R.id.text_group_amount)).setTextColor(this.activity.getResources().getColor(R.color.iOS7_c));
                    view.findViewById(R.id.text_group_doing).setVisibility(View.GONE);
                    view.findViewById(R.id.text_time_group).setVisibility(View.GONE);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_discount)).setBackgroundResource(R.drawable.bg_general_img);
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setTextColor(this.activity.getResources().getColor(R.color.iOS7_b));
                    ((TextView) view.findViewById(R.id.text_product_sell_count)).setTextColor(this.activity.getResources().getColor(R.color.iOS7_d0));
                    ((TextView) view.findViewById(R.id.text_group_amount)).setTextColor(this.activity.getResources().getColor(R.color.iOS7_d0));
                }

                // 加载图片
                if (pm.getImages() != null && pm.getImages().size() > 0) {
                    // With images, the progress bar and image view are shown, and a callback built
                    // with this row is passed to the loader.
                    view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.image_product).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.image_loading).setVisibility(View.GONE);
                    view.findViewById(R.id.image_null).setVisibility(View.GONE);
                    // The image ID comes from getImageInfo(), while the presence test above uses
                    // getImages().
                    String valImage = pm.getImageInfo().getImageId();
                    imageLoader.displayImageWithListener(valImage, imageSize, imageSize,
                            (ImageView) view.findViewById(R.id.image_product),
                            new HideItemProgressCallback(this, view));
                } else {
                    view.findViewById(R.id.image_null).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    view.findViewById(R.id.image_product).setVisibility(View.GONE);
                }
                // 设置点击事件
                view.setOnClickListener(new ProductDetailClickListener(this, pm));
                // Group-type rows pick a tag by getCurrentGroupStatus. The sell-out check comes
                // last, so a sold-out row ends with the end icon whatever its status. A status
                // outside 1 to 3 leaves the tag visible with the layout's own image.
                if (pm.getProductTypeGroup()) {
                    view.findViewById(R.id.image_tag).setVisibility(View.VISIBLE);
                    if (status == 1)
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_wait);
                    if (status == 3)
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_end);
                    if (status == 2)
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_selling);
                    if (pm.isSellOut())
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.icon_group_end);
                } else
                    view.findViewById(R.id.image_tag).setVisibility(View.GONE);
            } else {
                // Non-group row: price, optional struck-through price, sold count, score,
                // distance, image and rush tag.
                view = this.activity.getLayoutInflater().inflate(
                        R.layout.product_list_item, null);
                ((TextView) view
                        .findViewById(R.id.text_product_name)).setText(pm.getName());
                // Type 1 rows show getGroupPrice in the amount format; other types show getPrice.
                if (pm.getType() == 1)
                    ((TextView) view.findViewById(R.id.text_product_price))
                            .setText(String.format(this.activity.getString(R.string.order_shop_amount),
                                    pm.getGroupPrice()));
                else
                    ((TextView) view.findViewById(R.id.text_product_price))
                            .setText(String.format(this.activity.getString(R.string.order_shop_amount),
                                    pm.getPrice()));
                // The struck-through value is getPrice(), shown when the regular price is
                // non-blank and the group price differs from getPrice().
                if (StringUtils.isNotBlank(pm.getRegularPrice())
                        && !StringUtils.equals(pm.getGroupPrice(), pm.getPrice())) {
                    ((TextView) view
                            .findViewById(R.id.text_product_original_price)).setText(String
                            .format(this.activity.getString(R.string.order_shop_amount), pm
                                    .getPrice()));
                    ((TextView) view
                            .findViewById(R.id.text_product_original_price)).getPaint()
                            .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setVisibility(View.VISIBLE);
                } else
                    ((TextView) view.findViewById(R.id.text_product_original_price)).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.text_product_sell_count)).setText(pm.getGroupSellAmount() + pm.getGroupUnpayAmount() + "");
                // getStat() must be non-null here. The sold count set just before is paid plus
                // unpaid, because the int addition runs before the + "", so 3 and 2 show "5". A
                // blank rate clears the rate text and shows the no-score heading.
                if (StringUtils.isBlank(pm.getStat().getRate())) {
                    ((TextView) view.findViewById(R.id.text_product_rate)).setText("");
                    ((TextView) view.findViewById(R.id.text_product_title)).setText(R.string.product_none_score);
                } else {
                    ((TextView) view.findViewById(R.id.text_product_rate)).setText(pm.getStat().getRate());
                    ((TextView) view.findViewById(R.id.text_product_title)).setText(R.string.product_score_title);
                }
                // Distances over 100 use the kilometre format: whole thousands, a dot, and the
                // remainder rounded to tenths by adding 50 before dividing by 100. E.g. 1250 gives
                // 1 and (250+50)/100 = 3, so "1.3", and 150 gives "0.2". A distance of 100 or less
                // is shown as the raw number in the other format.
                int distance = pm.getDistance();
                String distanceInfo;
                if (distance > 100) {
                    String distanceFormat = String.format(
                            activity.getString(R.string.product_distance_kmile), (distance / 1000) + "." + (distance % 1000 + 50) / 100
                    );
                    distanceInfo = distanceFormat;
                } else {
                    String distanceFormat = String.format(activity.getString(R.string.product_distance_mile), distance + "");
                    distanceInfo = distanceFormat;
                }
                ((TextView) view.findViewById(R.id.text_product_distance)).setText(distanceInfo);
                ((TextView) view.findViewById(R.id.text_product_distance)).setVisibility(View.VISIBLE);
                // Only the first image is loaded, with a fixed 150x150 request rather than a
                // density-scaled size.
                if (pm.getImages() != null && pm.getImages().size() > 0) {
                    view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.image_product).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.image_loading).setVisibility(View.GONE);
                    view.findViewById(R.id.image_null).setVisibility(View.GONE);
                    String val = pm.getImages().get(0).getImageId();
                    int width = 150;
                    int height = 150;
                    imageLoader.displayImageWithListener(val, width, height,
                            (ImageView) view.findViewById(R.id.image_product),
                            new HideItemProgressBarCallback(this, view));
                } else {
                    view.findViewById(R.id.image_null).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    view.findViewById(R.id.image_product).setVisibility(View.GONE);
                }

                // 设置点击事件
                ProductDetailByTypeClickListener listener = new ProductDetailByTypeClickListener(
                        this, pm);
                view.setOnClickListener(listener);
                // Rush-type rows get a tag by status; this branch has no sell-out override.
                if (pm.getProductTypeRush()) {
                    view.findViewById(R.id.image_tag).setVisibility(View.VISIBLE);
                    if (status == 1)
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_rush_wait);
                    if (status == 2)
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_rush_selling);
                    if (status == 3)
                        ((ImageView) view.findViewById(R.id.image_tag)).setImageResource(R.drawable.img_group_over);
                } else
                    view.findViewById(R.id.image_tag).setVisibility(View.GONE);
            }
            ((LinearLayout) this.activity.findViewById(R.id.order_other_list)).addView(view);
        }
    }

    /**
     * Loads the shop icon with a 50x50 request and a callback that holds the image view; a blank
     * URL returns without touching the view.
     */
    public void loadShopIcon(String shopIcon) {
        if (StringUtils.isBlank(shopIcon))
            return;
        ImageView shopIconImageView = (ImageView) activity.findViewById(R.id.image_shop_icon);
        imageLoader.displayImageWithListener(shopIcon, 50, 50, shopIconImageView,
                new ShopIconLoadCallback(this, shopIconImageView));
    }

    /**
     * Holder fields for a refer row: tag, avatar, name, address and price views.
     */
    class ReferViewHolder extends ItemAdapterBase.ItemViewHolder {

        ImageView tagImage;
        ImageView avatarImage;
        TextView nameText;
        TextView addressText;
        TextView priceText;
    }

    /**
     * Wraps each non-null ImageInfo in an ImageDraftImpl, keeping list order. A null source
     * returns null and an empty source returns an empty list, so callers check both null and size.
     */
    private List<ImageDraftImpl> convertToDrafts(List<ImageInfo> src) {
        List<ImageDraftImpl> drafts = null;

        if (src == null) {
            drafts = null;
        } else {
            drafts = new ArrayList<>(src.size());
            for (ImageInfo image : src) {
                if (image != null) {
                    drafts.add(new ImageDraftImpl(image));
                }
            }
        }

        return drafts;
    }

    /**
     * Loads refer users for group products when flag is true and type is 2; otherwise the
     * seller-announce and observer sections are both hidden. groupListAmount reaches the loader as
     * a decimal string, e.g. 1024 becomes "1024".
     */
    private void loadGroupMembers(boolean flag, int type, String productId, long groupListAmount) {
        if (type == 2
                && flag) {
            // Each adapter is created on the first qualifying call and reused afterwards; each is
            // bound to its ListView and to a title or user adapter built with this view.
            if (ownerAdapter == null)
                ownerAdapter = new AnnounceListAdapter(this, activity,
                        R.layout.owner_list_item, null, null,
                        (ListView) activity.findViewById(R.id.list_owner),
                        new AnnounceTitleAdapter(this));
            if (observerAdapter == null)
                observerAdapter = new ReferListAdapter(this, activity,
                        R.layout.observer_list_item, null, null,
                        (ListView) activity.findViewById(R.id.list_observer),
                        new ReferUserAdapter(this));
            // A new OrderItemLoader on the application model requests the refers, and results come
            // back through a ProductReferHandler that holds this view.
            new OrderItemLoader(((ZhiyueApplication) activity.getApplication()).getModel())
                    .loadRefers(productId, String.valueOf(groupListAmount),
                            new ProductReferHandler(this));
        } else {
            activity.findViewById(R.id.lay_group_seller_announce).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_list_observer).setVisibility(View.GONE);
        }
    }

    /**
     * Recycles bitmaps under the gallery, review rows, shop icon and other-product containers; the
     * recommender block and the share-step image are not covered here.
     */
    public void recycleImageViews() {
        BitmapRecycler.recycleViews(activity.findViewById(R.id.images_root));
        BitmapRecycler.recycleViews(activity.findViewById(R.id.lay_review_root));
        BitmapRecycler.recycleViews(activity.findViewById(R.id.lay_shop_icon));
        BitmapRecycler.recycleViews(activity.findViewById(R.id.lay_other_product));
    }

    /**
     * Builds a new ImagePager at the given size, feeds it the drafts, and makes its root the only
     * child of rootLayout.
     */
    private void showImageGallery(LinearLayout rootLayout,
                                  List<ImageDraftImpl> drafts, int displayWidth, int displayHeight) {
        // The pager is created with the application context and the application's image display,
        // plus a preview listener built with the same draft list.
        ImagePager imageGallery = new ImagePager(activity.getApplicationContext(),
                displayWidth, displayHeight,
                ((ZhiyueApplication) activity.getApplication()).getImageDisplay(),
                null,
                new ProductImagePreviewListener(this, drafts),
                false);
        imageGallery.setData(drafts);
        // Each call replaces any earlier gallery views in rootLayout with a new one.
        rootLayout.removeAllViews();
        rootLayout.addView(imageGallery.getRootView());
    }

    /**
     * Lets the host handle taps on the whole lay_shop block; a later call replaces the earlier
     * listener.
     */
    public void setShopClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.lay_shop).setOnClickListener(
                listener);
    }

    /**
     * Replaces the buy button's click listener; bind calls here change its look and enabled state
     * but not its listener.
     */
    public void setBuyClickListener(View.OnClickListener listener) {
        activity.findViewById(R.id.btn_buy).setOnClickListener(listener);
    }

    /**
     * btn_buy must be a Button, otherwise the cast throws.
     */
    public void setBuyText(String text) {
        Button view = (Button) activity.findViewById(R.id.btn_buy);
        view.setText(text);
    }

    /**
     * Reads the current label back as a plain string.
     */
    public String getBuyText() {
        Button view = (Button) activity.findViewById(R.id.btn_buy);
        return view.getText().toString();
    }

    /**
     * Clickable buttons get the iOS7_d0 background and non-clickable ones iOS7_c; only
     * clickability changes, not the enabled state set by bindOtherProducts.
     */
    public void setBuyClickable(boolean is) {
        Button view = (Button) activity.findViewById(R.id.btn_buy);
        view.setClickable(is);
        if (is)
            activity.findViewById(R.id.btn_buy).setBackgroundResource(R.color.iOS7_d0);
        else
            activity.findViewById(R.id.btn_buy).setBackgroundResource(R.color.iOS7_c);
    }

    /**
     * Product ID sent with the refer request in loadGroupMembers.
     */
    String productId;
    String itemId;
    /**
     * Host activity. All screen views are looked up through it, and its application must be a
     * ZhiyueApplication for the casts in this class.
     */
    Activity activity;
    /**
     * Screen metrics cached in the constructor; gallery and placeholder sizes come from its
     * widthPixels.
     */
    DisplayMetrics displayMetrics;
    /**
     * Shared loader for the shop icon, recommender avatar, share image, review rows and product
     * row images.
     */
    TrackingImageLoader imageLoader;
    /**
     * Null until loadGroupMembers first needs it, then kept for later calls.
     */
    ItemAdapterBase<ReferMeta> ownerAdapter;
    ItemAdapterBase<ReferMeta> observerAdapter;
    /**
     * ArticleOpener created for the activity in the constructor.
     */
    ArticleOpener loadingHelper;
    /**
     * Stays 0 unless the five-argument constructor sets it.
     */
    int statusType = 0;

    /**
     * Stores the collaborators and reads display metrics from the application once, so the
     * activity must already be attached to a ZhiyueApplication.
     */
    public ProductDetailView(String productId, String itemId, Activity activity,
                             TrackingImageLoader imageLoader) {
        this.activity = activity;
        this.productId = productId;
        this.itemId = itemId;
        this.imageLoader = imageLoader;
        loadingHelper = new ArticleOpener(activity);
        displayMetrics = ((ZhiyueApplication) activity.getApplication()).getDisplayMetrics();
    }

    /**
     * Same as the four-argument constructor, then records statusType.
     */
    public ProductDetailView(String productId, String itemId, Activity activity,
                             TrackingImageLoader imageLoader, int statusType) {
        this(productId, itemId, activity, imageLoader);
        this.statusType = statusType;
    }

}
