/*
 * Shows a two-page pager. The form page collects a birthday through a date picker and a region
 * through the region list screen. The done page has a button that dismisses the dialog.
 * onCreateView seeds avator, avatarHeight (the birth text) and avatarWidth (the region id) from
 * the current user. The form views, the picker and the region result then read and write these
 * same fields. save() gives the fragment to an AvatarUploadTask with a GuideDialogCallback, so the
 * task works from the values held here at the time of the click.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * One-time guide that asks a new user for birthday and region, then saves them.
 */
public class GuideDialog extends DialogFragment {
    /**
     * Request code for the region list; onActivityResult acts only on results carrying it.
     */
    static final int REQUEST_REGION = 209;

    ViewPager viewPager;
    /**
     * Pages in pager order: form first, done second. It is cleared and rebuilt on every
     * onCreateView, so recreating the view does not append duplicate pages.
     */
    List<View> list = new ArrayList<View>();
    // Arguments of ZhiyueModel.updateUserAvatar(avatarUrl, path, birth).
    String avator;
    String avatarWidth;
    String avatarHeight;
    TextView birthView;
    TextView regionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        User user = ZhiyueApplication.getInstance().getModel().getUser();
        if (user != null) {
            avator = user.getAvatar();
            // avatarHeight holds the user's birth text; the birthday field shows it, and the date
            // picker replaces it.
            avatarHeight = user.getBirth();
            // A user without a region leaves avatarWidth null, and that null is then passed to the
            // region list as the current selection.
            if (user.getRegion() != null) {
                avatarWidth = user.getRegion().getId();
            }
        }
        list.clear();
        list.add(createFormPage());
        list.add(createDonePage());
        viewPager = new ViewPager(getActivity());
        viewPager.setAdapter(new GuidePagerAdapter());
        return viewPager;
    }

    private View createFormPage() {
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        birthView = new TextView(getActivity());
        // Depends on onCreateView having filled avatarHeight before the pages are built.
        birthView.setText(avatarHeight);
        birthView.setHint("生日");
        birthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthPicker();
            }
        });
        page.addView(birthView);
        regionView = new TextView(getActivity());
        regionView.setHint("地区");
        regionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the region list from the host activity with REQUEST_REGION and the
                // current region id.
                PortalRegionListActivity.startForResult(getActivity(), REQUEST_REGION, null, avatarWidth);
            }
        });
        page.addView(regionView);
        Button submit = new Button(getActivity());
        submit.setText("保存");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        page.addView(submit);
        return page;
    }

    private View createDonePage() {
        Button done = new Button(getActivity());
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return done;
    }

    private void showBirthPicker() {
        // The picker always opens on 1 January 1990, whatever birth text is already shown.
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. For example, 5 March arrives as
                // month 2 and is stored as "3-5". The year is dropped.
                avatarHeight = (month + 1) + "-" + dayOfMonth;
                birthView.setText(avatarHeight);
            }
        }, 1990, 0, 1).show();
    }

    void save() {
        AvatarUploadTask task = new AvatarUploadTask(this);
        task.setCallback(new GuideDialogCallback(this));
        Void[] params = new Void[0];
        // The task is executed directly only when it is not an AsyncTask; otherwise it goes
        // through NBSAsyncTaskInstrumentation with the same empty parameter array.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**
     * Stores the id for the next save and shows a fixed "selected" label. The null check covers a
     * call made before the form page exists.
     */
    public void updateRegion(String regionId) {
        avatarWidth = regionId;
        if (regionView != null) {
            regionView.setText("已选择");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code is accepted; only a missing intent or a null region is ignored.
        if (requestCode == REQUEST_REGION && data != null) {
            PortalRegion region = PortalRegionListActivity.readPortalRegion(data);
            if (region != null) {
                updateRegion(region.getId());
                // Replaces the fixed label set by updateRegion with the region's name.
                regionView.setText(region.getName());
            }
        }
    }

    class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = list.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is removed only from the container; it stays in list and is added back when
            // the pager needs it again.
            container.removeView((View) object);
        }
    }
}
