// Stand-in for the PLDroid player's media player handle, as its listeners receive it.
package com.pili.pldroid.player;

public class PLMediaPlayer {
    private final long duration;

    public PLMediaPlayer(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }
}
