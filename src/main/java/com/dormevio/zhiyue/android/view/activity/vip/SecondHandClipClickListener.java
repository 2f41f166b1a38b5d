/*
 * A click handler that opens the app's second-hand clip feed. It reads that clip's metadata from
 * the model and resolves a card type from the clip template and the application's list style. It
 * then hands the clip's id, name, first tag, sort, sub, location flag, tags and params to a
 * GridMenuNavigator for the fragment's activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondHandClipClickListener implements View.OnClickListener {
    final MySecondHandFragment fragment;

    SecondHandClipClickListener(MySecondHandFragment mySecondHandFragment) {
        this.fragment = mySecondHandFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        ClipMeta secondHandClip = this.fragment.zhiyueModel.getAppClips().getSecondHandClip();
        // Without a configured clip nothing opens. The exit trace call still runs on this path, so
        // every enter call is paired with an exit.
        if (secondHandClip == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String id = secondHandClip.getId();
        String name = secondHandClip.getName();
        int columnType = secondHandClip.getColumnType();
        // The card type depends on both the clip's template and the application's current list
        // style.
        int type = CardLink.getType(secondHandClip.getTemplate(), this.fragment.zhiyueApplication.getListStyle());
        new GridMenuNavigator(this.fragment.getActivity()).open(type, name, HomeLayout.HomeLayoutType.CLIP_FEED, id, secondHandClip.getFirstTag(), secondHandClip.getSort(), secondHandClip.getSub(), secondHandClip.isLbs(), columnType == 11, true, secondHandClip.getTags(), false, secondHandClip.getParams());
        NBSEventTraceEngine.onClickEventExit();
    }
}
