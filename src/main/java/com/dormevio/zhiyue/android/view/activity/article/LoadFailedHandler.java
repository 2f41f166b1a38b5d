/*
 * Manages a load-failure panel that is inflated only when first needed and has two modes: a failed
 * view with a retry button, and a reloading view. setState with View.VISIBLE inflates the ViewStub
 * on first use, then shows the reloading or the failed view depending on retrying. Any other state
 * hides the stub. A tap on retry goes through RetryClickListener to the GrabCallback's onRetry.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;

public class LoadFailedHandler {

    ViewStub viewStub;
    LinearLayout container;
    LinearLayout failedView;
    LinearLayout reloadingView;
    Button retryButton;
    GrabCallback listener;

    public LoadFailedHandler(ViewStub viewStub, GrabCallback listener) {
        this.viewStub = viewStub;
        this.listener = listener;
    }

    public void setState(int state, boolean retrying) {
        if (state == View.VISIBLE) {
            // A ViewStub can be inflated only once, so later calls reuse container.
            if (viewStub != null && container == null) {
                container = (LinearLayout) viewStub.inflate();
                container.setVisibility(state);
            } else if (container != null) {
                container.setVisibility(state);
            }
            if (container != null) {
                // The lookups and the retry listener are redone on every visible call, and each
                // new listener replaces the previous one.
                failedView = (LinearLayout) container.findViewById(R.id.ll_alf_failed);
                reloadingView = (LinearLayout) container.findViewById(R.id.ll_alf_reloading);
                retryButton = (Button) failedView.findViewById(R.id.b_alf_retry);
                retryButton.setOnClickListener(new RetryClickListener(this));
            }
            if (container != null) {
                if (retrying) {
                    failedView.setVisibility(View.GONE);
                    reloadingView.setVisibility(View.VISIBLE);
                } else {
                    failedView.setVisibility(View.VISIBLE);
                    reloadingView.setVisibility(View.GONE);
                }
            }
        } else {
            // Any state other than VISIBLE, INVISIBLE included, takes this branch and hides with
            // GONE.
            if (viewStub != null) {
                viewStub.setVisibility(View.GONE);
            }
        }
    }

    public interface GrabCallback {
        void onRetry();
    }
}
