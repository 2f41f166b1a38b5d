/*
 * Main-view callback that swaps a button for a progress bar while a refresh runs and swaps them
 * back when it ends. The hidden view is made INVISIBLE rather than GONE, so neither swap shifts
 * the layout.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.view.activity.main.MainViewCallback;

public class LoadingButtonController implements MainViewCallback {

    ImageButton button;
    final ProgressBar progressBar;

    public LoadingButtonController(ImageButton button, ProgressBar progressBar) {
        this.button = button;
        this.progressBar = progressBar;
    }

    /**
     * Points the controller at a different button; the progress bar stays fixed.
     */
    public void setButton(ImageButton button) {
        this.button = button;
    }

    @Override
    public void onRefreshStart() {
        button.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onRefreshEnd() {
        button.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

}
