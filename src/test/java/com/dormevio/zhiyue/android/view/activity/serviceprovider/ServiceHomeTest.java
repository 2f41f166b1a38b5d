/*
 * Robolectric tests for the service home and the screens reached from it: the topic and category
 * home, search with its kept history, the category picker, and the picker used to choose a
 * category for a new service form. Each test starts a fake ApiServer in setUp, queues JSON answers
 * by method name, and stops the server in tearDown. openFromClip drives a bare host activity
 * through ClipNavigator to get the splash intent, then builds the splash from it. waitFor blocks
 * until the home list has its header and enough topic rows. Each test then follows the intents
 * each click starts and builds the next activity from them, asserting on views and on the
 * parameters the server recorded.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.ApiServer;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.testing.SignedIn;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Touching the application first makes the Robolectric application exist before the server
        // starts and the activities are built.
        RuntimeEnvironment.getApplication();
        server = ApiServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The splash is never started directly. ClipNavigator starts it from a bare host activity, and
     * the started intent is read back from the host's shadow, so the splash receives exactly the
     * extras the navigator sets.
     */
    private ServiceSplashActivity openFromClip() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new ClipNavigator(home, null).openServiceSplash();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ServiceSplashActivity.class, intent).setup().get();
    }

    /** The home's list adapter, once the header, the list and topicRows topics have come. */
    private static ListAdapter waitFor(Activity splash, final int topicRows) throws Exception {
        // Row 0 of the adapter is the header, so the count check needs topicRows + 1. For
        // topicRows 1 that means at least two rows, the header and one topic. The header view must
        // also be visible, because the header and topic answers arrive separately.
        final LoadMoreListView list = (LoadMoreListView) splash.findViewById(R.id.list);
        final ListAdapter adapter = list.getRefreshableView().getAdapter();
        Screens.waitFor(() -> list.getVisibility() == View.VISIBLE
                && adapter.getView(0, null, list).getVisibility() == View.VISIBLE
                && adapter.getCount() >= topicRows + 1);
        return adapter;
    }

    @Test
    public void theHomeShowsCategoriesAndTopicsAndACategoryOpensItsList() throws Exception {
        // One banner and one category, so the header's category pager should hold exactly one
        // page.
        server.answer("getCallHomeHeader", "{\"data\":{\"imageList\":[{\"image\":\"a.jpg\",\"link\":\"1\",\"linkType\":2}],"
                + "\"categoryList\":[{\"categoryId\":\"7\",\"name\":\"保洁\",\"image\":\"c.jpg\"}]}}");
        // The topic carries two categories and one product. The row's subtitle is expected to join
        // the category names with a slash, and the product's price string is expected to show the
        // text asserted below rather than a number.
        server.answer("getCallHomeTopic", "{\"data\":[{\"title\":\"家政\",\"image\":\"t.jpg\",\"linkType\":3,"
                + "\"categoryList\":[{\"categoryId\":\"7\",\"name\":\"保洁\"},{\"categoryId\":\"8\",\"name\":\"搬家\"}],"
                + "\"providerList\":[],\"productList\":[{\"productId\":\"p1\",\"title\":\"擦窗\",\"price\":\"-1\"}]}],"
                + "\"page\":{\"curPage\":0,\"totalCount\":1}}");
        ServiceSplashActivity splash = openFromClip();
        ListAdapter adapter = waitFor(splash, 1);
        // Checks that the home asks the server for topics with a page size of 5.
        assertEquals("5", server.lastCall("getCallHomeTopic").params.get("count"));

        assertEquals(View.VISIBLE, adapter.getView(0, null, null).getVisibility());
        View topic = adapter.getView(1, null, null);
        assertEquals("家政", ((TextView) topic.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("保洁/搬家", ((TextView) topic.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("面议", ((TextView) topic.findViewById(R.id.tv_price)).getText().toString());

        ViewPager categories = (ViewPager) adapter.getView(0, null, null).findViewById(R.id.nav_grid_pager);
        assertEquals(1, categories.getAdapter().getCount());
        // If the pager has not yet added a page view, page 0 is instantiated into a throwaway
        // FrameLayout so that its GridView can still be read.
        GridView grid = categories.getChildCount() > 0 ? (GridView) categories.getChildAt(0)
                : (GridView) categories.getAdapter().instantiateItem(new FrameLayout(splash), 0);
        View category = grid.getAdapter().getView(0, null, grid);
        assertEquals("保洁", ((TextView) category.findViewById(R.id.nav_grid_clip_name)).getText().toString());
        // Clicking the topic's background image opens the provider list filtered by all of that
        // topic's category ids, in the order the server gave them.
        topic.findViewById(R.id.iv_bg).performClick();
        Intent list = shadowOf(splash).getNextStartedActivity();
        assertEquals(ServiceAroundActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Arrays.asList("7", "8"), list.getStringArrayListExtra("saa_cate_id"));

        ServiceAroundActivity around = Robolectric.buildActivity(ServiceAroundActivity.class, list).setup().get();
        assertEquals(around.getString(R.string.around_service),
                ((TextView) around.findViewById(R.id.header_title)).getText().toString());
        assertNotNull(around.getSupportFragmentManager().findFragmentById(R.id.fl_lsa_container));
        final LoadMoreListView providers = (LoadMoreListView) around.findViewById(R.id.lmlv_fsa);
        // No listProviders answer is queued yet, so the first request comes back with nothing and
        // the no-data view shows. The wait needs both the recorded call and that view.
        Screens.waitFor(() -> server.lastCall("listProviders") != null
                && around.findViewById(R.id.lay_no_data).getVisibility() == View.VISIBLE);
        // The category ids from the intent are joined with commas into sfacets: ["7","8"] becomes
        // "7,8".
        assertEquals("7,8", server.lastCall("listProviders").params.get("sfacets"));

        // A provider answer is queued before the list is told to refresh, and the wait below
        // relies on the container showing once that answer arrives.
        server.answer("listProviders", "{\"code\":0,\"page\":{\"cur_page\":0,\"total_page\":1},"
                + "\"data\":[{\"provider_id\":\"v1\",\"name\":\"李师傅\"}]}");
        providers.setRefreshing(false);
        Screens.waitFor(() -> around.findViewById(R.id.ll_fsa_container).getVisibility() == View.VISIBLE);
        // the list's own header row (the category tags) comes first
        ListAdapter rows = providers.getRefreshableView().getAdapter();
        // The index passes the list's header views plus one more row, and that row is expected to
        // hold the single provider.
        View row = rows.getView(providers.getRefreshableView().getHeaderViewsCount() + 1, null, providers.getRefreshableView());
        assertEquals("李师傅", ((TextView) row.findViewById(R.id.tv_isa_name)).getText().toString());
    }

    @Test
    public void aSearchFromTheHomeOpensTheListForTheWordAndIsKept() throws Exception {
        ServiceSplashActivity splash = openFromClip();
        // The search button needs no server answer; the search screen is built straight from the
        // intent the splash starts.
        splash.findViewById(R.id.btn_header_search).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        ServiceSearchActivity search = Robolectric.buildActivity(ServiceSearchActivity.class, intent).setup().get();
        EditText word = (EditText) search.findViewById(R.id.et_search);
        word.setText("保洁");
        // The send action on the editor starts the search without a button. The intent carries the
        // word and a from_type of 2, and the search screen finishes itself.
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);

        Intent list = shadowOf(search).getNextStartedActivity();
        assertEquals(ServiceAroundActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("保洁", list.getStringExtra("filter_name_id"));
        assertEquals(2, list.getIntExtra("from_type", 0));
        assertTrue(search.isFinishing());

        // A fresh search screen is built from the same intent to show that the word outlives the
        // first instance, and the latest word is history item 0.
        ServiceSearchActivity again = Robolectric.buildActivity(ServiceSearchActivity.class, intent).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_history);
        assertEquals("保洁", history.getAdapter().getItem(0));
    }

    @Test
    public void theAllCategoriesTileOpensThePickerAndAPickedCategoryItsList() throws Exception {
        // The header's only category tile here opens the category picker instead of a provider
        // list.
        server.answer("getCallHomeHeader", "{\"data\":{\"imageList\":[],"
                + "\"categoryList\":[{\"categoryId\":\"-1\",\"name\":\"全部\",\"image\":\"c.jpg\"}]}}");
        server.answer("listCategories", "{\"data\":[{\"name\":\"家政\",\"category_id\":\"1\","
                + "\"categories\":[{\"name\":\"保洁\",\"category_id\":\"7\",\"font_color\":1}]}]}");
        ServiceSplashActivity splash = openFromClip();
        View header = waitFor(splash, 0).getView(0, null, null);
        ViewPager categories = (ViewPager) header.findViewById(R.id.nav_grid_pager);
        GridView grid = categories.getChildCount() > 0 ? (GridView) categories.getChildAt(0)
                : (GridView) categories.getAdapter().instantiateItem(new FrameLayout(splash), 0);
        grid.getAdapter().getView(0, null, grid).performClick();

        Intent intent = shadowOf(splash).getNextStartedActivity();
        ServiceSelectCategoryActivity picker = Robolectric.buildActivity(ServiceSelectCategoryActivity.class, intent).setup().get();
        assertEquals(picker.getString(R.string.service_change_sub_type_all),
                ((TextView) picker.findViewById(R.id.header_title)).getText().toString());
        final ListView menu = (ListView) picker.findViewById(R.id.mlv_flst);
        Screens.waitFor(() -> menu.getAdapter().getCount() == 1);
        // The picker loads its categories with indexId "0". The left menu lists group names, and
        // each group row on the right holds a grid of its sub-categories.
        assertEquals("0", server.lastCall("listCategories").params.get("indexId"));
        assertEquals("家政", ((TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.tv_ilt_title)).getText().toString());

        ListView groups = (ListView) picker.findViewById(R.id.lv_flst);
        GridView sons = (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.ilsp_gv);
        View son = sons.getAdapter().getView(0, null, sons);
        assertEquals("保洁", ((TextView) son.findViewById(R.id.tv_igt_title)).getText().toString());
        // font_color 1 on the sub-category is expected to make its hot icon visible.
        assertEquals(View.VISIBLE, son.findViewById(R.id.iv_igt_hot).getVisibility());
        // When the picker is opened from the home, picking a sub-category starts the provider list
        // for that single id, as a one-element list.
        son.performClick();
        Intent list = shadowOf(picker).getNextStartedActivity();
        assertEquals(ServiceAroundActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Arrays.asList("7"), list.getStringArrayListExtra("saa_cate_id"));
    }

    @Test
    public void aCategoryPickedForANewServiceComesBackToTheForm() throws Exception {
        // The form needs a signed-in user and the provider's details from getProvider before it
        // shows the preset category.
        SignedIn.user();
        server.answer("getProvider", "{\"code\":0,\"data\":{\"provider_id\":\"v1\",\"description\":\"专业保洁\","
                + "\"detail\":[{\"location_where\":\"人民路1号\",\"location_name\":\"店\",\"location_latitude\":\"30.0\","
                + "\"location_longitude\":\"120.0\",\"telephone\":\"13900000000\"}]}}");
        server.answer("listCategories", "{\"data\":[{\"name\":\"家政\",\"category_id\":\"1\","
                + "\"categories\":[{\"name\":\"搬家\",\"category_id\":\"8\"}]}]}");
        Activity home = Screens.host();
        // The form is started with category "7" named 保洁, and the wait checks that this name
        // reaches the subtype view.
        ServiceProductEditActivity.startWithCategory(home, "7", "保洁");
        ServiceProductEditActivity form = Screens.open(ServiceProductEditActivity.class, Screens.started(home));
        Screens.waitFor(() -> form.findViewById(R.id.tv_laspe_service_subtype) != null
                && "保洁".equals(((TextView) form.findViewById(R.id.tv_laspe_service_subtype)).getText().toString()));

        form.findViewById(R.id.rl_laspe_service_subtype).performClick();
        // peek keeps the started-for-result entry in place, and the same intent is used both to
        // build the picker and to deliver its result, so the shadow can match the result to the
        // form's request.
        Intent intent = shadowOf(form).peekNextStartedActivityForResult().intent;
        ServiceSelectCategoryActivity picker = Screens.open(ServiceSelectCategoryActivity.class, intent);
        // The title differs from the home's "all" picker, which shows the picker can tell it was
        // opened to change a form's category.
        assertEquals(picker.getString(R.string.service_change_sub_type),
                ((TextView) picker.findViewById(R.id.header_title)).getText().toString());
        final ListView groups = (ListView) picker.findViewById(R.id.lv_flst);
        Screens.waitFor(() -> groups.getAdapter().getCount() == 1);
        GridView sons = (GridView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.ilsp_gv);
        sons.getAdapter().getView(0, null, sons).performClick();
        // Opened for a result, the picker finishes after a pick instead of starting the provider
        // list.
        assertTrue(picker.isFinishing());

        // The picker's result intent is handed to the form as an OK result, and the form replaces
        // 保洁 with the picked 搬家.
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("搬家", ((TextView) form.findViewById(R.id.tv_laspe_service_subtype)).getText().toString());
    }
}
