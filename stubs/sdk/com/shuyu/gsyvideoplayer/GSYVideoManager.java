// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer is not
// served by any registry): keeps the one player that plays at a time and releases it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static WeakReference<StandardGSYVideoPlayer> current;

    /** Called by a player that starts; the player that held playback before is released. */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = current != null ? current.get() : null;
        if (previous != null && previous != player) previous.release();
        current = new WeakReference<>(player);
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = current != null ? current.get() : null;
        current = null;
        if (player != null) player.release();
    }
}
