/*
 * Click handler for the inform submit button. It reads the checked radio button's tag and the
 * trimmed description from InformActivity and combines them into one mark. It then runs
 * SubmitTask, which calls ZhiyueModel.infoComment off the main thread and reports the outcome with
 * a toast. The submitting flag is set before the task starts and is cleared in onPostExecute, so
 * clicks in between are dropped.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Sends the report of item id with its type; the mark is the chosen reason followed by the
 * description. A successful report closes the screen.
 */
class InformSubmitListener implements View.OnClickListener {
    final InformActivity activity;
    final String id;
    final int type;
    /**
     * Blocks a second request while one is in flight, and only this listener's own task clears it.
     */
    boolean submitting;

    InformSubmitListener(InformActivity activity, String id, int type) {
        this.activity = activity;
        this.id = id;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (submitting) {
            return;
        }
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById yields null,
        // so reason becomes empty.
        View checked = activity.radioGroup.findViewById(activity.radioGroup.getCheckedRadioButtonId());
        String reason = checked != null && checked.getTag() != null ? checked.getTag().toString() : "";
        String desc = activity.descInput.getText().toString().trim();
        if (StringUtils.isBlank(reason) && StringUtils.isBlank(desc)) {
            activity.showToastText("请选择举报原因");
            return;
        }
        // Example: reason "spam" and desc "ads" give "spam ads". A blank side is dropped, so the
        // mark has no leading or trailing space.
        String mark = StringUtils.isBlank(desc) ? reason : (StringUtils.isBlank(reason) ? desc : reason + " " + desc);
        submitting = true;
        new SubmitTask(activity.app.getModel(), mark).execute();
    }

    class SubmitTask extends AsyncTask<Void, Void, ActionMessage> {
        final ZhiyueModel model;
        final String mark;

        SubmitTask(ZhiyueModel model, String mark) {
            this.model = model;
            this.mark = mark;
        }

        @Override
        protected ActionMessage doInBackground(Void... params) {
            try {
                return model.infoComment(id, type, mark);
            } catch (Exception e) {
                // Any failure becomes null, which onPostExecute reports with the fixed failure
                // text.
                return null;
            }
        }

        @Override
        protected void onPostExecute(ActionMessage result) {
            submitting = false;
            // Code 0 counts as success. Otherwise a non-blank server message is preferred over the
            // fixed failure text.
            if (result != null && result.getCode() == 0) {
                activity.showToastText("举报成功");
                activity.finish();
            } else if (result != null && StringUtils.isNotBlank(result.getMessage())) {
                activity.showToastText(result.getMessage());
            } else {
                activity.showToastText("举报失败");
            }
        }
    }
}
