/*
 * Hosts a SubjectTypeFragment in a container, with its mode taken from the SERVICE_SUBJECT_TYPE
 * extra. Both launchers write that extra. launchForResult starts from a fragment so the result
 * returns to it, while launch also posts a category event. onCreate sets the default title, then
 * setupFragment adds the fragment and changes the title when the mode is modeOne.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.CategoryEvents;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;

public class ServiceSelectCategoryActivity extends BaseServiceActivity {

    private static final String TAG_SERVICE_SUBJECT_TYPE = "SERVICE_SUBJECT_TYPE";

    public static void launchForResult(Fragment fragment, int requestCode, int modeType) {
        Intent intent = new Intent(fragment.getActivity(), ServiceSelectCategoryActivity.class);
        intent.putExtra(TAG_SERVICE_SUBJECT_TYPE, modeType);

        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launch(Activity activity, int modeType) {
        Intent intent = new Intent(activity, ServiceSelectCategoryActivity.class);
        intent.putExtra(TAG_SERVICE_SUBJECT_TYPE, modeType);

        activity.startActivity(intent);
        // Only this launcher posts TYPE_OPEN_SELECT; launchForResult starts the screen without
        // posting it.
        EventTracker.post(new CategoryEvents.CategoryChangedEvent(CategoryEvents.CategoryChangedEvent.TYPE_OPEN_SELECT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_service_select_category);

        TextView titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(R.string.service_change_sub_type);

        setupFragment();

    }

    private void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Without the extra the mode is -1. The default title then stays, and -1 is still passed
        // to newInstance.
        int subType = getIntent().getIntExtra(TAG_SERVICE_SUBJECT_TYPE, -1);

        if (subType == SubjectTypeFragment.modeOne) {
            TextView titleView = (TextView) findViewById(R.id.header_title);
            titleView.setText(R.string.service_change_sub_type_all);
        }

        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        ft.add(R.id.fl_lassc_container, SubjectTypeFragment.newInstance(subType)).commitAllowingStateLoss();
    }

}
