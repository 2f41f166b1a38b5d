/*
 * Supplies the view for a refresh footer of the refresh layout library. fz inflates the view once,
 * caches it and fills the two view fields. The other callbacks then switch between a static image
 * and an animated GIF view, and c scales the image by the pull fraction. Because those callbacks
 * use the fields fz fills, fz must run before any of them.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;

import pl.droidsonroids.gif.GifImageView;

public class GifRefreshFooterHolder extends cn.bingoogolapple.refreshlayout.i {
    GifImageView gifView;
    ImageView imageView;

    public GifRefreshFooterHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public View fz() {
        if (this.oD == null) {
            this.oD = View.inflate(this.mContext, R.layout.ll, null);
            // Clears the background first. A px or py value other than -1 then replaces it, and
            // when both are set the py resource wins because it is applied last.
            this.oD.setBackgroundColor(0);
            if (this.px != -1) {
                this.oD.setBackgroundResource(this.px);
            }
            if (this.py != -1) {
                this.oD.setBackgroundResource(this.py);
            }
            this.imageView = (ImageView) this.oD.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
            this.gifView = (GifImageView) this.oD.findViewById(R.id.giv_ll);
        }
        return this.oD;
    }

    public void fA() {
        this.imageView.setVisibility(View.GONE);
        this.gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToIdle");
    }

    public void fB() {
        this.imageView.setVisibility(View.VISIBLE);
        this.gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToPullDown");
    }

    public void fC() {
        this.imageView.setVisibility(View.VISIBLE);
        this.gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToReleaseRefresh");
    }

    public void fD() {
        this.imageView.setVisibility(View.GONE);
        this.gifView.setVisibility(View.VISIBLE);
        Log.d("GifViewHolder", "changeToRefreshing");
    }

    public void fE() {
        this.imageView.setVisibility(View.VISIBLE);
        this.gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "onEndRefreshing");
    }

    public void c(float fraction, int moveYDistance) {
        // Maps fraction 0..1 to a scale from 0.2 to 1.0; for example, fraction 0.5 gives 0.2 + 0.4
        // = 0.6.
        float scale = 0.2f + (0.8f * fraction);
        ViewCompat.setScaleX(this.imageView, scale);
        ViewCompat.setScaleY(this.imageView, scale);
        Log.d("GifViewHolder", "handleScale");
    }
}
