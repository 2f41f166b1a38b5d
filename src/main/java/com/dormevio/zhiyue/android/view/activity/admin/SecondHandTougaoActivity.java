/*
 * Hosts the second-hand posting screen: a two-page ViewPager with the sale form at index 0 and the
 * want form at index 1, switched by the two tab labels or by swiping. currentPage is updated in
 * onPageSelected and decides which fragment receives back presses and activity results. An
 * underline indicator is placed under the first tab once and slides between the two tab centers
 * with a 200 ms animation. On a fresh start, a draft in the launching intent with trade type 1
 * opens the want page.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 二手投稿页面
 */
public class SecondHandTougaoActivity extends FrameActivity {

    /**
     * 页码浏览控件
     */
    ViewPager viewPager;

    /**
     * 所有页码的碎片Fragment
     */
    ArrayList<BaseTougaoFragment> fragments;

    /**
     * 售卖fragment
     */
    private BaseTougaoFragment saleFragment;

    /**
     * 求购Fragment
     */
    private BaseTougaoFragment wantFragment;

    /**
     * 当前页码
     */
    private int currentPage = 0;

    /**
     * Indicator translation for the sale tab; always 0, because the left margin already places the
     * indicator there.
     */
    private int tabOffsetStart;

    /**
     * Indicator translation for the want tab, measured from that margin.
     */
    private int tabOffsetEnd;

    /**
     * 底部的指示条
     */
    View tabIndicator;

    /**
     * 出售按钮
     */
    TextView saleTab;

    /**
     * 求购按钮
     */
    TextView wantTab;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_second_hand_tougao);
        setHeaderShown(false);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText(getString(R.string.second_hand_tougao_title));

        initTabIndicator();
        initViewPager();

        /** 如果是发表求购 */
        if (savedInstanceState == null) {
            ArticleApiClient draftApi;
            draftApi = new ArticleApiClient(new JsonReader());
            SecondHandTougaoDraft draft = null;
            // Only the trade type of this draft is used here; the sale fragment parses the same
            // intent JSON again for its own form.
            String json = DraftIntents.getJson(getActivity().getIntent());
            if (json != null) {
                try {
                    draft = draftApi.parseSecondHandDraft(json);
                } catch (ApiException ignored) { // Ignored
                }
            }

            if (draft != null) {
                int tradeType = draft.getTradeType();
                if (tradeType == 1) {
                    // initViewPager has already installed the page-change listener, so this also
                    // slides the indicator and sets currentPage to 1.
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        back();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of BACK is consumed; other keys and actions go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    back();
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回方法
     */
    private void back() {
        // A true result from handleBack means the fragment dealt with the press; otherwise the
        // activity finishes.
        boolean ended = false;
        switch (currentPage) {
            case 0:
                ended = saleFragment.handleBack();// 出售
                break;
            case 1:
                ended = wantFragment.handleBack();// 求购
                break;
        }

        if (!ended) {
            finish();
        }
    }

    /**
     * 初始化指示条
     */
    private void initTabIndicator() {
        /** 获取到底部指示条 */
        tabIndicator = findViewById(R.id.iv_asht_tab_bottom_line);
        /** 获取到指示条位置控件的宽度 */
        int width = tabIndicator.getLayoutParams().width;
        /** 创建屏幕尺寸对象 */
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen width in pixels, used to center the indicator under each half of the screen.
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        /** 获取到屏幕宽度 */
        int screenW = displayMetrics.widthPixels;
        /** 获取到出售tab偏移量 1/4-1/2 */
        int offset = (int) (screenW / 4.0 - width / 2.0);
        /** 取第一个偏移的位置作为原始位置 */
        tabOffsetStart = 0;
        /** 求购的位置 3/4 - 1/2 - */
        tabOffsetEnd = (int) (screenW / 4.0 * 3.0 - width / 2.0);
        // Translation is measured from the margin, so the margin is subtracted: with a screen
        // width of 1080 and an indicator width of 100, offset is 220, the want position is 760,
        // and tabOffsetEnd is 540, exactly half the screen.
        tabOffsetEnd = tabOffsetEnd - offset;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                tabIndicator.getLayoutParams());
        // This margin places the indicator under the center of the sale tab, which is why
        // tabOffsetStart can be 0.
        params.setMargins(offset, 0, 0, 0);
        tabIndicator.setLayoutParams(params);
    }

    /**
     * 初始化页码视图
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_asht_fragment);
        fragments = new ArrayList<BaseTougaoFragment>();
        // Both fragments are created up front; instantiateItem may later swap in the instances the
        // FragmentManager restored.
        saleFragment = SecondHandSaleTougaoFragment.newInstance();
        wantFragment = SecondHandWantTougaoFragment.newInstance();
        fragments.add(saleFragment);
        fragments.add(wantFragment);

        saleTab = (TextView) findViewById(R.id.tv_asht_tab_sale);
        wantTab = (TextView) findViewById(R.id.tv_asht_tab_want);
        saleTab.setOnClickListener(new TabClickListener(0));
        wantTab.setOnClickListener(new TabClickListener(1));
        // The listener is attached after setCurrentItem(0), so the initial selection runs no
        // indicator animation.
        viewPager.setAdapter(new TougaoPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener2());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to the fragment of the visible page.
        switch (currentPage) {
            case 0:
                saleFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                wantFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 页码改变监听
     */
    @NBSInstrumented
    class PageChangeListener2 implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            NBSEventTraceEngine.onPageSelectedEnter(index, this);
            // An animation is built only for a real switch between pages 0 and 1; the selected tab
            // gets iOS7_d and the other gets iOS7_b.
            Animation animation = null;
            switch (index) {
                case 0:
                    if (currentPage == 1) {
                        animation = new TranslateAnimation(tabOffsetEnd,
                                tabOffsetStart, 0, 0);
                        saleTab.setTextColor(getResources().getColor(
                                DisplayUtils.resolveColorRes(getActivity(),
                                        R.color.iOS7_d)));
                        wantTab.setTextColor(getResources().getColor(
                                DisplayUtils.resolveColorRes(getActivity(),
                                        R.color.iOS7_b)));
                    }
                    break;
                case 1:
                    if (currentPage == 0) {
                        animation = new TranslateAnimation(tabOffsetStart,
                                tabOffsetEnd, 0, 0);
                        saleTab.setTextColor(getResources().getColor(
                                DisplayUtils.resolveColorRes(getActivity(),
                                        R.color.iOS7_b)));
                        wantTab.setTextColor(getResources().getColor(
                                DisplayUtils.resolveColorRes(getActivity(),
                                        R.color.iOS7_d)));
                    }
                    break;
            }
            // Updated after the switch check so that the check still sees the previous page.
            currentPage = index;
            // Fill-after keeps the indicator at the end position, since the translation is never
            // written back to the layout.
            animation.setFillAfter(true);
            animation.setDuration(200);

            tabIndicator.startAnimation(animation);
            NBSEventTraceEngine.onPageSelectedExit();
        }
    }

    class TougaoPagerAdapter extends FragmentPagerAdapter {

        public TougaoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragmentAt(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds instead
            // of calling getItem, so the list and both fields are updated to the instance actually
            // shown; back() and onActivityResult then reach it.
            BaseTougaoFragment fragment = (BaseTougaoFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                saleFragment = fragment;
            } else {
                wantFragment = fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, from the list filled in initViewPager.
            return fragments.size();
        }

        public BaseTougaoFragment getFragmentAt(int position) {
            return fragments.get(position);
        }
    }

    @NBSInstrumented
    class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int position) {
            index = position;
        }

        @Override
        public void onClick(View view) {
            // Changing the page fires onPageSelected, which slides the indicator and updates
            // currentPage; clicking the tab of the current page changes nothing.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            /** 设置要跳转的页 */
            viewPager.setCurrentItem(index);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Colors the status bar with iOS7_d__district; keyboard mode 0 is passed through
        // unchanged.
        immersionBar.statusBarColor(R.color.iOS7_d__district).keyboardMode(0).init();
    }
}
