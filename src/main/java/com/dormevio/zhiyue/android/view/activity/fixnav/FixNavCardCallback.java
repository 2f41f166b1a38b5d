/*
 * Handles a clip chosen in the fixed navigation. When the template and list style map to card type
 * 9, an anonymous user is sent to the VIP login screen with the clip id as the source. A signed-in
 * user instead gets a grid-menu feed opened with the clip's settings plus one extra parameter. Any
 * other type opens the clip by id.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.TrackingConstants;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;

import java.util.Map;
import java.util.TreeMap;

class FixNavCardCallback implements NavFixContract.ClipSelectionListener {
    final FixNavActivity activity;
    final ZhiyueApplication application;

    FixNavCardCallback(FixNavActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void onClipSelected(ClipMeta clipMeta) {
        if (CardLink.getType(clipMeta.getTemplate(), this.application.getListStyle()) == 9) {
            if (this.application.getModel().getUser().isAnonymous()) {
                VipLoginActivity.startWithSource(this.activity.getActivity(), TrackingConstants.ActionSource.ActionSourceType.POST, clipMeta.getId());
                return;
            }
            Map<String, String> params = clipMeta.getParams();
            // Copies the clip params into a new TreeMap, so the extra "+" entry never touches the
            // clip's own map and keys come out in sorted order.
            Map<String, String> extraParams = new TreeMap<>();
            extraParams.putAll(params);
            extraParams.put("+", "1");
            new GridMenuNavigator(this.activity.getActivity()).open(CardLink.getType(clipMeta.getTemplate(), this.application.getListStyle()), clipMeta.getName(), HomeLayout.HomeLayoutType.CLIP_FEED, clipMeta.getId(), clipMeta.getFirstTag(), clipMeta.getSort(), clipMeta.getSub(), clipMeta.isLbs(), clipMeta.getColumnType() == 11, true, clipMeta.getTags(), false, extraParams);
            return;
        }
        this.activity.openClipById(clipMeta.getId());
    }
}
