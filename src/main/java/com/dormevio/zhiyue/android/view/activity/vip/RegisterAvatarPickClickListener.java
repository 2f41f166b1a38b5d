/*
 * Starts avatar picking on the register screen. Each click builds a fresh ImagePickHelper and
 * AvatarSelector for the activity and shows the selector, which works on the activity's
 * selectedImages list.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.dormevio.zhiyue.android.view.activity.ImagePickHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * Each click resets the selection list and helper, so a new pick replaces any earlier avatar.
 */
@NBSInstrumented
class RegisterAvatarPickClickListener implements View.OnClickListener {
   final VipRegisterActivity activity;

   RegisterAvatarPickClickListener(VipRegisterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      activity.selectedImages = new ArrayList<>(0);
      // Stored on the activity rather than kept local, so the activity's other code can reach the
      // same helper after this click returns.
      activity.imagePickHelper = new ImagePickHelper(activity.getActivity(), activity.app.getSystemManagers(), 1, 2);
      // Built per click around the new helper, so it never uses a helper left from an earlier
      // pick.
      AvatarSelector avatarSelector = new AvatarSelector(activity.getActivity(), activity.imagePickHelper);
      // The shared list is passed in, and selectedImages is later read at register time.
      avatarSelector.show(false, 1, activity.selectedImages);
      NBSEventTraceEngine.onClickEventExit();
   }

}
