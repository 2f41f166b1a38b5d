/*
 * Builds a personal-center screen: onViewCreated first binds the layout's views, sizing the header
 * from the screen width, then fills them from the application model's current user. The avatar and
 * the two order entries get click handlers only for a signed-in, non-anonymous user. That same
 * path starts a provider-info load whose result goes to a callback holding this fragment. initView
 * must run before initData, since initData uses the fields it assigns.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class PersonCenterFragment extends ServiceBaseFragment {

    LinearLayout headerLayout;

    RoundImageView avatarView;//用户头像

    TextView ordersView ;// 我的订单

    TextView inOrdersView; // 我的接单

    TextView productsView; // 我的商品

    TextView editProviderView; // 编辑服务商资料

    TextView collectionView;//我的收藏

    public static PersonCenterFragment newInstance() {
        return new PersonCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_person_center, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();

    }

    private void initView(View view) {

        headerLayout = (LinearLayout) view.findViewById(R.id.ll_flpc_header);
        avatarView = (RoundImageView) view.findViewById(R.id.riv_flpc_avatar);
        ordersView = (TextView) view.findViewById(R.id.tv_flpc_orders);
        inOrdersView = (TextView) view.findViewById(R.id.tv_flpc_inOrders);
        productsView = (TextView) view.findViewById(R.id.tv_flpc_products);
        editProviderView = (TextView) view.findViewById(R.id.tv_flpc_edit_provider);

        // Header height is a fixed fraction of the screen width, and the +0.5 rounds to the
        // nearest pixel: a 1080-pixel-wide screen gives 1080 * 0.1627 + 0.5 = 176.2, so 176.
        int displayWidth = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
        int headerHeight = (int) (displayWidth * 0.1627 + 0.5);
        headerLayout.getLayoutParams().height = headerHeight;

        collectionView = (TextView) view.findViewById(R.id.tv_flpc_collection);



    }

    private void initData() {
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        // With no user, or an anonymous one, the method returns before any listener is set or
        // provider info is requested, so the views stay as inflated.
        if (user == null || user.isAnonymous()) {
            return;
        }

        // A blank avatar URL skips loading, so the avatar view keeps its layout default.
        if (StringUtils.isNotBlank(user.getAvatar())) {
            ImageLoader.getInstance().displayUrl(user.getAvatar(), avatarView);
        }

        avatarView.setOnClickListener(new PersonCenterClickListener(this));

        ordersView.setOnClickListener(new MyOrderClickListener(this));

        inOrdersView.setOnClickListener(new MyReceiveOrderClickListener(this));

        AddressApiService addressApiService = new AddressApiService(ZhiyueApplication.getInstance());
        addressApiService.loadProviderInfo(new PersonCenterProviderCallback(this));

    }
}
