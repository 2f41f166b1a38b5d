/*
 * Keeps a reference to the DistrictFeedKillListener that sent a feed dismissal, and declares no
 * methods beyond its base type.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.okhttplib.a.e;

class FeedKillResultCallback extends e<VoActionResult> {
   final DistrictFeedKillListener owner;

   FeedKillResultCallback(DistrictFeedKillListener owner) {
      super();
      this.owner = owner;
   }
}
