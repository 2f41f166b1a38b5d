/*
 * Screen where the user picks an app. Callers start it through launch or launchWithAppId, which
 * pack the main arguments as JSON and the current app id into the intent. On creation the activity
 * sets the title according to whether a current app id exists and installs an empty adapter. It
 * then requests a location. The location callbacks call initLoader, which creates a
 * SelectAppLoader that fetches pages and feeds them back to the adapter through SelectAppCallback.
 * The last known location survives state saving under the key "VIP_LBS".
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.region.CustomerLocationController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;

/**
 * 选择App
 *
 */
public class SelectAppListActivity extends ZhiyueActivity {

    SelectAppAdapter adapter;
    SelectAppLoader loader;
    ZhiyueModel zhiyueModel;
    String appId;
    String location;
    CustomerLocationController locationHelper;

    /**
     * Returns null when the JSON extra cannot be parsed, so readers must accept a missing value.
     */
    public static ClipArgs getMainMeta(Intent intent) {
        String json = intent.getStringExtra("MAIN_META");
        ClipArgs clipArgs;
        try {
            clipArgs = JsonParser.parse(json, ClipArgs.class);
        } catch (Exception e) {
            clipArgs = null;
        }
        return clipArgs;
    }

    public static String getCurrAppId(Intent intent) {
        return intent.getStringExtra("CURR_APP_ID");
    }

    /**
     * Passes an empty current app id, which makes onCreateActivity show the startup title rather
     * than the settings title.
     */
    public static void launch(Context context, ClipArgs mainMeta) {
        Intent intent = buildIntent(context, mainMeta, "");
        context.startActivity(intent);
    }

    public static void launchWithAppId(Context context, ClipArgs mainMeta, String currAppId) {
        Intent intent = buildIntent(context, mainMeta, currAppId);
        context.startActivity(intent);
    }

    private static Intent buildIntent(Context context, ClipArgs mainMeta, String currAppId) {
        Intent intent = new Intent(context, SelectAppListActivity.class);
        if (mainMeta != null) {
            // If serialization throws, the extra is stored as an empty string. When no main
            // arguments are given, the extra is left out entirely.
            String json = "";
            try {
                json = JsonSerializer.serialize(mainMeta);
            } catch (JsonSerializeException e1) {
                e1.printStackTrace();
            }
            intent.putExtra("MAIN_META", json);
        }
        intent.putExtra("CURR_APP_ID", currAppId);
        return intent;
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.select_app_list);

        String currAppId = getCurrAppId(getIntent());
        // A blank current app id selects the startup title; any other value selects the settings
        // title.
        if (StringUtils.isBlank(currAppId)) {
            ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.startup_select_app_title));
        } else {
            ((TextView) findViewById(R.id.header_title)).setText(getString(R.string.setting_select_app_title));
        }
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        adapter = new SelectAppAdapter(new ArrayList<SelectAppItemMeta>(), getLayoutInflater(), (ZhiyueApplication) getApplication(), getActivity(), getMainMeta(getIntent()), currAppId);
        ((LoadMoreListView) findViewById(R.id.list_select_app)).setAdapter(adapter);

        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        zhiyueModel = application.getModel();
        appId = application.getAppId();
        // For app type 5 running as a custom app, the model comes from the parent app when one
        // exists, and the app id becomes the default app id.
        if (application.getActiveSettings().getAppType() == 5 && application.isCustomApp()) {
            AppContext parent = application.getCurrentApp().getParentApp();
            zhiyueModel = parent == null ? application.getModel()
                    : parent.getZhiyueModel();
            appId = application.getDefaultAppId();
        }

        // The saved location must be restored before load runs, because the location callbacks
        // fall back to this field when no fix is available.
        if (savedInstanceState != null)
            location = savedInstanceState.getString("VIP_LBS");

        load(true);
    }

    private void load(boolean isInit) {

        if (isInit) {
            // The handler is created on the calling thread so the delayed reload posted while
            // locating runs there too.
            Handler handler = new Handler();
            // The location controller is created only once and then reused.
            if (locationHelper == null) {
                locationHelper = new CustomerLocationController(this);
            }
            locationHelper.start();
            locationHelper.requestLocation(new SelectAppLocationListener(this, handler));
        } else {
            // Without the initial location request the loader is built straight from the stored
            // location.
            initLoader(location);
        }
    }

    /**
     * Each call builds a new loader. Its constructor rewires the list's listeners and immediately
     * requests the first page.
     */
    public void initLoader(String location) {
        loader = new SelectAppLoader(getActivity(), (LoadMoreListView) findViewById(R.id.list_select_app),
                appId, location, new SelectAppCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("VIP_LBS", location);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The location controller is shut down before the activity finishes. It is null only if
        // load never ran with isInit true.
        if (locationHelper != null) {
            locationHelper.destory();
        }
        super.finish();
    }
}
