// Stand-in for the PLDroid player's media player handle, as its listeners receive it. The player
// is absent here and never reports in, so none is made.
package com.pili.pldroid.player;

public abstract class PLMediaPlayer {
    public abstract long getDuration();

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }
}
