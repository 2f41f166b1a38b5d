/*
 * Network callback for an account change request on the card screen. It tells the HTTP library to
 * parse the body as an action result. On result code 0 it clears the stored account and redraws
 * the account section, and on any other code it shows the server's message.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;

import java.io.IOException;

class MyCardAccountCallback extends com.okhttplib.a.e<VoActionResult> {
    final MyCardActivity activity;

    MyCardAccountCallback(MyCardActivity myCardActivity) {
        this.activity = myCardActivity;
    }

    @Override
    public Class<VoActionResult> parserResultBean() {
        // The parser builds the object returned by getData from this class.
        return VoActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The base class handles the response first, and this override only adds the screen
        // updates.
        super.onResponse(response);
        // The progress bar is hidden on every response, including null or failed ones.
        this.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (response != null && response.getData() != null) {
            VoActionResult result = (VoActionResult) response.getData();
            if (result.getResult() == 0) {
                // The account is cleared in place on the screen's shared info object, and
                // updateAccountInfo then redraws from that same object.
                this.activity.accountInfo.setAccount("");
                this.activity.updateAccountInfo(this.activity.accountInfo);
                return;
            }
            this.activity.showErrorMessage(result.getMessage());
        }
    }
}
