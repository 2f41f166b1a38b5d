/*
 * Same wrapper as HelpUserCreateCallback, used for the update request: on code "0" it marks the
 * local user and stores the tag name and word, then passes the response on.
 */
package com.dormevio.zhiyue.android.model;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Same behaviour as HelpUserCreateCallback: on code "0" it marks the local user warm and stores the
 * tag name and word.
 */
class HelpUserUpdateCallback extends e<VoActionResult> {
  /**
   * Source of the current user that the update writes to.
   */
  final ZhiyueModel model;
  final String tagName;
  final String word;
  /**
   * Optional; when it is null, the response is only applied locally.
   */
  final e callbackOk;

  HelpUserUpdateCallback(ZhiyueModel model, String tagName, String word, e callbackOk) {
    this.model = model;
    this.tagName = tagName;
    this.word = word;
    this.callbackOk = callbackOk;
  }

  // marks the current user as warm user on success, then forwards the response
  @Override
  public void onResponse(a_2 response) throws IOException {
    // The data is inspected only when response.alW() returns true; otherwise the code goes
    // straight to forwarding.
    if (response.alW()) {
      VoActionResult voActionResult = (VoActionResult) response.getData();
      // The user is changed only when the result code equals "0".
      if ((voActionResult != null) && (StringUtils.equals(voActionResult.getCode(), "0")))
      {
        User user = this.model.getUser();
        if (user != null)
        {
          // Set to "1" before the help user is touched, so the flag is stored even with no help
          // user yet.
          user.setIsWarmUser("1");
          // A missing help user is created first so that the two setters that follow always take
          // effect.
          if (user.getHelpUser() == null) {
            user.setHelpUser(new HelpUser());
          }
          if (user.getHelpUser() != null)
          {
            user.getHelpUser().setTagName(this.tagName);
            user.getHelpUser().setWord(this.word);
          }
        }
      }
    }
    // Forwarded for every response, and always after the local update, so the callback sees the
    // user already modified.
    if (this.callbackOk != null) {
      this.callbackOk.onResponse(response);
    }
  }

  @Override
  public Class<VoActionResult> parserResultBean() {
    return VoActionResult.class;
  }
}
