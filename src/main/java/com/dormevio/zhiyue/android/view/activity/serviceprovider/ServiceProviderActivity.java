/*
 * Runs a four-page service hub made of a ViewPager driven by CommentPagerController, a bottom row
 * of four tab labels, and a header whose title and right button follow the current page. onCreate
 * binds the views, sets up the header and pager, wires the tabs and then jumps to the page passed
 * by launch or onNewIntent. A page can change in two ways. A tab click sets the title and calls
 * setCurrentItem. A swipe reaches selectTab through PageSelectListener, which restyles the tabs
 * and retitles the header. Activity results are routed to page fragments by request-code range.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.commen.CommentPagerController;
import com.dormevio.zhiyue.android.view.fragment.subject.PersonCenterFragment;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceAroundFragment;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProductEditFragment;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ServiceProviderActivity extends BaseServiceActivity implements View.OnClickListener {
    boolean enabled = true;
    CommentPagerController pagerController;

	/**
	 * Stores the page index under TAG_PROVIDER_POSITION. setupPages and onNewIntent read it back
	 * and fall back to page 0 when it is absent.
	 */
	public static void launch(Activity activity, int position) {
		Intent intent = new Intent(activity, ServiceProviderActivity.class);
		intent.putExtra("TAG_PROVIDER_POSITION", position);
		activity.startActivity(intent);
	}

	private ViewGroup bottomLayout;

	private TextView mainTab;
	private TextView categoryTab;
	private TextView commitSkillTab;
	private TextView personCenterTab;

	private TextView headerTitle;
	private ImageView headerLeftButton;
    private TextView headerRightButton;

	private ViewPager viewPager;

	Fragment aroundFragment;
	Fragment productEditFragment;
	Fragment fragmentRange100;
	Fragment fragmentRange200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		setSystemBarVisible(false);
		slidingMenu.setOnOpenedListener(new SlideOpenedListener(this));
		setSlideBackEnabled(true);
		// The order matters. initHeader writes to headerTitle and headerLeftButton, which initView
		// finds. setupPages calls setCurrentItem on a pager that only has its fragments after
		// initViewPager.
		initView();
		initHeader();
		initViewPager();

		bindTabClicks();
		setupPages();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Maps page index to header title. It is static, filled by setupPages and read again by
	 * onNewIntent to retitle the header.
	 */
	private static Map<Integer, String> map;
	private void setupPages() {
		int p = getIntent().getIntExtra("TAG_PROVIDER_POSITION", 0);
		User u = ZhiyueApplication.getInstance().getModel().getUser();
		// Page 3 is titled with the signed-in user's name. A null or anonymous user gets the
		// service_forth_page string instead.
		String proName = u != null && !u.isAnonymous() ? u.getName() : getString(R.string.service_forth_page);

		map = new HashMap<>();
		map.put(0, getString(R.string.column_all_title));
		map.put(1, getString(R.string.service_second_page));
		map.put(2, getString(R.string.service_third_page));
		map.put(3, proName);

		// Example: launching with position 2 selects the third page and sets the title to
		// service_third_page.
		viewPager.setCurrentItem(p);
		headerTitle.setText(map.get(p));
		// With four entries the limit is 4, so every page other than the current one stays alive
		// off screen.
		viewPager.setOffscreenPageLimit(map.size());
	}

	private void initView() {
		headerTitle = ((TextView) findViewById(R.id.header_title));
		headerLeftButton = (ImageView) findViewById(R.id.btn_header_left);
		viewPager = (ViewPager) findViewById(R.id.vp_service);
		bottomLayout = (ViewGroup) findViewById(R.id.lay_bottom);

		mainTab = (TextView) findViewById(R.id.tv_main);
		categoryTab = (TextView) findViewById(R.id.tv_category);
		commitSkillTab = (TextView) findViewById(R.id.tv_commit_skill);
		personCenterTab = (TextView) findViewById(R.id.tv_person_center);
	}

	private void bindTabClicks() {
		mainTab.setOnClickListener(this);
		categoryTab.setOnClickListener(this);
		commitSkillTab.setOnClickListener(this);
		personCenterTab.setOnClickListener(this);
	}

	private void initViewPager() {
		pagerController = new CommentPagerController(viewPager,
				getSupportFragmentManager(), buildFragments(),
				new PageSelectListener());
		pagerController.initPager();
	}

	private List<Fragment> buildFragments() {
		List<Fragment> fragments = new ArrayList<>();
		// The around fragment is kept if it was already built. The other three are created anew
		// each time buildFragments runs.
		if (aroundFragment == null)
			aroundFragment = ServiceAroundFragment.newInstance(null, "");
		// List order fixes the page indices: 0 around, 1 category types, 2 product edit, 3 person
		// center. onClick, selectTab and the title map all rely on these numbers.
		fragments.add(aroundFragment);
		fragments.add(SubjectTypeFragment.newInstance(SubjectTypeFragment.modeOne));
		// productEditFragment is kept in a field so the header right button and onActivityResult
		// can reach it.
		productEditFragment = ServiceProductEditFragment.newInstance(0, 1, 2, 3);
		fragments.add(productEditFragment);
		fragments.add(PersonCenterFragment.newInstance());
		return fragments;
	}

	@NBSInstrumented
	class PageSelectListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			// Swipes and setCurrentItem calls both land here, so selectTab keeps the tab icons and
			// colours in step with the page.
			selectTab(position);
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	private void initHeader() {
		// Placeholder title; setupPages replaces it at the end of onCreate.
		headerTitle.setText("首页");
		headerLeftButton.setOnClickListener(this);
        // The right button is found here rather than in initView. Only tab clicks change its
        // visibility; selectTab never touches it.
        headerRightButton = (TextView) findViewById(R.id.bt_header_right);
        headerRightButton.setText(R.string.btn_post);
        headerRightButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.btn_header_left:
			close();
			break;
		case R.id.tv_main:
			// Each tab click sets the title and the page. When the page actually changes,
			// onPageSelected then runs selectTab, which sets the same title again and restyles the
			// tabs.
			headerTitle.setText(R.string.service_first_page);
			viewPager.setCurrentItem(0);
            headerRightButton.setVisibility(View.GONE);
			break;
		case R.id.tv_category:
			headerTitle.setText(R.string.service_second_page);
			viewPager.setCurrentItem(1);
            headerRightButton.setVisibility(View.GONE);
			break;
		case R.id.tv_commit_skill:
			headerTitle.setText(R.string.service_third_page);
			viewPager.setCurrentItem(2);
            // Only the product edit tab shows the right button, and a click on that button submits
            // that page.
            headerRightButton.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_person_center:
			User u = ZhiyueApplication.getInstance().getModel().getUser();
			headerTitle.setText(u != null && !u.isAnonymous() ? u.getName() : getString(R.string.service_forth_page));
			viewPager.setCurrentItem(3);
            headerRightButton.setVisibility(View.GONE);
			break;
        case R.id.bt_header_right:
            // Submit runs only while the fragment is attached, so a click before the pager has
            // added it does nothing.
            if (productEditFragment != null && productEditFragment.isAdded())
                ((ServiceProductEditFragment)productEditFragment).submit(view);
            break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private void selectTab(int index) {
		// resetTabs first puts all four tabs back to their up drawable and iOS7_b colour, then the
		// matching case highlights just the selected one. An index outside 0 to 3 leaves every tab
		// unhighlighted and the title unchanged.
		resetTabs();
		switch (index) {
			case 0:
				headerTitle.setText(R.string.service_first_page);
				mainTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_home_down, 0, 0);
				mainTab.setTextColor(getResources().getColor(R.color.iOS7_g__district));
				break;
			case 1:
				headerTitle.setText(R.string.service_second_page);
				categoryTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_classification_down, 0, 0);
				categoryTab.setTextColor(getResources().getColor(R.color.iOS7_g__district));
				break;
			case 2:
				headerTitle.setText(R.string.service_third_page);
				commitSkillTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_sendout_down, 0, 0);
				commitSkillTab.setTextColor(getResources().getColor(R.color.iOS7_g__district));
				break;
			case 3:
				User u = ZhiyueApplication.getInstance().getModel().getUser();
				headerTitle.setText(u != null && !u.isAnonymous() ? u.getName() : getString(R.string.service_forth_page));
				personCenterTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_user_down, 0, 0);
				personCenterTab.setTextColor(getResources().getColor(R.color.iOS7_g__district));
				break;
		}
	}

	private void resetTabs() {
		mainTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_home_up, 0, 0);
		categoryTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_classification_up, 0, 0);
		commitSkillTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_sendout_up, 0, 0);
		personCenterTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tabbar_user_up, 0, 0);

		mainTab.setTextColor(getResources().getColor(R.color.iOS7_b));
		categoryTab.setTextColor(getResources().getColor(R.color.iOS7_b));
		commitSkillTab.setTextColor(getResources().getColor(R.color.iOS7_b));
		personCenterTab.setTextColor(getResources().getColor(R.color.iOS7_b));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 0 to 3 are the same four values passed to ServiceProductEditFragment.newInstance.
		// Codes 100 to 199 and 200 to 299 go to their own fragments when those are set, and any
		// other code stops at the super call.
		super.onActivityResult(requestCode, resultCode, data);

		// request codes 0..3 belong to the product edit page
		if (requestCode == 1 || requestCode == 0 || requestCode == 3 || requestCode == 2) {
			if (productEditFragment != null)
				productEditFragment.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode >= 100 && requestCode <= 199){
			if (fragmentRange100 != null)
				fragmentRange100.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode >= 200 && requestCode <= 299){
			if (fragmentRange200 != null)
				fragmentRange200.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			int position = intent.getIntExtra("TAG_PROVIDER_POSITION", 0);
			// Passing false jumps to the page without the scroll animation. The title comes from
			// the map built during onCreate.
			viewPager.setCurrentItem(position, false);
			headerTitle.setText(map.get(position));
		}
	}

	@Override
	public void btnActionHeaderLeft(View view) {
		close();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of Back is consumed. It is routed to close(), the same exit as the
		// header left button, and other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			close();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
