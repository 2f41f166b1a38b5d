/*
 * Extends RongIM's ConversationFragment and hides the input extension bar when the app's current
 * user is anonymous, so that such a user can read the conversation but not type in it. The check
 * runs only when the view is created. A login after that does not show the bar until the view is
 * created again.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import io.rong.imkit.fragment.ConversationFragment;

public class CuttConversationFragment extends ConversationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        if (ZhiyueApplication.getInstance().getModel().isUserAnonymous()) {//未登陆隐藏输入栏
            view.findViewById(R.id.rc_extension).setVisibility(View.GONE);
        }

        return view;
    }

}
