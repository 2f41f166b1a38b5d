/*
 * Abstract base screen that shows a service provider's profile: avatar, name, level, three scores,
 * description, location and distance, the first review, and a product list. Subclasses decide
 * through canEdit whether the editing controls appear, and supply loadProvider, which onCreate
 * calls with a ProviderInfoCallback. initData renders providerMeta, so that field must be set
 * before initData runs; nothing in this class assigns it. When the provider has at least one
 * detail entry, initData goes on to start the review and product requests, and showComments and
 * showProducts lay out those lists.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.List;

public abstract class BaseServicePersonProviderInfoActivity extends BaseServiceActivity {
    /**
     * Read throughout initData and by the review and product requests for the provider id. It is
     * not assigned in this class, so it must be non-null before initData is called.
     */
    ProviderMeta providerMeta;
    LinearLayout headerLayout;
    TextView userNameText;
    TextView userLevelText;
    RoundImageView avatarImage;
    TextView score1Text;
    TextView score2Text;
    TextView score3Text;
    TextView descText;
    TextView basicInfoMoreText;
    LinearLayout basicInfoMoreLayout;
    TextView editDescText;
    TextView noneDescText;
    LinearLayout editDescLayout;
    TextView locationText;
    LinearLayout commentRootLayout;
    RelativeLayout commentLayout;
    TextView serviceCommentText;
    TextView serviceCommentNumText;
    RoundImageView serviceCommentAvatar;
    TextView commenterNameText;
    TextView commenterText;
    TextView serviceItemTitleText;
    LinearLayout myServiceLayout;
    LinearLayout myServiceItemRoot;
    LinearLayout providerDetailLayout;
    LinearLayout providerScoreLayout;
    LinearLayout providerNoneLayout;
    ImageView commentArrow;
    ImageView productArrow;
    RelativeLayout commentContainer;
    RelativeLayout serviceProductTitleLayout;
    Button postButton;
    TextView createProductText;
    TextView distanceText;
    View distanceLine;
    View distanceLayout;

    /**
     * Controls whether the post button and the create-product text are shown. It also decides
     * whether an empty description offers an edit link or only a "none" notice.
     */
    public abstract boolean canEdit();

    // Maximum number of products shown; 0 means no limit
    protected int getProductLimit() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_person_provider_info);
        ((TextView) findViewById(R.id.header_title)).setText("");
        setFrameOption(true);
        initView();
        // Runs after initView, so every view field is already bound when the provider callback
        // renders.
        loadProvider(new ProviderInfoCallback(BaseServicePersonProviderInfoActivity.this));
    }

    private void initView() {
        headerLayout = (LinearLayout) findViewById(R.id.ll_lasppi_header);
        userNameText = (TextView) findViewById(R.id.tv_lasppi_user_name);
        userLevelText = (TextView) findViewById(R.id.tv_lasppi_user_level);
        avatarImage = (RoundImageView) findViewById(R.id.riv_lasppi_avatar);
        score1Text = (TextView) findViewById(R.id.tv_lasppi_score_1);
        score2Text = (TextView) findViewById(R.id.tv_lasppi_score_2);
        score3Text = (TextView) findViewById(R.id.tv_lasppi_score_3);
        descText = (TextView) findViewById(R.id.tv_lasppi_desc);
        basicInfoMoreLayout = (LinearLayout) findViewById(R.id.ll_lasppi_basic_info_more);
        basicInfoMoreText = (TextView) findViewById(R.id.tv_lasppi_basic_info_more);
        editDescLayout = (LinearLayout) findViewById(R.id.ll_lasppi_edit_description);
        editDescText = (TextView) findViewById(R.id.tv_lasppi_edit_description);
        noneDescText = (TextView) findViewById(R.id.tv_lasppi_none_description);
        locationText = (TextView) findViewById(R.id.tv_lasppi_location);
        commentRootLayout = (LinearLayout) findViewById(R.id.ll_lasppi_comment_root);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_lasppi_comment);
        serviceCommentText = (TextView) findViewById(R.id.tv_lasppi_service_comment);
        serviceCommentNumText = (TextView) findViewById(R.id.tv_lasppi_service_comment_num);
        serviceCommentAvatar = (RoundImageView) findViewById(R.id.riv_lasppi_service_comment_avatar);
        commenterNameText = (TextView) findViewById(R.id.tv_lasppi_service_commenter_name);
        commenterText = (TextView) findViewById(R.id.tv_lasppi_service_commenter_text);
        serviceItemTitleText = (TextView) findViewById(R.id.tv_lasppi_service_item_title);
        commentArrow = (ImageView) findViewById(R.id.iv_lasppi_service_comment_arrow);
        productArrow = (ImageView) findViewById(R.id.iv_lasppi_service_product_arrow);
        myServiceLayout = (LinearLayout) findViewById(R.id.ll_lasppi_my_service);
        myServiceItemRoot = (LinearLayout) findViewById(R.id.ll_lasppi_my_service_item_root);
        commentContainer = (RelativeLayout) findViewById(R.id.rl_comment_container);
        serviceProductTitleLayout = (RelativeLayout) findViewById(R.id.rl_lasppi_service_product_title);
        providerDetailLayout = (LinearLayout) findViewById(R.id.ll_lasppi_provider_detail);
        providerScoreLayout = (LinearLayout) findViewById(R.id.ll_lasppi_provider_score_info);
        providerNoneLayout = (LinearLayout) findViewById(R.id.ll_lasppi_provider_none);
        createProductText = (TextView) findViewById(R.id.tv_lasppi_create_product);
        distanceText = (TextView) findViewById(R.id.tv_lasppi_provider_distance);
        postButton = (Button) findViewById(R.id.b_lasppi_post);
        distanceLine = findViewById(R.id.tv_lasppi_provider_distance_line);
        distanceLayout = findViewById(R.id.ll_lasppi_provider_distance);
        // Editors get the post button and the create-product link. Both hold this activity through
        // their listener objects.
        if (canEdit()) {
            postButton.setVisibility(View.VISIBLE);
            postButton.setOnClickListener(new CreateProductClickListener(BaseServicePersonProviderInfoActivity.this));
            createProductText.setVisibility(View.VISIBLE);
            // initData later replaces this listener with CreateServiceClickListener when the
            // provider has no detail entries.
            createProductText.setOnClickListener(new CreateProductFromListClickListener(BaseServicePersonProviderInfoActivity.this));
        } else {
            postButton.setVisibility(View.GONE);
            createProductText.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header first, then branches on whether the viewer is the provider. It stops early
     * when no detail entry exists. Otherwise it fills the scores, description and distance, then
     * starts the review and product loads.
     */
    final void initData() {
        userNameText.setText(providerMeta.getName());
        String imageUrl = providerMeta.getAvatar_image_url();
        if (StringUtils.isNotBlank(imageUrl)) {
            ImageLoader.getInstance().displayUrlAvatar(imageUrl, avatarImage, ImageLoader.getUserAvatarStyle());
        } else {
            // Without an avatar URL, a bundled drawable is shown with the same avatar style.
            ImageLoader.getInstance().displayUrlStyledCore("drawable://2130837934", avatarImage, ImageLoader.getUserAvatarStyle());
        }
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        // A visitor, or a user who is not signed in, sees the distance row and the generic service
        // title, and the provider's user info is loaded asynchronously for the role title. Only
        // the provider viewing their own page gets the level line filled from local user data,
        // with the distance hidden.
        if (user == null || !StringUtils.equals(user.getId(), providerMeta.getApp_customer_id())) {
            distanceLine.setVisibility(View.VISIBLE);
            distanceLayout.setVisibility(View.VISIBLE);
            serviceItemTitleText.setText(R.string.user_service);
            new UserInfoLoadTask(ZhiyueApplication.getInstance().getModel(), providerMeta.getApp_customer_id())
                    .setCallback(new UserRoleTitleCallback(BaseServicePersonProviderInfoActivity.this)).execute();
        } else {
            distanceLine.setVisibility(View.GONE);
            distanceLayout.setVisibility(View.GONE);
            // The role title is preferred. If it is blank and the level is 3, level_text is
            // formatted with the string "3".
            userLevelText.setText(StringUtils.isNotBlank(user.getRoleTitle()) ? user.getRoleTitle()
                    : String.format(getString(R.string.level_text), String.valueOf(user.getLevel())));
            userLevelText.setVisibility(View.VISIBLE);
            serviceItemTitleText.setText(R.string.my_service);
        }

        List<ProviderDetailMeta> detailMetas = providerMeta.getDetail();
        // With a null or empty detail list, the none layout is shown and the method returns early.
        // Description, location, reviews and products are then never loaded, and the create link
        // switches to the create-service listener.
        if (detailMetas == null || detailMetas.size() <= 0) {
            providerScoreLayout.setVisibility(View.INVISIBLE);
            providerDetailLayout.setVisibility(View.GONE);
            providerNoneLayout.setVisibility(View.VISIBLE);
            createProductText.setOnClickListener(new CreateServiceClickListener(BaseServicePersonProviderInfoActivity.this));
            return;
        }
        // Only the first detail entry supplies scores and location; any others are ignored here.
        ProviderDetailMeta detailMeta = detailMetas.get(0);
        score1Text.setText(Float.toString(detailMeta.getScore_1()));
        score2Text.setText(Float.toString(detailMeta.getScore_2()));
        score3Text.setText(Float.toString(detailMeta.getScore_3()));
        if (StringUtils.isNotBlank(providerMeta.getDescription())) {
            descText.setText(providerMeta.getDescription());
            editDescLayout.setVisibility(View.GONE);
            // Descriptions longer than three lines are cut to three lines, and a "more" link wired
            // to ExpandDescriptionClickListener is shown. Shorter ones show in full with the link
            // hidden.
            if (descText.getLineCount() <= 3) {
                basicInfoMoreLayout.setVisibility(View.GONE);
            } else {
                descText.setMaxLines(3);
                basicInfoMoreLayout.setVisibility(View.VISIBLE);
                basicInfoMoreText.setOnClickListener(new ExpandDescriptionClickListener(BaseServicePersonProviderInfoActivity.this));
            }
        } else {
            descText.setVisibility(View.GONE);
            basicInfoMoreLayout.setVisibility(View.GONE);
            // An empty description shows an edit link (OpenVipClickListener) to editors and a
            // plain "none" text to everyone else.
            if (canEdit()) {
                editDescLayout.setVisibility(View.VISIBLE);
                editDescText.setVisibility(View.VISIBLE);
                noneDescText.setVisibility(View.GONE);
                editDescText.setOnClickListener(new OpenVipClickListener(BaseServicePersonProviderInfoActivity.this));
            } else {
                editDescLayout.setVisibility(View.VISIBLE);
                editDescText.setVisibility(View.GONE);
                noneDescText.setVisibility(View.VISIBLE);
            }
        }
        String location_where = detailMeta.getLocation_where();
        locationText.setText(location_where);
        // Parsing the latitude and longitude strings throws on null or non-numeric values, and the
        // catch also covers a failure from getLocation. In any of these cases the distance shows
        // the unknown text instead.
        try {
            LatLng shop_location = new LatLng(Double.parseDouble(detailMeta.getLocation_latitude()),
                    Double.parseDouble(detailMeta.getLocation_longitude()));
            LatLng my_location = new LatLng(getLocation().getLatitude(), getLocation().getLongitude());
            // formatDistance takes each point as longitude first, then latitude, for the shop
            // point and then for the current position.
            distanceText.setText(StringUtils.formatDistance(shop_location.longitude, shop_location.latitude,
                    my_location.longitude, my_location.latitude));
        } catch (Exception e) {
            distanceText.setText(R.string.provider_distance_unkown);
        }
        // Reviews and products are requested only on this path, that is, after a detail entry was
        // found.
        loadComments();
        loadProducts();
    }

    private void loadComments() {
        new AuthTask(ZhiyueApplication.getInstance()).loadServiceReviews(true, providerMeta.getProvider_id(), "0", 0, "",
                new ReviewCountCallback(BaseServicePersonProviderInfoActivity.this));
    }

    private void loadProducts() {
        new AuthTask(ZhiyueApplication.getInstance()).loadProviderProducts(true, providerMeta.getProvider_id(), "", 1,
                new ProviderProductsCallback(BaseServicePersonProviderInfoActivity.this));
    }

    /**
     * Only the first review is shown, with its avatar or a bundled fallback, and the whole comment
     * row then opens the review list. A null or empty list hides the container, and the arrow is
     * made invisible but keeps its space.
     */
    final void showComments(List<ReviewMeta> reviewMetas) {
        if (reviewMetas != null && reviewMetas.size() > 0) {
            commentContainer.setVisibility(View.VISIBLE);
            commentArrow.setVisibility(View.VISIBLE);
            ReviewMeta reviewMeta = reviewMetas.get(0);
            String imageUrl2 = reviewMeta.getAvatar_image_url();
            if (StringUtils.isNotBlank(imageUrl2)) {
                ImageLoader.getInstance().displayUrlAvatar(imageUrl2, serviceCommentAvatar, ImageLoader.getUserAvatarStyle());
            } else {
                ImageLoader.getInstance().displayUrlStyledCore("drawable://2130837935", serviceCommentAvatar, ImageLoader.getUserAvatarStyle());
            }
            commenterNameText.setText(reviewMeta.getAuthor());
            commenterText.setText(reviewMeta.getText());
            commentRootLayout.setOnClickListener(new ProviderCommentsClickListener(BaseServicePersonProviderInfoActivity.this));
        } else {
            commentArrow.setVisibility(View.INVISIBLE);
            commentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one inflated row per product until the limit is reached. With a limit of 3 and 5
     * products, rows are added for the first three. The fourth then reveals the arrow, makes the
     * title row open the full list, and returns. A limit of 0 adds every product and leaves the
     * arrow hidden.
     */
    final void showProducts(List<ProductMeta> productMetas) {
        int productLimit = getProductLimit();
        productArrow.setVisibility(View.INVISIBLE);
        if (productMetas != null && productMetas.size() > 0) {
            int i = 0;
            for (ProductMeta serviceMeta : productMetas) {
                if (productLimit == 0 || i < productLimit) {
                    ViewGroup myServiceParent = (ViewGroup) getLayoutInflater().inflate(R.layout.my_service_list_item, null);
                    TextView serviceNameText = (TextView) myServiceParent.findViewById(R.id.tv_msli_my_service_name);
                    serviceNameText.setText(serviceMeta.getTitle());
                    double price = serviceMeta.getPrice();
                    TextView priceText = (TextView) myServiceParent.findViewById(R.id.tv_msli_my_service_price);
                    // A negative price shows the fixed label 面议 instead of a formatted amount.
                    priceText.setText(price < 0 ? "面议" : StringUtils.formatPrice(price));
                    String imageUrl = serviceMeta.getImage();
                    // Without an image URL, the row's image view keeps whatever the inflated
                    // layout shows.
                    if (StringUtils.isNotBlank(imageUrl)) {
                        ImageLoader.getInstance().displayUrlAvatar(imageUrl, ((ImageView) myServiceParent.findViewById(R.id.iv_msli_my_service)), ImageLoader.getSquareStyle());
                    }
                    myServiceParent.setOnClickListener(new ServiceDetailClickListener(BaseServicePersonProviderInfoActivity.this, serviceMeta));
                    myServiceItemRoot.addView(myServiceParent);
                    i++;
                } else {
                    productArrow.setVisibility(View.VISIBLE);
                    serviceProductTitleLayout.setOnClickListener(new ServiceListClickListener(BaseServicePersonProviderInfoActivity.this));
                    return;
                }
            }
            // This return skips the empty-state block below, which runs only for a null or empty
            // product list and mirrors the no-detail case in initData.
            return;
        }
        providerScoreLayout.setVisibility(View.INVISIBLE);
        providerDetailLayout.setVisibility(View.GONE);
        providerNoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Subclasses fetch the provider their own way and report back through the given callback.
     */
    public abstract void loadProvider(ProviderLoadCallback providerLoadCallback);

    /**
     * The callback used by loadProvider: onBegin signals the start, and onResult delivers an
     * exception and a provider.
     */
    interface ProviderLoadCallback {
        void onBegin();

        void onResult(Exception exception, ProviderMeta provider);
    }
}
