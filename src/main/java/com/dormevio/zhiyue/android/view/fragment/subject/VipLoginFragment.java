/*
 * Shows a login screen inside a service fragment by delegating to a helper class of the same
 * simple name from the vip activity package. onViewCreated builds the helper on the inflated root,
 * turns its enabled and visible flags off and inflates its view stub. Only if that succeeds is the
 * login callback attached; otherwise an unknown-error toast appears. onResume clears the helper's
 * loading state and records a tracking event, and activity results are forwarded to the helper.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;

public class VipLoginFragment extends ServiceBaseFragment {

    /**
     * Created in onViewCreated. onResume and onActivityResult dereference it, so they rely on the
     * view having been created first.
     */
    com.dormevio.zhiyue.android.view.activity.vip.VipLoginFragment loginHelper;

    /**
     * Nothing in this class assigns it, so the helper receives whatever value it holds when
     * onViewCreated runs.
     */
    com.dormevio.zhiyue.android.view.activity.vip.VipLoginFragment.LoginCallback loginCallback;
    // 登录页使用的requestCode
    private int requestCode = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vip_login, (ViewGroup) null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginHelper = new com.dormevio.zhiyue.android.view.activity.vip.VipLoginFragment
                (getActivity(),
                        (ViewGroup)
                                view, requestCode, this);
        loginHelper.setEnabledFlag(false);
        loginHelper.setVisibleFlag(false);
        // A false return from inflateViewStub means the login callback is never attached to the
        // helper.
        if (!loginHelper.inflateViewStub(savedInstanceState, null)) {
            ToastUtils.show(getActivity(), R.string.error_unknown);
        } else {
            loginHelper.setLoginCallback(loginCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loginHelper.setLoading(null, false);
        EventTracker.track(ActionSource.build(ActionSource.ActionSourceType.OTHER, ""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getActivity check covers calls that arrive before the fragment is attached. The
        // lookup still relies on the activity's layout containing R.id.header.
        if (isVisibleToUser && getActivity() != null) {
            getActivity().findViewById(R.id.header).setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the base class does, and it was constructed with the
        // same request code that it checks here.
        loginHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
