/*
 * Callback for a click-count query: onBegin disables the clicked view while the query runs, and on
 * success the count shown in countView goes up by one.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ServiceAroundClickCountCallback implements AsyncQueryTask.QueryCallback {
    final ServiceAroundFragment fragment;
    final View view;
    final TextView countView;

    ServiceAroundClickCountCallback(ServiceAroundFragment fragment, View view, TextView countView) {
        this.fragment = fragment;
        this.view = view;
        this.countView = countView;
    }

    @Override
    public void onBegin() {
        view.setClickable(false);
    }

    @Override
    public void handle(Exception e, Object result, int status) {
        onCountUpdated(e, (String) result, status);
    }

    public void onCountUpdated(Exception e, String result,int status) {
        // On this early return the view stays unclickable.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Clickability comes back whether or not the query failed; only the count change depends
        // on success.
        view.setClickable(true);
        if(e == null) {
            String text = countView.getText().toString();
            // The text is read as a number followed by the single character 次: "4次" loses its last
            // character, parses to 4 and becomes "5次". Text without that character, such as an
            // empty view, becomes "1次".
            if(text.contains("次")) {
                text = text.substring(0, text.length() - 1);
                int num = Integer.parseInt(text) + 1;
                countView.setText(num + "次");
            } else {
                countView.setText("1次");
            }
        }
    }
}
