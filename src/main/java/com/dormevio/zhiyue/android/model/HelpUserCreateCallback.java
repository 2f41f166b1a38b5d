/*
 * Wraps another response callback: after a successful help-user create, it updates the local user
 * held by the model before the wrapped callback runs.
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
 * Response handler that, on code "0", records the warm-user flag, tag name and word on the local
 * user before passing the response on.
 */
class HelpUserCreateCallback extends e<VoActionResult> {
  /**
   * The model supplies the current user to update.
   */
  final ZhiyueModel model;
  final String tagName;
  final String word;
  /**
   * May be null, in which case nothing is forwarded.
   */
  final e callbackOk;

  HelpUserCreateCallback(ZhiyueModel model, String tagName, String word, e callbackOk) {
    this.model = model;
    this.tagName = tagName;
    this.word = word;
    this.callbackOk = callbackOk;
  }

  // marks the current user as warm user on success, then forwards the response
  @Override
  public void onResponse(a_2 response) throws IOException {
    // Only when response.alW() is true is the data read and checked.
    if (response.alW()) {
      VoActionResult voActionResult = (VoActionResult) response.getData();
      // Only a response code of "0" updates the user, and any other result passes through
      // untouched.
      if ((voActionResult != null) && (StringUtils.equals(voActionResult.getCode(), "0")))
      {
        User user = this.model.getUser();
        if (user != null)
        {
          // The warm-user flag is stored as the string "1".
          user.setIsWarmUser("1");
          // Creates the help user on demand so that the tag and word are always stored.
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
    // The wrapped callback receives every response, successful or not, after the local update.
    if (this.callbackOk != null) {
      this.callbackOk.onResponse(response);
    }
  }

  @Override
  public Class<VoActionResult> parserResultBean() {
    return VoActionResult.class;
  }
}
