/*
 * Launches the community list and round-trips its options. launch writes them as extras,
 * readCommunityOptions rebuilds them from the saved state or the intent, and saveState writes them
 * back under the same keys so recreation reads them the same way.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActivity;

/**
 * Opens the contribution list (CommunityActivity) and carries its options through the intent and
 * the saved state.
 */
public class ArticleListLauncher {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SHOW_SHARING = "showSharing";
    private static final String EXTRA_FROM_NOTIFICATION = "fromNotification";
    private static final String EXTRA_OWN_COMMUNITY = "isOwnCommunity";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_SOURCE_TYPE = "sourceType";
    private static final String EXTRA_LOGGED_IN = "isLoggedIn";

    public static void launch(Context context, String title, boolean showSharing, boolean fromNotification,
                              boolean isOwnCommunity, String userId, ContribService.ContribType sourceType,
                              boolean isLoggedIn) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_SHARING, showSharing);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, fromNotification);
        intent.putExtra(EXTRA_OWN_COMMUNITY, isOwnCommunity);
        intent.putExtra(EXTRA_USER_ID, userId);
        // The enum is stored by name and a null stays null; readCommunityOptions maps it back with
        // valueOf, so a stored name must match a current constant.
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType == null ? null : sourceType.name());
        intent.putExtra(EXTRA_LOGGED_IN, isLoggedIn);
        context.startActivity(intent);
    }

    /**
     * The saved state wins over the intent when the screen is recreated.
     */
    public static CommunityActivity.CommunityOptions readCommunityOptions(Activity activity, Bundle savedInstanceState) {
        // A non-null saved state is used on its own. The intent is not consulted even for keys the
        // saved state lacks.
        Bundle extras = savedInstanceState;
        if (extras == null) {
            extras = activity.getIntent().getExtras();
        }
        // An empty bundle makes every read below return its default: null strings, false flags,
        // and the ALL type.
        if (extras == null) {
            extras = new Bundle();
        }
        String type = extras.getString(EXTRA_SOURCE_TYPE);
        return new CommunityActivity.CommunityOptions(extras.getString(EXTRA_TITLE),
                extras.getBoolean(EXTRA_SHOW_SHARING),
                extras.getBoolean(EXTRA_FROM_NOTIFICATION),
                extras.getBoolean(EXTRA_OWN_COMMUNITY),
                extras.getString(EXTRA_USER_ID),
                type == null ? ContribService.ContribType.ALL : ContribService.ContribType.valueOf(type),
                extras.getBoolean(EXTRA_LOGGED_IN));
    }

    public static void saveState(CommunityActivity.CommunityOptions options, Bundle outState) {
        // With null options nothing is written. If the screen is then recreated, the non-null
        // bundle is read and yields defaults instead of the intent's values.
        if (options == null) {
            return;
        }
        outState.putString(EXTRA_TITLE, options.title);
        outState.putBoolean(EXTRA_SHOW_SHARING, options.showSharing);
        outState.putBoolean(EXTRA_FROM_NOTIFICATION, options.fromNotification);
        outState.putBoolean(EXTRA_OWN_COMMUNITY, options.isOwnCommunity);
        outState.putString(EXTRA_USER_ID, options.userId);
        // Uses the same encoding as launch, so a saved state and a launch intent are read back by
        // identical code.
        outState.putString(EXTRA_SOURCE_TYPE, options.sourceType == null ? null : options.sourceType.name());
        outState.putBoolean(EXTRA_LOGGED_IN, options.isLoggedIn);
    }
}
