// Stand-in for the PLDroid video player view (a decoder and renderer, not rebuilt here): a plain
// view that decodes nothing, so it never reports itself prepared or sends info, and its position
// stays where it was last sought.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoView extends FrameLayout {
    private long position;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        position = 0;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
    }

    /**
     * The ratio is ignored in this stub, unlike the real PLVideoView, which scales the picture
     * inside the view to the chosen ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
    }

    public void setVolume(float left, float right) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(long position) {
        this.position = position;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void stopPlayback() {
        position = 0;
    }
}
