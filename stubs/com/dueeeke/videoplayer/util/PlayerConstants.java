// Stand-in for DKVideoPlayer (not served by any registry here; a video decoder and renderer are
// not rebuilt): only the members this app calls.
package com.dueeeke.videoplayer.util;

public final class PlayerConstants {
    /** Whether the user allowed playing over a mobile network. */
    public static boolean IS_PLAY_ON_MOBILE_NETWORK = false;

    private PlayerConstants() {
    }
}
