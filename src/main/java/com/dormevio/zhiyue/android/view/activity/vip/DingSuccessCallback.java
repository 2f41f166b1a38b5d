/*
 * Reacts to the result of a ding or undo request. A code of "0" shows a short success dialog and
 * updates the adapter's ding flag, and any other code shows the server's message instead.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Callback for ding success action.
 */
class DingSuccessCallback extends com.okhttplib.a.e<VoDingActionResult>
{
    /**
     * True when the request removes a ding. It picks the dialog text, and the adapter flag is set
     * to its opposite, so an undo leaves the flag false.
     */
    final boolean undo;
    final OtherProfilePostsActivity activity;


    DingSuccessCallback(OtherProfilePostsActivity activity, boolean undo) {
        this.activity = activity;
        this.undo = undo;
    }


    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }


    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException
    {
        super.onResponse(httpResponse);

        if (httpResponse != null && httpResponse.getData() != null) {
            VoDingActionResult result = (VoDingActionResult) httpResponse.getData();
            if (StringUtils.equals(result.getCode(), "0")) {
                // An undo shows the unding text alone, and a ding shows the ding text with an
                // exclamation mark appended.
                DingSuccessDialogFragment
                        .newInstance(undo ? activity.getString(R.string.unding_success) : activity.getString(R.string.ding_success) + "!")
                        .show(activity.getSupportFragmentManager(), "dingSuccessDialogFragment");
                if (activity.adapter != null)
                    activity.adapter.setDinged(!undo);

            } else {
                activity.showMessage(result.getMessage());
            }
        }
    }


}
